package zyxd.fish.live.web

import android.os.Bundle
import com.callenia.baselibrary.utils.CacheData

/** The income web page: shows the URL stored in [CacheData.incomeUrl] under the title 我的收益. */
class MyInComeActivity : MyWebPage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra(URL, CacheData.incomeUrl).putExtra(TITLE, "我的收益")
        super.onCreate(savedInstanceState)
    }
}
