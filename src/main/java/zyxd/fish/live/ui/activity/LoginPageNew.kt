/*
 * Signs the user in with a phone number and code, sending one login request per tap on the page's
 * lifecycle scope. On success the answer is copied into the base library's CacheData (token,
 * profile, user id) and the app's CacheData (phone, SVIP, verification states). The main page then
 * opens and this page closes. A refused answer shows the server's message, and a thrown error goes
 * to ExceptionHandle; in both cases the user stays here and can try again.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.callenia.baselibrary.bean.LoginRequest
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.network.HttpManager
import com.daltavia.pins_account.helper.AppAccountHelper
import com.yzs.yl.R
import kotlinx.coroutines.launch
import zyxd.fish.live.api.LoginApiService
import zyxd.fish.live.data.CacheData as LiveCacheData
import zyxd.fish.live.http.exception.ExceptionHandle

/** Sign-in: stores the account where [AppAccountHelper] restores it, then opens the main page. */
class LoginPageNew : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_page)
        val phone = findViewById<EditText>(R.id.login_phone)
        val code = findViewById<EditText>(R.id.login_code)
        findViewById<Button>(R.id.login_submit).setOnClickListener {
            // Both inputs are trimmed, so a field that holds only spaces counts as empty in login.
            login(phone.text.toString().trim(), code.text.toString().trim())
        }
    }

    private fun login(phone: String, code: String) {
        // Empty input stops here with a toast, before any request is made.
        if (phone.isEmpty() || code.isEmpty()) {
            ToastUtil.showToast(getString(R.string.login_input_empty))
            return
        }
        // The request runs in lifecycleScope, so it is cancelled if the page is destroyed before
        // the answer comes.
        lifecycleScope.launch {
            try {
                val res = HttpManager.getInstance().getService(LoginApiService::class.java)
                    .login(LoginRequest(phone, code))
                val account = res.data
                // A failed answer and a successful one without data are treated alike: the
                // server's msg is shown and nothing is cached.
                if (!res.isSuccess() || account == null) {
                    ToastUtil.showToast(res.msg)
                    return@launch
                }
                CacheData.mToken = account.token
                CacheData.mNick = account.userName
                CacheData.mAvatar = account.userAvatar
                CacheData.mSex = account.sexType
                CacheData.mSig = account.signature
                CacheData.mOssPath = account.ossServerPath
                CacheData.mUserId = account.userId
                LiveCacheData.userPhoneNumber = phone
                LiveCacheData.verifyType = account.verifyType
                LiveCacheData.isSVip = account.isSVip
                // A null switch is stored as -1, which reads back as null, meaning not loaded.
                LiveCacheData.svipDisturbSwitch = account.svipDisturbSwitch
                LiveCacheData.realNameVerifyState = account.realNameVerifyState
                LiveCacheData.videoVerifyState = account.videoVerifyState
                LiveCacheData.realNameVerifyRefuse = account.realNameVerifyRefuse
                LiveCacheData.videoVerifyRefuse = account.videoVerifyRefuse
                // isLogin is set only after every other field has been written.
                LiveCacheData.isLogin = true
                AppAccountHelper.userId
                // Finishing after the main page starts removes sign-in from the back stack, so
                // Back from the main page does not return here.
                startActivity(Intent(this@LoginPageNew, HomePage::class.java))
                finish()
            } catch (e: Exception) {
                ExceptionHandle.handleException(e)
            }
        }
    }
}
