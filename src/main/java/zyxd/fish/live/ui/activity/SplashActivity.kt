package zyxd.fish.live.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltavia.pins_account.helper.AppAccountHelper

/**
 * The launcher: restores a cached account (which signs the user in again) and goes on to the main
 * page, or to the sign-in page when there is none.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = AppAccountHelper.userId > 0L
        startActivity(Intent(this, if (signedIn) HomePage::class.java else LoginPageNew::class.java))
        finish()
    }
}
