package zyxd.fish.live.base;

import androidx.appcompat.app.AppCompatActivity;

/** A plain page of the app module; the page sets its own layout. */
public class BasePage extends AppCompatActivity {
}
