/*
 * Singleton click listener whose onClick ignores every click, including a null view.
 */
package zyxd.fish.live.ui.activity

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
