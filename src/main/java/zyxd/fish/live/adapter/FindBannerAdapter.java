/*
 * Binds each banner item to one image in a list row. It loads the banner picture with custom
 * corners and, when the item has a URL, sets a click that logs a tracking event and opens that URL
 * in the app's web page.
 */
package zyxd.fish.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.CornerViewUtil;

public class FindBannerAdapter extends BaseQuickAdapter<banner, BaseViewHolder> {


    public FindBannerAdapter(int layoutResId, List<banner> data) {
        super(layoutResId, data);
        LogUtil.d("加载banner0");
    }

    /**
     * Returns early and leaves the row as it was when the item, the holder or the find_home_banner
     * view is null.
     */
    @Override
    protected void convert(BaseViewHolder helper, banner item) {
        LogUtil.d("加载banner1");
        if (item == null || helper == null) {
            return;
        }

        ImageView bannerImg = helper.getView(R.id.find_home_banner);
        if(bannerImg == null){
            return;
        }
        // The image loads with the application context, so it does not depend on which activity is
        // showing.
        CornerViewUtil.loadCustomCorner(ZyBaseAgent.getApplication(),bannerImg,item.getImg(),12,true,true,true,true);

        // Only banners with a non-empty URL get a click handler here; that URL is the page opened
        // on click. A recycled view bound to a banner without one has its old handler cleared.
        if (!TextUtils.isEmpty(item.getUrl())) {
            bannerImg.setOnClickListener(v -> {
                //点击Banner
                AppUtil.trackEvent(ZyBaseAgent.getActivity(), "click_Banner");

                // Banners without a title fall back to "活动", so the web page always gets a
                // non-empty title.
                String title = "活动";
                if (!TextUtils.isEmpty(item.getTitle())) {
                    title = item.getTitle();
                }
                // The activity is fetched when the click happens, not when the row is bound.
                AppUtil.jumpToMyWebPage(ZyBaseAgent.getActivity(), item.getUrl(), title, false);
            });
        } else {
            bannerImg.setOnClickListener(null);
        }
    }


}
