package zyxd.fish.live.callback

/** A request's answer: its code (0 success), message and data. */
interface CallBackAny {
    fun onBack(code: Int, msg: String?, t: Any?)
}
