package zyxd.fish.live.request

/** What a request hands back: the data on success, or the server's message and code. [flag] tells requests apart. */
open class RequestBack {
    open fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {}

    open fun onFail(msg: String?, code: Int, flag: Int) {}
}
