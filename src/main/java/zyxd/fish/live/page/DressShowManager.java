package zyxd.fish.live.page;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.api.DressItem;
import zyxd.fish.live.api.DressList;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;

/**
 * The dress page's parts: the top bar, the kind tabs (avatar frames, chat bubbles, entry rides),
 * the list of the items the user owns of the chosen kind, and loading them from the server.
 */
public class DressShowManager {
    private static final DressShowManager instance = new DressShowManager();
    private static final int[] TAB_IDS = {R.id.dress_tab_frame, R.id.dress_tab_bubble, R.id.dress_tab_ride};
    private final List<DressItem> items = new ArrayList<>();
    private int type = 1;

    public static DressShowManager getInstance() {
        return instance;
    }

    public void initTitle(Activity activity) {
        AppUtil.initBackView(activity, activity.getString(R.string.profile_dress_title), 0, false, t -> activity.finish());
    }

    public void initTabs(Activity activity) {
        type = 1;
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tabType = i + 1;
            activity.findViewById(TAB_IDS[i]).setOnClickListener(v -> {
                type = tabType;
                showList(activity);
            });
        }
    }

    public void initList(Activity activity) {
        items.clear();
        showList(activity);
    }

    public void loadDressList(Activity activity) {
        RequestManager.getDressList(CacheData.INSTANCE.getMUserId(), new RequestBack() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                items.clear();
                if (data instanceof DressList && ((DressList) data).getList() != null) {
                    items.addAll(((DressList) data).getList());
                }
                showList(activity);
            }
        });
    }

    private void showList(Activity activity) {
        if (activity.isFinishing()) return;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) activity.findViewById(TAB_IDS[i])).setTextColor(i + 1 == type ? Color.parseColor("#6E3AF9") : Color.GRAY);
        }
        LinearLayout list = activity.findViewById(R.id.dress_list);
        list.removeAllViews();
        for (DressItem item : items) {
            if (item.getType() != type) continue;
            TextView row = new TextView(activity);
            row.setPadding(32, 24, 32, 24);
            String state = item.getUsing() ? activity.getString(R.string.profile_dress_using) : "";
            row.setText(activity.getString(R.string.profile_dress_item, item.getName(), item.getDays()) + state);
            list.addView(row);
        }
        activity.findViewById(R.id.dress_empty).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
