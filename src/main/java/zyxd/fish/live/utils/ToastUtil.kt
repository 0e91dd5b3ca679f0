package zyxd.fish.live.utils

/** Short toasts, from any thread; an empty text shows nothing. */
object ToastUtil {
    @JvmStatic
    fun showToast(msg: String?) = com.callenia.baselibrary.utils.ToastUtil.showToast(msg)
}
