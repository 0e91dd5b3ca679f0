package zyxd.fish.live.http.exception

/** The server refused a request; the message is the server's own. */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
