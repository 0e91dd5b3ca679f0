package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A page in its plainest form: one view with the page's [title]. */
open class TitledPage(private val title: String) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = title
            textSize = 18f
            setPadding(24, 24, 24, 24)
        })
    }
}
