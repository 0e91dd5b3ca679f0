/*
 * Binds chat messages to the view holders of the chat page. Each holder method reads one message
 * and takes its display data from one of these places: the text, sound or image element; the cloud
 * custom data JSON; or the local custom data parsed into IMNMsgLocalBean. It then fills the
 * holder's views and sets its click handlers. A single shared instance from getInstance keeps one
 * Gson, cached default image sizes, a weak reference to the latest SVip translation prompt and one
 * background click listener shared by all items. The diamond badge always goes through
 * loadDiamond; the call-time and gift holders first write their own income into the message's
 * cloud custom data and then call it. recycle drops the prompt reference and the shared listener.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callenia.baselibrary.bean.GiftMsg;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.manager.MediaVoiceManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNCallBean;
import zyxd.fish.imnewlib.bean.IMNCallModel;
import zyxd.fish.imnewlib.bean.IMNFriendDynamicBean;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.bean.IMNTipsBean;
import zyxd.fish.imnewlib.bean.MsgCustomInfoBean;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.chatpage.IMNChatMsgDataSource;
import zyxd.fish.imnewlib.chatpage.IMNMsgSpecialTextColor;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCall;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallTime;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCardInfoUiFour;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderConnect;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFreeTips;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFriendDynamic;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGift;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGuard;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderImage;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderIntimacyRaiseLv;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderLoveLetter;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderRevoke;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderText;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgBlack;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsCallIntimacy;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderVoice;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatCardInfoManager;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatLoadManager;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatPlayVoiceManager;
import zyxd.fish.imnewlib.chatpage.send.IMNChatLoadImpl;
import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgText;
import zyxd.fish.imnewlib.manager.IMAlbumManager;
import zyxd.fish.imnewlib.manager.IMChatPageKeyboardManager;
import zyxd.fish.imnewlib.page.IMNChatPageData;
import zyxd.fish.imnewlib.page.IMNChatPageManager;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.CenterImageSpan;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;
import zyxd.fish.imnewlib.util.IMNTranslateVoiceToText;

/**
 * Implements IMNChatLoadImpl through loadDiamond, so other loaders can reuse the same diamond
 * badge logic on any message.
 */
public class IMNChatHolderManager implements IMNChatLoadImpl {
    /**
     * Created lazily by getInstance and then returned on every later call, so every field below is
     * shared by all chat rows.
     */
    private static IMNChatHolderManager ourInstance;
    private static final String TAG = "IMNChatHolderManager_";
    private Gson gson;
    /**
     * Points only at the most recently shown SVip prompt view. It is weak so that a recycled row
     * view can still be collected; hideTranslateSVipBg and recycle work through it.
     */
    private WeakReference<View> translateSVipRef;//VIP 解除限制
    /**
     * Built on the first setBgClickListener call and then set on every item background. It keeps
     * the Activity captured in that first call until recycle nulls it.
     */
    private View.OnClickListener bgClickListener;

    /**
     * Fallback pixel sizes for images that report a zero dimension. A value of 0 means not
     * computed yet; holderImage fills them from dip values on first need.
     */
    private int imageDefaultWidth;
    private int imageDefaultHeight;

    private IMNChatHolderManager() {
        gson = new Gson();
    }

    /**
     * Builds the instance only when none exists yet, so later callers always receive the same
     * manager and its shared state.
     */
    public static IMNChatHolderManager getInstance() {
        if (ourInstance == null) {
            synchronized (IMNChatHolderManager.class) {
                ourInstance = new IMNChatHolderManager();
            }
        }
        return ourInstance;
    }

    /**
     * 加载文本消息
     */
    public void holderText(Activity context, V2TIMMessage msg, IMNChatMsgHolderText holder) {
        if (msg == null) {
            return;
        }
        // Content and status stay "" and 0 unless the message has a text element, in which case
        // both are taken from it.
        String content = "";
        int status = 0;
        V2TIMTextElem v2TIMTextElem = msg.getTextElem();
        if (v2TIMTextElem != null) {
            content = v2TIMTextElem.getText();
            status = msg.getStatus();
        }
        IMNMsgLocalBean msgLocalBean;
        // When the text element is missing or empty, the text comes from the extra of the local
        // bean instead. A local bean of type SEND_FAILED forces the failed status, so the fail
        // icon shows even without a real send status.
        if (TextUtils.isEmpty(content)) {
            msgLocalBean = IMNMsgParser.getMsgLocalBean(msg);
            if (msgLocalBean != null) {
                content = msgLocalBean.getExtra();
                if (msgLocalBean.getMsgType() == IMNChatMsgType.SEND_FAILED) {//发送消息失败
                    status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                }
            }
        }

        LogUtil.logLogic("加载聊天页面的消息类型：" + msg.getElemType());
        LogUtil.logLogic("加载聊天页面的消息内容：" + content);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Only the part before the first "&FailMsg" marker is shown and resent. For example,
        // "hello&FailMsgxyz" becomes "hello".
        if (content.contains("&FailMsg")) {
            String[] contents = content.split("&FailMsg");
            content = contents[0];
        }
        if (holder.content != null) {
            IMNChatLoadManager.loadContentText(context, holder.content, content);
        }
        if (holder.sendStateProgress != null && holder.sendStateFailIcon != null) {
            IMNChatLoadManager.updateSendState(holder.sendStateProgress, holder.sendStateFailIcon, status);
            String finalContent = content;
            // Tapping the fail icon sends the cleaned text again as a new text message to the
            // current chat user; it does not resend the original message object.
            holder.sendStateFailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMNSendMsgText.sendText(context, finalContent, IMNChatManager.getChatUserId());
                }
            });
        }
        // The cloud custom data is parsed once here and reused for both the violation text and the
        // diamond badge below.
        MsgCustomInfoBean msgCustomInfoBean = null;
        String content1 = msg.getCloudCustomData();
        msgCustomInfoBean = gson.fromJson(content1, MsgCustomInfoBean.class);
        // For the user's own messages that carry violation content, this replaces the text already
        // set by loadContentText, so it must run after that call.
        if(msg.isSelf()&&msgCustomInfoBean != null&&!TextUtils.isEmpty(msgCustomInfoBean.getViolationContent())){
            Log.e("wenbenxiaoxi","违规 "+msgCustomInfoBean.getViolationContent());
            holder.content.setText(msgCustomInfoBean.getViolationContent());
        }
        // The badge is hidden first so that a reused row does not keep a previous badge. An income
        // of 0 still shows "钻石+0"; a negative income leaves the badge hidden.
        if (holder.diamondParent != null) {
            holder.diamondParent.setVisibility(View.GONE);
            if (msgCustomInfoBean != null) {
                if (msgCustomInfoBean.getIncome() >= 0) {
                    holder.diamondCount.setText("钻石+" + msgCustomInfoBean.getIncome());
                    holder.diamondParent.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 加载钻石数目
     */
    @Override
    public void loadDiamond(V2TIMMessage msg, LinearLayout diamondParent, TextView diamondTv) {
        // Both views are required; without them nothing is changed, not even visibility.
        if (diamondParent == null || diamondTv == null) {
            return;
        }
        // Hiding first resets a recycled row, so the badge becomes visible only when this message
        // carries an income of zero or more.
        diamondParent.setVisibility(View.GONE);
        String content = msg.getCloudCustomData();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Malformed JSON is caught and only printed, which leaves the badge hidden.
        try {
            Gson gson = new Gson();
            MsgCustomInfoBean msgCustomInfoBean = gson.fromJson(content, MsgCustomInfoBean.class);
            if (msgCustomInfoBean != null) {
                // A negative income hides the badge; holderCallTime sets -1 for exactly this
                // purpose when the logged-in user is not the one receiving income.
                if (msgCustomInfoBean.getIncome() >= 0) {
                    diamondTv.setText("钻石+" + msgCustomInfoBean.getIncome());
                    diamondParent.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time in milliseconds of the last voice playback that was accepted, shared by every voice row
     * because the manager is a single instance. A value of 0 means nothing has played yet.
     */
    long clickVoiceTime;

    /**
     * 加载语音消息
     */
    public void holderVoice(Activity context, V2TIMMessage msg, IMNChatMsgHolderVoice holder) {
        // Voice rows are bound only when the holder has a content view; a message without a sound
        // element is skipped just below.
        if (holder.content == null) {//没有内容的直接不用展示
            return;
        }
        String content = "";
        int status;
        int time;
        V2TIMSoundElem v2TIMSoundElem;
        v2TIMSoundElem = msg.getSoundElem();
        if (v2TIMSoundElem == null) {
            return;
        }
        // Durations above 60 are taken as milliseconds and divided down to seconds, while values
        // up to 60 are kept as seconds. For example, 5000 becomes 5, and 45 stays 45. The label
        // then reads like 5''.
        time = v2TIMSoundElem.getDuration();
        if (time > 60) {
            time = time / 1000;
        }
        status = msg.getStatus();
        content = time + "''";

        if (holder.content != null) {
            IMNChatLoadManager.loadContentText(context, holder.content, content);
        }

        if (holder.sendStateProgress != null && holder.sendStateFailIcon != null) {
            IMNChatLoadManager.updateSendState(holder.sendStateProgress, holder.sendStateFailIcon, status);
        }
        // The message's local custom int is passed in as its read mark; addVoiceListener sets it
        // to 1 when a received voice is played.
        if (holder.readStateView != null) {
            IMNChatLoadManager.updateUnreadRedCircle(holder.readStateView, msg.getLocalCustomInt());
        }
        //加入点击事件
        addVoiceListener(msg, v2TIMSoundElem, holder);
        //翻译事件
        translateVoiceToText(context, msg, holder);
        // 钻石
        loadDiamond(msg, holder.diamondParent, holder.diamondCount);
    }

    /**
     * Each tap fetches the sound URL asynchronously, and all playback logic runs in the success
     * callback.
     */
    private void addVoiceListener(V2TIMMessage msg, V2TIMSoundElem v2TIMSoundElem, IMNChatMsgHolderVoice holder) {
        holder.contentBg.setOnClickListener(v -> v2TIMSoundElem.getUrl(new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The 3000 ms throttle is checked inside the URL callback against the last
                // accepted playback. For example, after one at t=0, a tap at t=2500 is ignored and
                // a tap at t=3100 plays.
                if (clickVoiceTime != 0 && System.currentTimeMillis() - clickVoiceTime <= 3000) {
                    IMNLog.e("点击播放语音消息 点击频繁");
                    return;
                }
                IMNLog.e("点击播放语音消息");
                clickVoiceTime = System.currentTimeMillis();

                // Also passes the bubble and 1000 to AppUtils.setViewClickableTime, which limits
                // repeated taps on this view.
                AppUtils.setViewClickableTime(holder.contentBg, 1000);

                // Any running voice animation is recycled before the new playback starts, and
                // again when playback reports back through the callback, so at most one row
                // animates from these calls.
                IMNChatPlayVoiceManager.recycleAnimation();
                MediaVoiceManager.getInstance().playVoice(s, new CallbackInt() {
                    @Override
                    public void onBack(int result) {
                        IMNChatPlayVoiceManager.recycleAnimation();
                    }
                });
                // Own messages use the right-side drawables. A received message is marked as
                // played (local custom int 1) and its red dot is refreshed at once, before the
                // animation starts.
                if (msg.isSelf()) {
                    IMNChatPlayVoiceManager.showPlayAnimation(holder.contentIcon, R.drawable.chat_page_voice_play_bg_right,
                            R.drawable.chat_page_voice_play_3_right);
                } else {
                    msg.setLocalCustomInt(1);
                    IMNChatLoadManager.updateUnreadRedCircle(holder.readStateView, msg.getLocalCustomInt());
                    IMNChatPlayVoiceManager.showPlayAnimation(holder.contentIcon, R.drawable.chat_page_voice_play_bg_left,
                            R.drawable.chat_page_voice_play_3_left);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // If the URL cannot be fetched, the SDK's error description is shown as a toast
                // and nothing plays.
                ToastUtil.showToast(desc);
            }
        }));
    }

    /**
     * 翻译声音
     */
    private void translateVoiceToText(Activity context, V2TIMMessage msg, IMNChatMsgHolderVoice holder) {
        // Translation is offered only on received voice messages that have a translate button.
        if (msg.isSelf()) {//自己发送的消息不用翻译
            return;
        }
        if (holder.translateBt == null) {
            return;
        }
        // SVip status is read from the chat page info at tap time, not at bind time, so a
        // membership change applies without rebinding.
        holder.translateBt.setOnClickListener(v -> {
            impageinfo chatPageBaseInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
            if (chatPageBaseInfo != null && chatPageBaseInfo.isSvipA()) {
                showTranslateVoiceContent(msg, holder);
                return;
            }
            showTranslateSVipBg(context, holder);
        });
    }

    /*
     * 显示SVip解锁弹框
     */
    private void showTranslateSVipBg(final Activity context, IMNChatMsgHolderVoice holder) {
        if (holder.translateRemindSVip == null) {
            return;
        }
        // Any previously tracked prompt is dropped from tracking, so hideTranslateSVipBg later
        // hides only the latest prompt; older prompts keep their visibility.
        if (translateSVipRef != null) {
            translateSVipRef.clear();
            translateSVipRef = null;
        }
        translateSVipRef = new WeakReference<>(holder.translateRemindSVip);

        holder.translateRemindSVip.setVisibility(View.VISIBLE);
        // Tapping the prompt opens the VIP page with the Activity that was passed in when the
        // prompt was shown.
        holder.translateRemindSVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMNRequestAgent.gotoVipPage(context);
            }
        });
    }

    /*
     * 展示翻译
     */
    private void showTranslateVoiceContent(final V2TIMMessage msg, IMNChatMsgHolderVoice holder) {
        if (holder.translateContent == null) {
            return;
        }
        // The translation result arrives asynchronously. It sets local custom int to 1 (the same
        // field used as the voice-played mark) and swaps the button for the translated text.
        IMNTranslateVoiceToText.translate(msg, s -> {
            msg.setLocalCustomInt(1);
            holder.translateContent.setText(s);
            holder.translateBt.setVisibility(View.GONE);
            holder.translateContent.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 加载图片
     */
    public void holderImage(Activity context, V2TIMMessage msg, IMNChatMsgHolderImage holder) {
        V2TIMImageElem v2TIMImageElem = msg.getImageElem();
        if (v2TIMImageElem == null || holder.contentIcon == null) {
            return;
        }
        List<V2TIMImageElem.V2TIMImage> imageList = v2TIMImageElem.getImageList();
        if (imageList == null) {
            return;
        }
        int imageSize = imageList.size();
        if (imageSize <= 0) {
            return;
        }
        // Size and displayed URL come from the last entry of the image list, while a tap opens the
        // URL of the first entry.
        V2TIMImageElem.V2TIMImage image = imageList.get(imageSize - 1);

        int width = image.getWidth();
        int height = image.getHeight();
        // A zero width or height falls back to the cached 150 dp or 200 dp value, which is
        // converted once and reused for later images.
        if (width == 0) {
            if (imageDefaultWidth == 0) {
                imageDefaultWidth = AppUtils.dip2px(150);
            }
            width = imageDefaultWidth;
        }
        if (height == 0) {
            if (imageDefaultHeight == 0) {
                imageDefaultHeight = AppUtils.dip2px(200);
            }
            height = imageDefaultHeight;
        }

        String imageUrl = image.getUrl();

        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) holder.contentIcon.getLayoutParams();
        // The longer side is fixed at 540 px and the shorter one scales with integer division. For
        // example, 1080x720 gives 540x360, and 300x600 gives 270x540. A square image takes the
        // else branch.
        int marginLimit = 540;//长边固定为540，短边按比例缩放
        if (width > height) {
            lps.width = marginLimit;
            // Guards the scaled side so that it is only written when the product is positive;
            // otherwise the layout keeps its current value for that side.
            if (marginLimit * height > 0) {
                lps.height = marginLimit * height / width;
            }
        } else {
            lps.height = marginLimit;
            if (marginLimit * width > 0) {
                lps.width = marginLimit * width / height;
            }
        }

        // The user's gender selects between two rounded loaders, both called with the value 4.
        if (AppUtils.getMyGender() == 0) {
            GlideUtilNew.loadRound(holder.contentIcon, imageUrl, GlideEnum.ALL, 4);
        } else {
            GlideUtilNew.loadRoundIcon(holder.contentIcon, imageUrl, GlideEnum.ALL, 4);
        }

        // The listener captures the image list from this bind and opens the first image's URL as a
        // one-item album starting at index 0.
        holder.contentIcon.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            V2TIMImageElem.V2TIMImage v2TIMImage = imageList.get(0);
            if (null != v2TIMImage) {
                list.add(v2TIMImage.getUrl());
                IMAlbumManager.openPhoto(context, list, 0);
            }
        });
        // 钻石
        loadDiamond(msg, holder.diamondParent, holder.diamondCount);
    }

    /**
     * 加载视频/语音通话请求内容的消息
     */
    public void holderCall(Activity context, V2TIMMessage msg, IMNChatMsgHolderCall holder) {
        // The custom payload must parse into a call bean; other custom data is ignored. Call
        // request rows show the call description and icon and have no diamond badge.
        String legalContent = IMNMsgParser.customContent(msg);
        if (TextUtils.isEmpty(legalContent)) {
            return;
        }
        //不是标准的通话请求数据
        IMNCallBean callBean = IMNMsgParser.callInfo(legalContent);
        if (callBean == null) {
            return;
        }
        String content = callBean.getCallDesc();
        if (holder.content != null) {
            IMNChatLoadManager.loadContentText(context, holder.content, content);
        }
        if (holder.contentIcon != null) {
            IMNChatLoadManager.loadCallContentIcon(holder.contentIcon, msg, callBean);
        }
    }

    /**
     * 加载视频/语音通话时长的消息
     */
    public void holderCallTime(Activity context, V2TIMMessage msg, IMNChatMsgHolderCallTime holder) {
        String legalContent = IMNMsgParser.customContent(msg);
        if (TextUtils.isEmpty(legalContent)) {
            return;
        }
        //不是标准的通话请求数据
        IMNCallBean callBean = IMNMsgParser.callInfo(legalContent);
        if (callBean == null) {
            return;
        }
        // Shows the formatted call duration with the same call icon logic as holderCall.
        String content = callBean.getCalledTimeFormat();
        if (holder.content != null) {
            IMNChatLoadManager.loadContentText(context, holder.content, content);
        }
        if (holder.contentIcon != null) {
            IMNChatLoadManager.loadCallContentIcon(holder.contentIcon, msg, callBean);
        }
        // 钻石
        MsgCustomInfoBean msgCustomInfoBean = new MsgCustomInfoBean();
        LogUtil.logLogic("加载通话时长的信息：" + msg.getUserID());
        LogUtil.logLogic("加载通话时长的信息：" + callBean.getIncome());
        LogUtil.logLogic("加载通话时长的信息：" + legalContent);
        // 必须是登录用户
        if (TextUtils.equals(AppUtils.getUserIdStr(), String.valueOf(callBean.getIncomeUserId()))) {
            msgCustomInfoBean.setIncome(callBean.getIncome());
        } else {
            msgCustomInfoBean.setIncome(-1);
        }
        String customStr = gson.toJson(msgCustomInfoBean);
        msg.setCloudCustomData(customStr);
        loadDiamond(msg, holder.diamondParent, holder.diamondCount);
    }

    /**
     * 加载礼物消息
     */
    public void holderGift(Activity context, V2TIMMessage msg, IMNChatMsgHolderGift holder) {
        String legalContent = IMNMsgParser.customContent(msg);
        if (TextUtils.isEmpty(legalContent)) {
            return;
        }
        // The custom payload must parse into IMNCallModel, and its videoGift field must be
        // non-empty.
        IMNCallModel callModel = null;
        try {
            callModel = gson.fromJson(legalContent, IMNCallModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callModel == null) {
            return;
        }
        // 获取礼物信息
        String videoGiftContent = callModel.videoGift;
        if (TextUtils.isEmpty(videoGiftContent)) {
            return;
        }
        // The videoGift field is itself JSON; its "data" member holds the GiftMsg as a string that
        // is parsed a second time.
        GiftMsg giftContent = null;
        try {
            JSONObject content = new JSONObject(videoGiftContent);
            String str = content.optString("data");
            giftContent = gson.fromJson(str, GiftMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (giftContent == null) {
            return;
        }
        // Received gifts read "送你" plus the gift name; own gifts put the chat user's gender name
        // in place of "你".
        String content1 = "送" + (!msg.isSelf() ? "你" : AppUtils.getChatUserGenderName()) + giftContent.getGiftName();
        if (holder.giftName != null) {
            holder.giftName.setText(content1);
        }
        String content2 = "价值" + giftContent.getGiftPrice() + "钻石";
        if (holder.giftPrice != null) {
            holder.giftPrice.setText(content2);
        }

        // The icon URL is the gift URL followed by the gift id and ".png". For example, a base
        // ending in a slash with id 12 gives the base plus "12.png". If the gift URL already
        // contains ".png", it is used as is.
        String content3 = giftContent.getGiftUrl() + giftContent.getGiftId() + ".png";
        if (giftContent.getGiftUrl().contains(".png")) {
            content3 = giftContent.getGiftUrl();
        }
        if (holder.giftIcon != null) {
            GlideUtilNew.load(holder.giftIcon, content3, R.mipmap.iv_bg_gift);
        }
        // 钻石
        MsgCustomInfoBean msgCustomInfoBean = new MsgCustomInfoBean();
        msgCustomInfoBean.setIncome(AppUtils.toInt(giftContent.getGiftPrice()));
        String content = gson.toJson(msgCustomInfoBean);
        LogUtil.logLogic("自定义的消息体内容：" + content);
        msg.setCloudCustomData(content);
        loadDiamond(msg, holder.diamondParent, holder.diamondCount);
    }

    /**
     * 加载显示提示充值的消息
     */
    public void holderFreeTips(Context context, V2TIMMessage msg, IMNChatMsgHolderFreeTips holder) {
        IMNLog.e("消息加载，freeTips ");
        if (holder.tipsContent == null) {
            IMNLog.e("消息加载，freeTips contentTv=null");
            return;
        }
        // The text comes from the local bean extra when local custom data exists, and otherwise
        // from the parsed message content; an empty parsed content ends the bind.
        String content = "";
        String localCustomData = msg.getLocalCustomData();
        IMNLog.e("消息加载，freeTips data1：" + localCustomData);
        if (TextUtils.isEmpty(localCustomData)) {
            content = IMNMsgParser.getContent(msg);
            IMNLog.e("消息加载，freeTips data2：" + localCustomData);
            if (TextUtils.isEmpty(content)) {
                return;
            }
        }

        try {
            IMNLog.e("消息加载，freeTips loader");
            if (!TextUtils.isEmpty(localCustomData)) {
                IMNMsgLocalBean msgLocalBean = gson.fromJson(localCustomData, IMNMsgLocalBean.class);
                content = msgLocalBean.getExtra();
            }
            // An icon replaces the first character. The range from length-7 to length-1 is colored
            // and underlined: the six characters before the last one. For example, for a
            // 20-character text that is indices 13 to 18.
            SpannableString spannableString = new SpannableString(content);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.message_notice_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            spannableString.setSpan(new CenterImageSpan(drawable), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_b857f4)),
                    spannableString.length() - 7, spannableString.length() - 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(),
                    spannableString.length() - 7, spannableString.length() - 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tipsContent.setText(spannableString);
            // Tapping the tip opens recharge and passes the view and 1000 to
            // AppUtils.setViewClickableTime.
            holder.tipsContent.setOnClickListener(v -> {
                AppUtils.setViewClickableTime(holder.tipsContent, 1000);
                IMNRequestAgent.recharge();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载消息卡片信息UI4
     */
    public void holderCardInfo(Activity context, V2TIMMessage msg, IMNChatMsgHolderCardInfoUiFour holder) {
        // All card logic lives in IMNChatCardInfoManager; this method only forwards to it.
        IMNChatCardInfoManager.loadInfoCard(context, msg, holder);
    }

    /**
     * 撤销信息
     */
    public void holderRevokeMsg(V2TIMMessage msg, IMNChatMsgHolderRevoke holder) {
        if (holder.tipsContent == null) {
            return;
        }
        // The wording depends only on whether the current user sent the recalled message.
        if (msg.isSelf()) {
            holder.tipsContent.setText("您撤回了一条消息");
        } else {
            holder.tipsContent.setText("对方撤回了一条消息");
        }
    }

    /**
     * 朋友圈动态信息
     */
    public void holderFriendDynamic(Activity context, V2TIMMessage msg, IMNChatMsgHolderFriendDynamic holder) {
        String localCustomData = msg.getLocalCustomData();
        if (TextUtils.isEmpty(localCustomData)) {
            return;
        }

        // The dynamic card is built entirely from local custom data parsed into
        // IMNFriendDynamicBean; if there is no data or it fails to parse, the row stays unbound.
        IMNFriendDynamicBean dynamicBean = null;
        try {
            dynamicBean = gson.fromJson(localCustomData, IMNFriendDynamicBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dynamicBean == null) {
            return;
        }
        String dynamicId = dynamicBean.getId();
        // The row background gets the shared listener, so tapping outside the card hides the
        // keyboard, the SVip prompt and the emotion panel.
        setBgClickListener(context, holder.itemParent);
        if (holder.dynamicDate != null) {
            holder.dynamicDate.setText(String.format("%s", dynamicBean.getDate()));
        }
        if (holder.dynamicContent != null) {
            holder.dynamicContent.setText(String.format("%s", dynamicBean.getContent()));
        }
        if (holder.dynamicPic != null) {
            // The picture path is appended to a fixed base address. Gender then selects between
            // the two Glide loaders, as in holderImage.
            String imageUrl = "https://oss.media.example/" + dynamicBean.getPicturePath();
            if (AppUtils.getMyGender() == 0) {
                GlideUtilNew.load(holder.dynamicPic, imageUrl);
            } else {
                GlideUtilNew.loadIcon(holder.dynamicPic, imageUrl);
            }
        }
        if (holder.dynamicParent != null) {
            // A tap appends the dynamic id to the cached comma-separated list (for example, "7"
            // becomes "7,9"), removes this message from the data source and opens the chat user's
            // centre page.
            holder.dynamicParent.setOnClickListener(v -> {
                String dynamicIdList = CacheDataUtils.INSTANCE.getDynamicIdList();
                if (TextUtils.isEmpty(dynamicIdList)) {
                    CacheDataUtils.INSTANCE.setDynamicIdList(dynamicId);
                } else {
                    dynamicIdList = dynamicIdList + "," + dynamicId;
                    CacheDataUtils.INSTANCE.setDynamicIdList(dynamicIdList);
                }
                IMNChatMsgDataSource.remove(msg);
                IMNRequestAgent.startUserCentrePage(context, IMNChatManager.getChatUserId());
            });
        }
    }

    /**
     * 黑色背景的提示信息
     */
    public void holderTipsBlackBg(Activity context, V2TIMMessage msg, IMNChatMsgHolderTipsBgBlack holder) {
        // Black-background tips reuse the shared tip text logic with only the holder's text view.
        holderTipsContent(context, msg, holder.tipsContent);
    }

    /**
     * 加载提示消息内容
     */
    public void holderTipsContent(Activity context, V2TIMMessage msg, TextView tipsContent) {
        String localCustomData = msg.getLocalCustomData();
        IMNLog.e("消息加载，加载提示消息内容Local:" + localCustomData);
        // Tip rows need local custom data that parses into IMNMsgLocalBean; otherwise the view is
        // left as it was.
        if (TextUtils.isEmpty(localCustomData)) {
            IMNLog.e("消息加载，holderTipsBlackBg data is empty");
            return;
        }
        if (tipsContent == null) {
            IMNLog.e("消息加载，holderTipsBlackBg tipsContent=null");
            return;
        }
        IMNMsgLocalBean msgLocalBean = null;
        try {
            msgLocalBean = gson.fromJson(localCustomData, IMNMsgLocalBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msgLocalBean == null) {
            return;
        }
        int msgType = msgLocalBean.getMsgType();
        String extra = msgLocalBean.getExtra();
        // An empty extra falls back to the default text registered for the message type in
        // IMNChatMsgType.contentList.
        if (TextUtils.isEmpty(extra) && IMNChatMsgType.contentList.containsKey(msgType)) {
            extra = IMNChatMsgType.contentList.get(msgType);
        }

        // A refused guard invite ignores the stored text and shows wording based on which side
        // refused.
        if (msgType == IMNChatMsgType.GUARD_REFUSED) {
            if (msg.isSelf()) {
                extra = "已拒绝守护邀请";
            } else {
                extra = "对方已拒绝守护邀请";
            }
        }
        // A REFRESH tip triggers a page refresh each time the row is bound, not only when the
        // message first arrives.
        if (msgType == IMNChatMsgType.REFRESH) {
            refreshChatPage(context);
        }

        // A risk text of the form "系统风险提示#&body" keeps only the body, and only when splitting on
        // "#&" gives exactly two parts. For example, "系统风险提示#&请注意" shows "请注意".
        if (msgType == IMNChatMsgType.RISK_SYSTEM && !TextUtils.isEmpty(extra) && extra != null && extra.contains("系统风险提示#&")) {
            String[] contentArray = extra.split("#&");
            if (contentArray.length == 2) {
                extra = contentArray[1];
            }
        }

        IMNLog.e("提示消息：" + msgType + "_" + extra);
        // Only NOTICE tips get black text; other types keep whatever color the view already has.
        if (msgType == IMNChatMsgType.NOTICE) {
            tipsContent.setTextColor(Color.parseColor("#000000"));
        }
        // The tap action depends on the type: RISK opens the risk page, CALL_TIP starts a call and
        // CONNECT_AGREEMENT opens the agreement. Other types do nothing on tap.
        tipsContent.setOnClickListener(v -> {
            LogUtil.logLogic("点击提示：" + msgType);
            if (msgType == IMNChatMsgType.RISK) {
                IMNRequestAgent.startRisk(context);
            }
            if (msgType == IMNChatMsgType.CALL_TIP) {
                IMNRequestAgent.call(context, IMNChatManager.getChatUserId());
            }
            if (msgType == IMNChatMsgType.CONNECT_AGREEMENT) {
                IMNRequestAgent.startExchangeConnectAgreement(context);
            }
        });
        // When keyword coloring has already set the text, the plain icon layout below is skipped.
        if (updateSpecialTextColor(context, tipsContent, extra, msgType)) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.message_notice_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterImageSpan span = new CenterImageSpan(drawable);
        // The image span covers the whole string, so the view shows only the icon; the appended "
        // " plus extra then puts the readable text after it.
        SpannableString spannableString = new SpannableString(extra);
        spannableString.setSpan(span, 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsContent.setText(spannableString);
        tipsContent.append(" " + extra);
    }

    /**
     * If the Activity is a live chat activity, this calls its onResume directly to run its resume
     * logic again; any other Activity is ignored.
     */
    private void refreshChatPage(Activity context) {
        if (context != null) {
            if (!context.isFinishing()) {
                if (context instanceof IMNChatActivity) {
                    IMNChatActivity chatActivity = (IMNChatActivity)context;
                    chatActivity.onResume();
                }
            }
        }
    }

    /**
     * Returns true only when this method has set the text itself. It needs non-empty keyword and
     * color lists of equal size for the type, where keyword i is paired with color i.
     */
    private boolean updateSpecialTextColor(Activity context, TextView tipsContent, String text, int msgType) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (!IMNMsgSpecialTextColor.msgColorList.containsKey(msgType)) {
            return false;
        }
        if (!IMNMsgSpecialTextColor.msgKeyWordList.containsKey(msgType)) {
            return false;
        }

        List<String> msgKeyWordList = IMNMsgSpecialTextColor.msgKeyWordList.get(msgType);
        if (msgKeyWordList == null || msgKeyWordList.size() == 0) {
            return false;
        }
        List<Integer> msgColorList = IMNMsgSpecialTextColor.msgColorList.get(msgType);
        if (msgColorList == null || msgColorList.size() == 0) {
            return false;
        }
        if (msgColorList.size() != msgKeyWordList.size()) {
            return false;
        }

        // The WARM_TIPS prefix is added before keyword matching, so keywords can also match inside
        // the prefix.
        if (msgType == IMNChatMsgType.WARM_TIPS) {//该类型加上温馨提示前缀
            text = "温馨提示：" + text;
        }

        SpannableString spannableString = new SpannableString(text);
        SpannableString spannableKeyWordString = new SpannableString(text);
        boolean containKeyWord = false;
        for (int i = 0; i < msgKeyWordList.size(); i++) {
            int keyWordColor = msgColorList.get(i);
            String keyWord = msgKeyWordList.get(i);
            // The keyword "All" colors the whole text with no icon and returns at once, which
            // discards any spans from earlier keywords.
            if (TextUtils.equals(keyWord, "All")) {//直接整条消息染色
                tipsContent.setTextColor(keyWordColor);
                tipsContent.setText(text);
                return true;
            }
            // Only the first occurrence of each keyword is colored, through indexOf.
            if (text.contains(keyWord)) {
                int start = text.indexOf(keyWord);
                int end = start + keyWord.length();
                // Each matching keyword sets the same whole-string icon span again, so the first
                // string still renders as one icon.
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.message_notice_icon);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    CenterImageSpan span = new CenterImageSpan(drawable);
                    spannableString.setSpan(span, 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                spannableKeyWordString.setSpan(new ForegroundColorSpan(keyWordColor), start, end, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                containKeyWord = true;
            }
        }
        // The result is the icon followed directly by the colored text, with no space between
        // them, unlike the fallback in holderTipsContent.
        if (containKeyWord) {
            tipsContent.setText(spannableString);
            tipsContent.append(spannableKeyWordString);
        }
        return containKeyWord;
    }

    /**
     * 文本内容提示
     */
    public void holderTipsText(V2TIMMessage msg, TextView contentTv) {
        if (contentTv == null) {
            return;
        }
        String localCustomData = msg.getLocalCustomData();
        if (TextUtils.isEmpty(localCustomData)) {
            return;
        }
        try {
            // The extra of the local bean is shown as plain text; a parse failure is printed and
            // leaves the view unchanged.
            IMNMsgLocalBean msgLocalBean = gson.fromJson(localCustomData, IMNMsgLocalBean.class);
            contentTv.setText(msgLocalBean.getExtra());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This no-argument overload has an empty body; the overload below does the binding.
     */
    public void holderCallIntimacy() {
    }

    /**
     * 亲密度达标提示
     */
    public void holderCallIntimacy(Activity context, V2TIMMessage msg, IMNChatMsgHolderTipsCallIntimacy holder) {
        // All three views are required, so the title, content and call button are bound together
        // or not at all.
        if (holder.tipsContent == null ||
                holder.tipsCall == null ||
                holder.tipsTitle == null) {
            return;
        }
        String localCustomData = msg.getLocalCustomData();
        if (TextUtils.isEmpty(localCustomData)) {
            return;
        }
        try {
            IMNMsgLocalBean msgLocalBean = gson.fromJson(localCustomData, IMNMsgLocalBean.class);
            // The extra is split on "#": part 0 becomes the title and part 1, or "" without one,
            // becomes the content.
            List<String> contentsList = Arrays.asList(AppUtils.split(msgLocalBean.getExtra(), "#"));
            if (contentsList != null && contentsList.size() > 0) {
                LogUtil.logLogic("亲密度达标提示内容分割列表= " + contentsList + "--个数= " + contentsList.size());
                holder.tipsTitle.setText(contentsList.get(0));
                holder.tipsContent.setText(contentsList.size() > 1 ? contentsList.get(1) : "");
            }
            // The call button starts a call to the current chat user and records a tracking event
            // for the tap.
            holder.tipsCall.setOnClickListener(v -> {
                IMNRequestAgent.call(context, IMNChatManager.getChatUserId());
                AppUtils.trackEvent(ZyBaseAgent.getApplication(), "click_Video_IntimacyBox_InMsgPage");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 聊天页面显示详情提示信息
     */
    public void holderTipsCharges(V2TIMMessage msg, TextView contentTv) {
        if (contentTv == null) {
            return;
        }
        // The message content must be JSON. Its "tips" member is shown, and org.json's optString
        // yields an empty string when that member is missing.
        String content = IMNMsgParser.getContent(msg);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            String infoContent = jsonObject.optString("tips");
            contentTv.setText(infoContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交换联系方式的提示信息
     */
    public void holderConnect(Activity context, V2TIMMessage msg, IMNChatMsgHolderConnect holder) {
        IMNMsgLocalBean msgLocalBean = IMNMsgParser.getMsgLocalBean(msg);
        if (msgLocalBean == null) {
            return;
        }
        int msgType = msgLocalBean.getMsgType();

        // The button label and the content text are looked up by message type in
        // IMNChatMsgType.titleList and contentList; a type missing from a table leaves that view
        // unchanged.
        if (IMNChatMsgType.titleList.containsKey(msgType)) {
            String content = IMNChatMsgType.titleList.get(msgType);
            if (holder.connectButton != null) {
                holder.connectButton.setText(content);
            }
        }
        if (IMNChatMsgType.contentList.containsKey(msgType)) {
            String content = IMNChatMsgType.contentList.get(msgType);
            if (holder.connectContent != null) {
                holder.connectContent.setText(content);
            }
        }
        if (holder.connectButton == null) {
            return;
        }
        // Type 23 opens the page to write contact details, 24 runs the agreement flow and 25 opens
        // the page to read them. Any other type does nothing on tap.
        holder.connectButton.setOnClickListener(v -> {
            IMNLog.e("当前点击的内容是：" + msgType);
            if (msgType == 23) {
                IMNRequestAgent.gotoWriteConnect(context);
            }
            if (msgType == 24) {
                agreeExchangeConnect(context, msg);
            }
            if (msgType == 25) {
                IMNRequestAgent.gotoReadConnect(context);
            }
        });
    }

    /**
     * 同意交换联系方式签署协议并进入第三方
     */
    private void agreeExchangeConnect(Activity context, V2TIMMessage msg) {
        // The message timestamp is compared by digit count with the current time in milliseconds.
        // A shorter value, such as a 10-digit one against a 13-digit clock, is taken as seconds
        // and multiplied by 1000 before the expiry check.
        long msgTime = msg.getTimestamp();
        long nowTime = System.currentTimeMillis();
        if (String.valueOf(msg.getTimestamp()).length() < String.valueOf(nowTime).length()) {
            msgTime = msgTime * 1000;
        }
        // IMNAppUtil.isExpired decides expiry from the current time and the normalized message
        // time. An expired request shows a toast and calls exchangeConnect with "" and no
        // callback.
        if (IMNAppUtil.isExpired(System.currentTimeMillis(), msgTime)) {
            ToastUtil.showToast("24小时未处理交换联系方式请求，请求已过期");
            IMNRequestAgent.exchangeConnect(context, "", null);
            return;
        }
        // Otherwise exchangeConnect is called with "1". Its reply is shown as a toast, and only
        // code 0 sends the fixed agreement notice as a text message to the chat user.
        IMNRequestAgent.exchangeConnect(context, "1", (imAppBaseActionBean, msg1, code, info) -> {
            ToastUtil.showToast(msg1);
            IMNLog.e("交换联系方式：" + code);
            if (code == 0) {
                String msgStr = "同意交换或查看即代表你同意《交换联系方式服务协议》，请勿相信任何转账、发红包等金钱交易，谨防上当受骗！在平台以外发生的任何事情，本平台不承担任何责任";
                IMNSendMsgText.startSend(context, msgStr, IMNChatManager.getChatUserId(), null);
            }
        });
    }

    /**
     * 暧昧情书
     */
    public void holderLoveLetter(Activity context, V2TIMMessage msg, IMNChatMsgHolderLoveLetter holder) {
        IMNTipsBean tipsBean = IMNMsgParser.getIMNTipsBean(msg);
        if (tipsBean == null) {
            return;
        }
        String imageUrl = tipsBean.getImgUrl();
        // The background loads only when a URL is present, using the gender-dependent loader as in
        // the image and dynamic rows.
        if (holder.loveLetterBg != null && !TextUtils.isEmpty(imageUrl)) {
            if (AppUtils.getMyGender() == 0) {
                GlideUtilNew.load(holder.loveLetterBg, imageUrl);
            } else {
                GlideUtilNew.loadIcon(holder.loveLetterBg, imageUrl);
            }
        }
        // When a color string is given, it is applied to the title, the name and the content
        // alike.
        String textColor = tipsBean.getColor();
        if (holder.loveLetterTittle != null) {
            holder.loveLetterTittle.setText(tipsBean.getTitle());
            if (!TextUtils.isEmpty(textColor)) {
                holder.loveLetterTittle.setTextColor(Color.parseColor(textColor));
            }
        }
        if (holder.loveLetterName != null) {
            holder.loveLetterName.setText(String.format("%s:", tipsBean.getName()));
            if (!TextUtils.isEmpty(textColor)) {
                holder.loveLetterName.setTextColor(Color.parseColor(textColor));
            }
        }
        if (holder.loveLetterContent != null) {
            // The content is indented with two full-width spaces before the text.
            holder.loveLetterContent.setText(String.format("　　%s", tipsBean.getContent()));
            if (!TextUtils.isEmpty(textColor)) {
                holder.loveLetterContent.setTextColor(Color.parseColor(textColor));
            }
        }
    }

    /**
     * 守护
     */
    public void holderGuard(Activity context, V2TIMMessage msg, IMNChatMsgHolderGuard holder) {
        IMNTipsBean tipsBean = IMNMsgParser.getIMNTipsBean(msg);
        if (tipsBean == null) {
            return;
        }
        IMNMsgLocalBean msgLocalBean = IMNMsgParser.getMsgLocalBean(msg);
        if (msgLocalBean == null) {
            return;
        }

        String content = "";
        int msgType = msgLocalBean.getMsgType();
        // The guard text is the default content for the message type followed by the number of
        // days. For example, 7 days appends "7天不离不弃！".
        content = IMNChatMsgType.contentList.get(msgType);
        content = content + tipsBean.getViewDays() + "天不离不弃！";
        if (holder.guardContent != null) {
            holder.guardContent.setText(content);
        }
        if (holder.guardCoins != null) {
            // The coin cost is shown in brackets, for example "(100金币)" for 100.
            String coinContent = "(" + tipsBean.getViewGold() + "金币)";
            holder.guardCoins.setText(coinContent);
        }

        // Cancel deletes the message through IMNChatMsgDataSource.deleteMessage and then sends the
        // refusal; confirm goes through showGuardDialog.
        if (holder.guardCancel != null) {
            holder.guardCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMNChatMsgDataSource.deleteMessage(msg); //调用底层删除消息
                    IMNSendMsgManager.refuseGuard(context);
                }
            });
        }
        if (holder.guardSure != null) {
            holder.guardSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGuardDialog(context, msg);
                }
            });
        }
    }

    /**
     * 超级守护同意之后
     */
    private void showGuardDialog(Activity activity, V2TIMMessage msg) {
        // The remote message is deleted only when the agreement callback returns a V2TIMMessage;
        // any other result leaves it in place.
        IMNRequestAgent.guardAgree(activity, msg, (imAppBaseActionBean, msg1, code, info) -> {
            if (imAppBaseActionBean != null) {
                if (imAppBaseActionBean instanceof V2TIMMessage) {
                    IMNChatMsgDataSource.deleteRemoteMessage(msg); //调用底层删除消息
                }
            }
        });
    }

    /**
     * 设置键盘点击事件
     */
    public void setBgClickListener(Activity context, View v) {
        if (v == null) {
            return;
        }
        // The listener is built once and captures the Activity from the first call; later calls
        // reuse it on new views until recycle clears it.
        if (bgClickListener == null) {
            bgClickListener = v1 -> {
                IMNLog.e("触发点击了啊，哈哈");
                hideKeyboard(context);
                hideTranslateSVipBg();
                IMNChatPageManager.getInstance().hideFaceEmotion(context);
            };
        }
        v.setOnClickListener(bgClickListener);
    }

    private void hideKeyboard(Activity context) {
        if (context == null) {
            IMNLog.e("触发点击了啊，1");
            return;
        }
        // The input box is looked up by id in the given Activity; without it nothing is hidden.
        EditText inputEt = context.findViewById(R.id.chatPageInput);
        IMNLog.e("触发点击了啊，2");
        if (inputEt != null) {
            IMNLog.e("触发点击了啊，3");
            // If the emotion panel is showing, it is marked closed and the ad, content and media
            // margins are reset to 0 before the soft keyboard is hidden.
            if (IMNChatPageData.getInstance().isShowFaceEmotion()) {
                IMNChatPageData.getInstance().setShowFaceEmotion(false);
                IMNChatPageManager.getInstance().updateAdParentMargin(context, 0);
                IMNChatPageManager.getInstance().updateContentParentMargin(context, 0);
                IMNChatPageManager.getInstance().updateMediaParentMargin(context, 0);
            }
            IMChatPageKeyboardManager.hideSoftInput(context, inputEt);
        }
    }

    //隐藏VIP超级权限背景
    public void hideTranslateSVipBg() {
        // The tracked prompt is hidden and the reference cleared only while the view still exists.
        if (translateSVipRef != null) {
            View view = translateSVipRef.get();
            if (view != null) {
                view.setVisibility(View.GONE);
                translateSVipRef.clear();
                translateSVipRef = null;
            }
        }
    }

    //回收节点
    public void recycle() {//回收必要的节点
        // Drops the prompt reference and the shared listener, so the next setBgClickListener
        // builds a fresh listener bound to the Activity it is given.
        if (translateSVipRef != null) {
            View view = translateSVipRef.get();
            if (view != null) {
                translateSVipRef.clear();
                translateSVipRef = null;
            }
        }
        if (bgClickListener != null) {
            bgClickListener = null;
        }
    }

    public void holderRaiseIntimacyLv(Activity context, V2TIMMessage msg, IMNChatMsgHolderIntimacyRaiseLv holder) {
        // Shows the extra of the local bean as the intimacy level text; without a local bean the
        // row is left as it was.
        IMNMsgLocalBean msgLocalBean = IMNMsgParser.getMsgLocalBean(msg);
        if (msgLocalBean != null){
            holder.intimacyLvContentTv.setText(msgLocalBean.getExtra());
        }
    }
}
