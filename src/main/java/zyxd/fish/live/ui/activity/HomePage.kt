package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.yzs.yl.R
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.manager.FloatMessageHelper

/** The main page. */
class HomePage : AppCompatActivity() {
    lateinit var floatMessageHelper: FloatMessageHelper
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_page)
        floatMessageHelper = FloatMessageHelper(findViewById<TextView>(R.id.home_float_message))
        HomePageData.setPage(this)
    }

    override fun onDestroy() {
        if (HomePageData.getPage() === this) HomePageData.setPage(null)
        super.onDestroy()
    }
}
