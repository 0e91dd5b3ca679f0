package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The user's own dynamics page, opened by the jump router (code 29). */
class DynamicSelfPage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "我的动态"
            textSize = 18f
            setPadding(24, 24, 24, 24)
        })
    }
}
