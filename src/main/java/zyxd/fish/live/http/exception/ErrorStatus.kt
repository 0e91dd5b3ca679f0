package zyxd.fish.live.http.exception

/** Error codes of a failed request. */
object ErrorStatus {
    const val SUCCESS = 0
    const val UNKNOWN_ERROR = 1002
    const val SERVER_ERROR = 1001
    const val NETWORK_ERROR = 1003
}
