package com.daltavia.pins_common.interf

/** Told when the user signs in (with the reason) and out. */
interface IAccountState {
    fun onUserLogin(type: String)
    fun onUserLogout()
}
