/*
 * Turns any Throwable from a request into a user-facing message and a coarse error category, shows
 * the message as a toast, posts a NetWorkError event on the default EventBus and returns the
 * message. The result is also stored in the companion fields errorCode and errorMsg. They are
 * shared by all callers and overwritten on every call, so they only describe the most recent
 * failure.
 */
package zyxd.fish.live.http.exception

import com.callenia.baselibrary.utils.ZyBaseAgent
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

import zyxd.fish.live.App
import zyxd.fish.live.event.NetWorkError
import zyxd.fish.live.utils.showToast

class ExceptionHandle {
    companion object {
        var errorCode = ErrorStatus.UNKNOWN_ERROR
        var errorMsg = "请求失败，请稍后重试"

        /**
         * The when takes the first branch whose type matches. For example, a
         * SocketTimeoutException gets NETWORK_ERROR with 网络连接异常, and a type not listed falls to
         * else with UNKNOWN_ERROR. The toast and the event follow on every path, parse and
         * argument errors included.
         */
        fun handleException(e: Throwable): String {
            e.printStackTrace()
            when (e) {
                is SocketTimeoutException -> {
                    Logger.e("TAG", "网络连接异常: ${e.message}")
                    errorMsg = "网络连接异常"
                    errorCode = ErrorStatus.NETWORK_ERROR
                }
                is ConnectException -> {
                    Logger.e("TAG", "网络连接异常: ${e.message}")
                    errorMsg = "网络连接异常"
                    errorCode = ErrorStatus.NETWORK_ERROR

                }
                is JsonParseException, is JSONException, is ParseException -> {
                    Logger.e("TAG", "数据解析异常: ${e.message}")
                    errorMsg = "数据解析异常"
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                is ApiException -> {
                    // When the ApiException has no message, toString on the null gives the text
                    // null, and that text is what the toast shows.
                    errorMsg = e.message.toString()
                    errorCode = ErrorStatus.SERVER_ERROR
                }

                is UnknownHostException -> {
                    Logger.e("TAG", "网络连接异常: ${e.message}")
                    errorMsg = "网络连接异常"
                    errorCode = ErrorStatus.NETWORK_ERROR

                }

                is IllegalArgumentException -> {
                    errorMsg = "参数错误"
                    errorCode = ErrorStatus.SERVER_ERROR

                }
                else -> {
                    // The try keeps a failure while logging from skipping the message and code
                    // assignments below.
                    try {
                        Logger.e(
                            "TAG",
                            "错误: ${e.message}"
                        )
                    } catch (e1: Exception) {
                        Logger.e("TAG", "未知错误Debug调试 ")
                    }
                    errorMsg = "网络异常，请稍后重试"
                    errorCode = ErrorStatus.UNKNOWN_ERROR

                }
            }
            showToast(App.context, ZyBaseAgent.getActivity(), errorMsg)
            EventBus.getDefault().post(NetWorkError())
            return errorMsg
        }
    }


}
