package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The daily reward page, opened from the conversation list's red-packet entry. */
class DailyRewardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "每日奖励"
            textSize = 18f
            setPadding(24, 24, 24, 24)
        })
    }
}
