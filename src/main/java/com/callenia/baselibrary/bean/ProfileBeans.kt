package com.callenia.baselibrary.bean

/**
 * The old sign-in's answer: the account's verification states (0 none, 1 verified, 2 under
 * review, 3 refused) with the refusal reasons, and [k], the session token.
 */
data class LoginResponse(
    val userId: Long = 0L,
    val phone: String = "",
    val realNameVerifyState: Int = 0,
    val videoVerifyState: Int = 0,
    val realNameVerifyRefuse: String = "",
    val videoVerifyRefuse: String = "",
    val k: String = ""
)

/** A user's verification states, as in [LoginResponse]. */
data class VerifyInfo(val realNameVerifyState: Int = 0, val videoVerifyState: Int = 0)

/** A user's album: the link prefix [a], then file names of videos [b] and photos [c]. */
data class PicOrVideoList(val a: String = "", val b: List<String>? = null, val c: List<String>? = null)

/** Adds uploaded files to a user's album: [names] are the stored file names joined with "#". */
data class UploadPersonImage(val userId: Long, val type: Int, val names: String)
