/*
 * Static helpers that bind one chat message row: the time divider, the avatar with its placeholder
 * and click-through, the guard or intimacy badge, the avatar frame and bubble background from
 * dress settings, emoji-rendered text, the send state and call icons. The badge, frame and bubble
 * steps read the peer's base info from IMNChatBaseDataSource on each call and skip their work when
 * it is null. State shared between calls lives in static fields, such as the cached avatar click
 * listener and the self avatar URL. recycle() clears these, so a listener made for one Activity is
 * not reused after it.
 */
package zyxd.fish.imnewlib.chatpage.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheDataManager;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNCallBean;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.chatpage.IMNChatEventAgent;
import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgBaseHolder;
import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.manager.IMDressShowManager;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNDateTimeUtil;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * 聊天界面信息加载类
 */
public class IMNChatLoadManager {
    /**
     * Maps intimacy levels to badge icons. Only levels 7, 8 and 9 have an entry, so any other
     * level yields no intimacy badge.
     */
    private final static HashMap<Integer, Integer> intimacyResMap = new HashMap<>();

    static {
        intimacyResMap.put(7, R.mipmap.intimacy_icon_level_6_7);
        intimacyResMap.put(8, R.mipmap.intimacy_icon_level_8);
        intimacyResMap.put(9, R.mipmap.intimacy_icon_level_9);

    }

    private static int lastPosition = 0;
    private static long lastMessageTime = 0;

    /**
     * Resets all static state, including the cached click listener, so the next loadIcon builds a
     * listener for the current Activity.
     */
    public static void recycle() {
        lastPosition = 0;
        lastMessageTime = 0;
        selfIconUrl = null;
        clickIconListener = null;
    }

    /**
     * Decides whether the row shows a time divider. The first two positions always show one. Later
     * rows show one only when at least five minutes have passed since the previous message.
     */
    public static void loadChatTime(TextView chatTime, V2TIMMessage currentMessage, V2TIMMessage previousMessage, int position) {
        IMNLog.e("加载聊天时间：1,position:" + position + "_" + IMNMsgParser.getContent(currentMessage));

        if (chatTime == null) {
            IMNLog.e("加载聊天时间：2");
            return;
        }
        IMNLog.e("加载聊天时间：3");
        // A timestamp of 0 is replaced by the one in the message's local bean, if there is one.
        // Otherwise it stays 0.
        long currentMessageTime = currentMessage.getTimestamp();
        //新消息没有这个时间，时间在localbean里
        if (currentMessageTime == 0) {
            //如果时间戳为0，从附加消息中取出时间戳，id，自定义消息
            IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(currentMessage);
            if (localBean != null) {
                currentMessageTime = localBean.getTimeStamp();
            }
        }
        //因为是消息，防止时间戳单位是毫秒，转一下
        if (String.valueOf(currentMessageTime).length() > 10 && currentMessageTime > 0) {
            // Values longer than 10 digits are taken as milliseconds and cut to seconds, e.g.
            // 1600000000123 becomes 1600000000. Ten-digit second values pass unchanged.
            currentMessageTime = currentMessageTime / 1000;
        }

        // A missing previous message leaves its time at 0, which makes the difference equal to the
        // whole current timestamp.
        long preMessageTime = 0;
        if (previousMessage != null) {
            preMessageTime = previousMessage.getTimestamp();
            if (preMessageTime == 0) {
                //如果时间戳为0，从附加消息中取出时间戳，id，自定义消息
                IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(previousMessage);
                if (localBean != null) {
                    preMessageTime = localBean.getTimeStamp();
                }
            }
        }
        if (String.valueOf(preMessageTime).length() > 10 && preMessageTime > 0) {
            preMessageTime = preMessageTime / 1000;
        }
        long time = currentMessageTime - preMessageTime;
        IMNLog.e("加载聊天时间,时间差：" + time);
        // At position 5, a 240-second gap hides the divider, while a gap of 300 seconds or more
        // shows it. Positions 0 and 1 show it regardless of the gap.
        if (position > 1) {
            if (time >= 5 * 60) {
                chatTime.setVisibility(View.VISIBLE);
                // The seconds are multiplied back by 1000 because Date expects milliseconds.
                chatTime.setText(IMNDateTimeUtil.getTimeFormatText(new Date(currentMessageTime * 1000)));
            } else {
                chatTime.setVisibility(View.GONE);
            }
        } else {
            chatTime.setVisibility(View.VISIBLE);
            chatTime.setText(IMNDateTimeUtil.getTimeFormatText(new Date(currentMessageTime * 1000)));
        }
    }

    /**
     * Created once by loadIcon and reused for every peer avatar afterwards. It keeps the Activity
     * from that first call until recycle() clears it.
     */
    private static View.OnClickListener clickIconListener;

    /**
     * Binds the avatar, its click target and the guard or intimacy badge for one message row. A
     * null message or a missing icon view skips everything.
     */
    public static void loadIcon(Activity activity, IMNChatMsgBaseHolder holder, V2TIMMessage message) {
        if (message == null || holder.icon == null) return;
        // The background is cleared first so a recycled view does not keep an earlier background.
        holder.icon.setBackground(null);
        String result = message.getFaceUrl();
        // For the peer, the URL is chosen in this order: the chat manager's stored icon, then the
        // message's face URL, then getZ() of the cached user info. For an own message, the face
        // URL is used.
        if (!message.isSelf()) {
            result = IMNChatManager.getChatUserIcon();
            if (TextUtils.isEmpty(result)) {
                result = message.getFaceUrl();
            }
            impageinfo userInfo = IMMsgData.getInstance().getUserInfo(Constants.chatPageUserId);
            if (TextUtils.isEmpty(result) && userInfo != null && !TextUtils.isEmpty(userInfo.getZ())) {
                result = userInfo.getZ();
            }
            LogUtil.d("头像--列表--他人= " + result);
        } else {
            if (TextUtils.isEmpty(result)) {
                // When the own face URL is empty, the cached avatar is used. It is also stored in
                // selfIconUrl and passed to IMNChatManager.loadTopMyIcon.
                result = CacheData.INSTANCE.getMAvatar();
                selfIconUrl = result;
                IMNChatManager.loadTopMyIcon(activity, result);
            }
        }
        // For the peer, the placeholder is the girl image only when my gender is 1. For my own
        // rows, it is the girl image only when my gender is 0. Otherwise the boy image is used.
        if (!message.isSelf()) {
            //设置默认头像
            int i = R.mipmap.iv_bg_rect_boy;
            if (AppUtils.getMyGender() == 1) {
                i = R.mipmap.iv_bg_rect_girl;
            }
            // A cached drawable is shown directly. Setting it even when it is null clears the old
            // image before Glide loads the URL with the placeholder.
            Drawable drawable = CacheDataManager.getDrawable(result);
            holder.icon.setImageDrawable(drawable);
            if (drawable == null) {
                GlideUtilNew.load(holder.icon, result, i);
            }
        } else {
            //设置默认头像
            int i = R.mipmap.iv_bg_rect_boy;
            if (AppUtils.getMyGender() == 0) {
                i = R.mipmap.iv_bg_rect_girl;
            }
            Drawable drawable = CacheDataManager.getDrawable(result);
            holder.icon.setImageDrawable(drawable);
            if (drawable == null) {
                GlideUtilNew.load(holder.icon, result, i);
            }
        }
        // Only peer avatars get a click handler. Own avatars keep whatever listener the view
        // already had.
        if (!message.isSelf()) {//非自己发的消息，需要点击到别人页面
            if (clickIconListener == null) {
                clickIconListener = v -> IMNRequestAgent.startUserCentrePage(activity, IMNChatManager.getChatUserId());
            }
            //点击头像查看信息
            holder.icon.setOnClickListener(clickIconListener);
        }
        // The guard badge takes priority. guardNum above 0 gives the guard icon; otherwise levels
        // 7 to 9 give an intimacy icon. For example, guardNum 0 at level 8 shows the level 8 icon.
        impageinfo baseInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
        if (baseInfo != null) {
            int guardIconRes = getGuardIconResId(baseInfo);
            if (guardIconRes == 0) {
                int intimacyLev = baseInfo.getIntimacyLev();
                guardIconRes = getIntimacyIconResId(intimacyLev);
            }
            // When no icon applies, the badge's visibility is left as it was.
            if (guardIconRes != 0) {
                holder.intimacyIcon.setVisibility(View.VISIBLE);
                holder.intimacyIcon.setBackgroundResource(guardIconRes);
            }
        }
    }

    public static void loadDiamondInfo(Activity activity, IMNChatMsgBaseHolder holder, V2TIMMessage message, V2TIMMessage lastMessage, int position) {
    }

    //加载头像框
    public static void loadIconVipCover(Activity context, IMNChatMsgBaseHolder holder, V2TIMMessage message) {
        // Intimacy is refreshed through IMNChatEventAgent with getR() before the holder's frame
        // views are checked. Then frame A is loaded for own messages and frame B for the peer.
        impageinfo baseInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
        if (baseInfo == null) {
            LogUtil.logLogic("加载我自己的头像框：baseInfo null");
            return;
        }
        IMNLog.e("loadIconVipCover:" + baseInfo.toString());

        IMNChatEventAgent.updateIntimacy(context, baseInfo, baseInfo.getR());
        if (holder.iconCoverVip == null || holder.iconCoverSVip == null) {
            LogUtil.logLogic("加载我自己的头像框：null");
            return;
        }
        if (message.isSelf()) {
            loadIconCover(context, holder, baseInfo, baseInfo.getHeadboxA());
        } else {
            loadIconCover(context, holder, baseInfo, baseInfo.getHeadboxB());
        }
    }

    //加载头像框
    private static void loadIconCover(Activity context, IMNChatMsgBaseHolder holder, impageinfo baseInfo, String headexcept) {
        // A null, empty or "default" frame name gets no URL. Any other name is resolved by
        // AppUtils.getIconCoverUrl.
        String completePath = "";
        if (!TextUtils.isEmpty(headexcept)
                && !TextUtils.equals("default", headexcept)) {
            completePath = AppUtils.getIconCoverUrl(headexcept);
        }

        // Without a URL, the frame is a local resource chosen by frame name and guard count. A
        // resource id of 0 hides the frame view.
        if (TextUtils.isEmpty(completePath)) {
            //设置头像框
            int iconId = IMDressShowManager.getInstance().getIconCover(headexcept, baseInfo.getGuardNum());
            LogUtil.logLogic("加载我自己的头像框：" + iconId);
            if (iconId != 0) {
                holder.iconCoverVip.setVisibility(View.VISIBLE);
                holder.iconCoverVip.setBackgroundResource(iconId);
            } else {
                holder.iconCoverVip.setVisibility(View.GONE);
            }
        } else {
            //有路径直接显示
            LogUtil.logLogic("当前的装扮路径:" + completePath);
            // With a URL, the frame image is loaded remotely through Glide without a background.
            holder.iconCoverVip.setVisibility(View.VISIBLE);
            GlideUtilNew.loadNoBg(holder.iconCoverVip, completePath);
        }
    }


    //加载内容背景
    public static void loadContentBg(Context context, IMNChatMsgBaseHolder holder, V2TIMMessage message) {
        // Own messages use the right-side bubble from setting A and peer messages the left-side
        // bubble from setting B, both also passed the guard count. Nothing changes when base info
        // or the background view is missing.
        impageinfo baseInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
        if (baseInfo == null || holder.contentBg == null) return;
        if (message.isSelf()) {
            //加载自己的气泡框
            holder.contentBg.setBackgroundResource(IMDressShowManager.getInstance().getMsgBgRight(baseInfo.getQipaoA(), baseInfo.getGuardNum()));
        } else {
            //加载别人的气泡框
            holder.contentBg.setBackgroundResource(IMDressShowManager.getInstance().getMsgBgLeft(baseInfo.getQipaoB(), baseInfo.getGuardNum()));
        }
    }

    private static String selfIconUrl;

    //显示聊天内容
    public static void loadContentText(Activity activity, TextView contentText, String content) {
        // Empty content clears the text, so a reused view does not keep its previous text.
        if (TextUtils.isEmpty(content)) {
            contentText.setText("");
            return;
        }
        // The builder keeps the original text, and matched emoji codes are covered with image
        // spans rather than replaced, so the underlying text still contains the codes.
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        //平台表情使用方括号包裹
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        Matcher m = p.matcher(content);
        while (m.find()) {
            String tempText = m.group();
            // Codes without a bitmap stay as plain text. Found bitmaps are scaled to 70 by 70
            // before being wrapped in a span.
            Bitmap bitmap = IMNAppUtil.getEmotionBitmap(activity, tempText);
            if (bitmap != null) {
                Bitmap newBitmap = IMNAppUtil.zoomImg(bitmap, 70, 70);
                if (newBitmap != null) {
                    ImageSpan span = new ImageSpan(activity, newBitmap);
                    // The span covers exactly the matched code, from its start (inclusive) to its
                    // end (exclusive).
                    ssb.setSpan(span, m.start(), m.end(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        contentText.setText(ssb);
    }

    /**
     * Shows the view when count is 0 and hides it for any other count.
     */
    public static void updateUnreadRedCircle(View imCountTv, int count) {
        if (imCountTv == null) return;
        if (count == 0) {
            imCountTv.setVisibility(View.VISIBLE);
        } else {
            imCountTv.setVisibility(View.GONE);
        }
    }

    //更新消息发送状态显示
    public static void updateSendState(ProgressBar progressBar, ImageView mImageView, int status) {
        if (mImageView == null || progressBar == null) return;
        // Status 0 is shown like sending. Success hides both views, and failure shows only the
        // failure icon. Any other status leaves both views unchanged.
        switch (status) {
            case 0:
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING://发送中
                mImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC://发送成功
                mImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL://发送失败
                mImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Picks the call icon by call kind and side: video or voice, right for own messages and left
     * for the peer.
     */
    public static void loadCallContentIcon(ImageView imageView, V2TIMMessage message, IMNCallBean ibean) {
        boolean isMsgSend = message.isSelf();
        if (ibean.isCalledVideo()) {//视频，
            if (isMsgSend) {
                imageView.setBackgroundResource(R.drawable.chat_video_icon_right);
            } else {
                imageView.setBackgroundResource(R.drawable.chat_video_icon_left);
            }
        } else {//语音
            if (isMsgSend) {
                imageView.setBackgroundResource(R.drawable.chat_voice_icon_right);
            } else {
                imageView.setBackgroundResource(R.drawable.chat_voice_icon_left);
            }
        }
    }


    //加载亲密值等级图标
    public static int getIntimacyIconResId(int intimacyLevel) {
        // Returns 0 for levels without an entry. For example, 6 gives 0 and 9 gives the level 9
        // icon.
        int result = 0;
        if (intimacyResMap.containsKey(intimacyLevel)) {
            //获取亲密值，设置显示图标
            result = intimacyResMap.get(intimacyLevel);
        }
        return result;
    }

    /**
     * Any positive guard count gives the single guard icon. A count of 0 or below gives 0, which
     * callers treat as no guard.
     */
    public static int getGuardIconResId(impageinfo baseInfo) {
        int resId = 0;
        if (baseInfo.getGuardNum() > 0) {
            resId = R.mipmap.intimacy_icon_guard;
        }
        return resId;
    }

}
