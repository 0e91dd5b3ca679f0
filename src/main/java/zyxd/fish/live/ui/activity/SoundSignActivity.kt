package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The voice-signature page, opened by the jump router (code 5) and the chat's tip links. */
class SoundSignActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "语音签名"
            textSize = 18f
            setPadding(24, 24, 24, 24)
        })
    }
}
