package com.callenia.baselibrary.bean

/** A sign-in: the phone number and the code sent to it. */
data class LoginRequest(val phone: String, val code: String)
