package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The VIP member centre, opened by the jump router (code 43) and the chat's VIP prompt. */
class VipMemberCenterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "VIP会员中心"
            textSize = 18f
            setPadding(24, 24, 24, 24)
        })
    }
}
