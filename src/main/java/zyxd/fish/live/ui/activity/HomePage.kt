package zyxd.fish.live.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yzs.yl.R

/** The main page. */
class HomePage : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_page)
    }
}
