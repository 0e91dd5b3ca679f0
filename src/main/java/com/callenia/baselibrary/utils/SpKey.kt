/*
 * String key names for SpUtils2's put calls, kept in one place.
 */
package com.callenia.baselibrary.utils

/** Keys of [SpUtils2]. */
object SpKey {
    const val KEY_UPLOAD_LOCATION = "upload_location"
    const val KEY_LOGIN_STATE = "login_state"
    const val KEY_HTML = "html"
}
