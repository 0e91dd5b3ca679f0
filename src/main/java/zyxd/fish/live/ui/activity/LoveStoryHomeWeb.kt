package zyxd.fish.live.ui.activity

import android.os.Bundle
import com.callenia.baselibrary.utils.CacheData3
import zyxd.fish.live.web.MyWebPage

/** The love-story web page a banner opens: shows the URL stored in [CacheData3.shareLoveHomeUrl]. */
class LoveStoryHomeWeb : MyWebPage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra(URL, CacheData3.shareLoveHomeUrl)
        super.onCreate(savedInstanceState)
    }
}
