package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The fate-angel settings page, opened by the jump router (code 7) and the chat's tip links. */
class FateAngelSetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "缘分天使"
            textSize = 18f
            setPadding(24, 24, 24, 24)
        })
    }
}
