package zyxd.fish.live.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavia.pins_account.helper.AppAccountHelper
import zyxd.fish.imnewlib.init.IMNAgent
import zyxd.fish.live.imlib.base.ChatInfo
import zyxd.fish.live.manager.MyNotify

/**
 * The launcher: restores a cached account (which signs the user in again) and goes on to the main
 * page, or to the sign-in page when there is none. A tapped notification (fromPage "notify") then
 * opens its chat, or the call waiting to be answered.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = AppAccountHelper.userId > 0L
        startActivity(Intent(this, if (signedIn) HomePage::class.java else LoginPageNew::class.java))
        if (signedIn && intent.getStringExtra("fromPage") == "notify") {
            val chat = intent.getSerializableExtra("chat_info") as? ChatInfo
            if (chat != null) IMNAgent.startChatActivity(this, chat.id, chat.chatName, "", "通知栏")
            else MyNotify.checkCallState()
        }
        finish()
    }
}
