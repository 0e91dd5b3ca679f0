package zyxd.fish.imnewlib.chatpage;

import androidx.appcompat.app.AppCompatActivity;

/** The one-to-one chat screen; its page is built by the chat-page job. */
public class IMNChatActivity extends AppCompatActivity {
}
