package zyxd.fish.live.mvp.bean

/** The old sign-in request with an account and password. */
data class LoginRegister(val account: String = "", val password: String = "")
