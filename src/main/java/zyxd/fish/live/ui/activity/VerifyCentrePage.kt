package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The verification centre, opened by the jump router (code 8), the chat's tip links and the router service. */
class VerifyCentrePage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "认证中心"
            textSize = 18f
            setPadding(24, 24, 24, 24)
        })
    }
}
