package zyxd.fish.live.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast

/** Shows a short toast over the given activity, or the app when there is none. */
fun showToast(context: Context, activity: Activity?, msg: String) {
    val owner = activity?.takeUnless { it.isFinishing } ?: context
    Toast.makeText(owner, msg, Toast.LENGTH_SHORT).show()
}
