/*
 * Binds banner items into a quick-adapter list: each bind loads the banner picture with
 * GlideUtilNew and sets a tap that routes through the app service found by TheRouter. The list is
 * typed Object, so items of other types are passed over.
 */
package zyxd.fish.imnewlib.chatpage;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltavia.pins_common.router.service.IAppService;
import com.therouter.TheRouter;

import java.util.List;

import zyxd.fish.imnewlib.R;

/** Business banners (of the chat page, or [type] 2 the conversation list): each shows its picture; a tap opens its page. */
public class IMNChatBusinessAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Only stored and returned by getType; binding does not read it.
     */
    private final int type;

    public IMNChatBusinessAdapter(int layoutResId, List<Object> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        // A non-banner item leaves the row's views as they were.
        if (!(item instanceof banner)) return;
        banner b = (banner) item;
        ImageView image = holder.getView(R.id.chat_task_banner_img);
        GlideUtilNew.load(image, b.getImg());
        image.setOnClickListener(v -> {
            // Looked up on each tap; when no service is found, the tap does nothing.
            IAppService service = TheRouter.get(IAppService.class);
            // A missing url is sent as an empty string; page and jump type pass as stored.
            if (service != null) service.handleBannerJumpPage(b.getPage(), b.getUrl() == null ? "" : b.getUrl(), b.getJumpType());
        });
    }
}
