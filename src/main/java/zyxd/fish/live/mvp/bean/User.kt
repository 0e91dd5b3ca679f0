package zyxd.fish.live.mvp.bean

/** A signed-up user as the registration and old sign-in answer it. */
data class User(val userId: Long = 0L, val nickName: String = "", val token: String = "")
