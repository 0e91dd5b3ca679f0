/*
 * Applies view changes to the open chat page, which it finds either from IMNChatPageData or from
 * the activity passed in. Message rows are told apart by the local kind that IMNMsgParser reads.
 * The half-screen row is removed only on an IMNChatActivity, and only once per page, guarded by
 * the margin flag in IMNChatPageData. The three margin methods share one routine that changes a
 * view's bottom margin only when the value differs.
 */
package zyxd.fish.imnewlib.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.callenia.baselibrary.bean.impageinfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/** Changes the open chat page's views. */
public class IMNChatPageManager {
    private static final IMNChatPageManager INSTANCE = new IMNChatPageManager();
    /** Local kinds of the profile card and of the half-screen row. */
    private static final int TYPE_INFO_CARD = 11;
    private static final int TYPE_HALF_SCREEN = 50;

    public static IMNChatPageManager getInstance() {
        return INSTANCE;
    }

    /** Takes the half-screen message off the open chat page, once. */
    public void removeHalfScreenMsg() {
        IMNChatPageData data = IMNChatPageData.getInstance();
        Activity activity = data.getChatActivity();
        // The flag is set before removal, so later calls return here until IMNChatPageData.reset
        // clears it for a new page.
        if (!(activity instanceof IMNChatActivity) || data.isHasResetRecycleViewMargin()) return;
        data.setHasResetRecycleViewMargin(true);
        ((IMNChatActivity) activity).removeMessages(this::isHalfScreen);
    }

    /** Offers the quick hellos while the user has sent nothing in this chat. */
    public void initQuickHelloContent(Activity activity, impageinfo info, String chatUserId) {
        // Only an IMNChatActivity that reports no sent message gets the quick hellos; any other
        // activity gets nothing.
        if (activity instanceof IMNChatActivity && !((IMNChatActivity) activity).hasSentMessage()) {
            IMNChatManager.initSayHelloBoy(activity, info);
        }
    }

    /** The video-free tip goes away while the emoji panel is open; nothing brings it up in this build. */
    public void showVideoFreeTips(Activity activity, boolean show) {
        View tips = activity == null ? null : activity.findViewById(R.id.chatPageCallVideoTips);
        if (tips != null && !show) tips.setVisibility(View.GONE);
    }

    public void hideFaceEmotion(Activity activity) {
        if (activity == null) return;
        IMNChatPageData.getInstance().setShowFaceEmotion(false);
        View banner = activity.findViewById(R.id.chatPageFaceBanner);
        if (banner != null) banner.setVisibility(View.GONE);
    }

    public void updateAdParentMargin(Activity activity, int margin) {
        setBottomMargin(activity, R.id.chatTaskBannerLl, margin);
    }

    public void updateContentParentMargin(Activity activity, int margin) {
        setBottomMargin(activity, R.id.chatPageMsgList, margin);
    }

    public void updateMediaParentMargin(Activity activity, int margin) {
        setBottomMargin(activity, R.id.chatPageMediaParent, margin);
    }

    public boolean isBaseInfoCard(V2TIMMessage message) {
        return localType(message) == TYPE_INFO_CARD;
    }

    private boolean isHalfScreen(V2TIMMessage message) {
        return localType(message) == TYPE_HALF_SCREEN;
    }

    private static int localType(V2TIMMessage message) {
        IMNMsgLocalBean bean = IMNMsgParser.getMsgLocalBean(message);
        // A message with no local bean reads as kind 0, which matches neither the card (11) nor
        // the half-screen row (50).
        return bean == null ? 0 : bean.getMsgType();
    }

    private static void setBottomMargin(Activity activity, int id, int margin) {
        View view = activity == null ? null : activity.findViewById(id);
        // Views missing from the layout, or without margin params, are left alone.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Skipping an equal margin avoids setLayoutParams, which would request a new layout for no
        // change.
        if (lp.bottomMargin == margin) return;
        lp.bottomMargin = margin;
        view.setLayoutParams(lp);
    }
}
