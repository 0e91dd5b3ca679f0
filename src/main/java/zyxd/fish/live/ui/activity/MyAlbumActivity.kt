package zyxd.fish.live.ui.activity

import zyxd.fish.live.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.EventType
import zyxd.fish.live.utils.AppUtil

/** "我的相册": the user's photos in a grid drawn by [AlbumOwnManager], reloaded each time the page shows. */
class MyAlbumActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.activity_my_album

    override fun initData() {}

    override fun initView() {
        AppUtil.initBackView(this, getString(R.string.profile_album_title), 0, false) { type ->
            if (type == EventType.TOP_VIEW_BACK) finish()
        }
    }

    override fun start() {}

    override fun onResume() {
        super.onResume()
        AlbumOwnManager.getInstance().updatePhoto(this)
    }
}
