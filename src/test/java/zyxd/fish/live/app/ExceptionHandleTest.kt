/*
 * ExceptionHandle.handleException is checked for seven kinds of failure. For each, the test checks
 * the returned message, the code left in ExceptionHandle.errorCode, the latest toast, and that
 * exactly one NetWorkError was posted on EventBus. The test object is itself the subscriber and
 * counts those events. errorCode and the toast are read right after each call, so each case is
 * checked before the next one overwrites them.
 */
package zyxd.fish.live.app

import com.google.gson.JsonParseException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zyxd.fish.live.event.NetWorkError
import zyxd.fish.live.http.exception.ApiException
import zyxd.fish.live.http.exception.ErrorStatus
import zyxd.fish.live.http.exception.ExceptionHandle
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Each failure maps to its message and code, is shown, and is posted once. */
@RunWith(RobolectricTestRunner::class)
class ExceptionHandleTest {
    /**
     * Raised in the posting thread, since the subscriber uses EventBus's default thread mode, so
     * the count is current right after each handleException call.
     */
    private var posted = 0

    @Subscribe
    fun onNetWorkError(event: NetWorkError) {
        posted++
    }

    @Test
    fun failuresMapToTheirMessages() {
        // Unregistered in finally, so a failed assertion does not leave this instance receiving
        // later events.
        EventBus.getDefault().register(this)
        try {
            // Each error is paired with its expected message and code. The three connection
            // failures share one message, ApiException passes its own message through, and an
            // unlisted exception falls back to the unknown code.
            val cases = listOf(
                SocketTimeoutException() to ("网络连接异常" to ErrorStatus.NETWORK_ERROR),
                ConnectException() to ("网络连接异常" to ErrorStatus.NETWORK_ERROR),
                UnknownHostException() to ("网络连接异常" to ErrorStatus.NETWORK_ERROR),
                JsonParseException("bad") to ("数据解析异常" to ErrorStatus.SERVER_ERROR),
                ApiException(7, "余额不足") to ("余额不足" to ErrorStatus.SERVER_ERROR),
                NumberFormatException() to ("参数错误" to ErrorStatus.SERVER_ERROR),
                IllegalStateException() to ("网络异常，请稍后重试" to ErrorStatus.UNKNOWN_ERROR),
            )
            cases.forEachIndexed { i, (error, expected) ->
                assertEquals(expected.first, ExceptionHandle.handleException(error))
                assertEquals(expected.second, ExceptionHandle.errorCode)
                assertEquals(expected.first, ShadowToast.getTextOfLatestToast())
                // i + 1 after case i means each call posted exactly one event.
                assertEquals(i + 1, posted)
            }
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
