/*
 * Posts a local notification for incoming IM messages, but only while the app is in the background
 * and no chat page is open. showNotification filters the message and schedules initNotify on the
 * main thread after 3 seconds. initNotify picks a target intent and a sound by message type,
 * checks again that the app is still in the background, and posts through a high-importance
 * channel. Call messages are kept in callingMsgInfo so that cancel can later stop the ringing and
 * remove that call's notification when a missed-call text arrives. The NotificationManager cached
 * by createNotificationChannel is shared with cancel.
 */
package zyxd.fish.live.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.callenia.baselibrary.bean.ImMsgInfo;
import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.yzs.yl.R;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.live.event.VideoStart;
import zyxd.fish.live.imlib.base.ChatInfo;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.PersonaHomePage2;
import zyxd.fish.live.ui.activity.RechargePageTwo;
import zyxd.fish.live.ui.activity.SplashActivity;
import zyxd.fish.live.utils.AppUtil;

/**
 * 通知栏
 */
public abstract class MyNotify {
    /**
     * 显示通知栏。
     */
    public static void showNotification(Context context, ImMsgInfo msgInfo) {
        // Type 3 messages may lack a user id, while every other type needs one. Every message
        // needs non-empty text.
        if (msgInfo.getMsgType() != 3 && TextUtils.isEmpty(msgInfo.getUserId()))
            return;
        if (TextUtils.isEmpty(msgInfo.getMsg())) return;
        if (PageManager.isAppFront()) {
            return;
        }
        if (Constants.isOnChatActivity) return;
        String msg = msgInfo.getMsg();
        // A missed video-call or voice-call text cancels the pending call notification before the
        // new one is scheduled.
        if (!TextUtils.isEmpty((msg))
                && (msg.contains("未接视频通话") || msg.contains("未接语音通话"))) {
            cancel();
        }
        // The foreground check is repeated after the 3000 ms delay in initNotify, so a user who
        // returns to the app within that time gets no notification.
        new Handler(Looper.getMainLooper()).postDelayed(() -> initNotify(context, msgInfo, false), 3000);
    }

    private static void initNotify(Context context, ImMsgInfo msgInfo, boolean isVoiceVideo) {
        Intent intent = null;
        String msg = "";
        String title = "";
        int msgType = msgInfo.getMsgType();
        // Types 1 and 3 play different message tones and use the sender name as the title. Type 2
        // is a call: it stores the message for cancel and sets Constants.answerUserId, but sets no
        // title.
        switch (msgType) {
            case 1:
                msg = msgInfo.getMsg();
                intent = initTextIntent(context, msgInfo);
                RingToneHelper.Companion.getInstance().playMessage("2");
                title = msgInfo.getSenderName();
                break;
            case 2:
                msg = msgInfo.getMsg();
                setCallingMsg(msgInfo);
                intent = initVoiceVideoIntent(context, msgInfo);
                Constants.answerUserId = msgInfo.getUserId();
                break;
            case 3:
                msg = msgInfo.getMsg();
                intent = initSystemTextIntent(context, msgInfo);
                RingToneHelper.Companion.getInstance().playMessage("3");
                title = msgInfo.getSenderName();
                break;
        }

        if (PageManager.isAppFront()) {
            return;
        }

        // The id comes from the sender's user id, so a newer notification from the same sender
        // replaces the older one. cancel computes the same id to remove a call notification.
        int notifyId = AppUtil.toInt(msgInfo.getUserId());
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, 0);
        // Below Android O this returns null and no channel is created. Building the channel again
        // with the same id on each post keeps a single channel.
        String channelId = createNotificationChannel(context, "backGroundPush",
                "聊天消息", NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder;
        // Without a title only the text is shown. Apart from that, both builders are the same.
        if (!TextUtils.isEmpty(title)) {
            builder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true);
            NotificationManagerCompat.from(context).notify(notifyId, builder.build());
        } else {
            builder = new NotificationCompat.Builder(context, channelId)
                    .setContentText(msg)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true);

            NotificationManagerCompat.from(context).notify(notifyId, builder.build());
        }

    }


    /**
     * 文本消息处理。
     */
    private static Intent initTextIntent(Context context, ImMsgInfo msgInfo) {
        // Routes the tap through SplashActivity, carrying the sender id, name, own id and a
        // ChatInfo so the chat can be opened after start-up.
        Intent intent = new Intent(context, SplashActivity.class);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(String.valueOf(msgInfo.getUserId()));
        chatInfo.setChatName(msgInfo.getSenderName());
        chatInfo.setType(1);
        intent.putExtra("userId", msgInfo.getUserId());
        intent.putExtra("userName", msgInfo.getSenderName());
        intent.putExtra("myselfId", msgInfo.getMyselfId());
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra("fromPage", "notify");
        // A unique action per intent makes each PendingIntent distinct, since all of them use
        // request code 0. Without it, a later notification could reuse an earlier intent's extras.
        intent.setAction(System.currentTimeMillis() + "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * 异性语音视频
     */
    private static Intent initVoiceVideoIntent(Context context, ImMsgInfo msgInfo) {
        // Carries the caller's avatar, nick, id, call type, gender and entry time. Unlike the
        // other intents, no task flags are set here. The call message is also cached through
        // AppUtils.cacheCallInfo, and checkCallState reads call info back with
        // AppUtils.getCallInfo.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("user_avatar", msgInfo.getIcoUrl());
        intent.putExtra("user_nick", msgInfo.getSenderName());
        intent.putExtra("user_id", msgInfo.getUserId());
        intent.putExtra("video_type", msgInfo.getCallType());
        intent.putExtra("fromPage", "notify");

        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.setAction(System.currentTimeMillis() + "");

        intent.putExtra("gender", msgInfo.getGender());
        intent.putExtra("myselfId", msgInfo.getMyselfId());
        AppUtils.cacheCallInfo(msgInfo);
        return intent;
    }


    /**
     * 系统通知处理。
     */
    private static Intent initSystemTextIntent(Context context, ImMsgInfo msgInfo) {
        // 根据 url 跳转到首页、聊天、充值或个人主页
        Intent intent = null;
        // Substrings are checked in order and the first match wins. A url containing both
        // "homePage" and "chatPage" opens HomePage. An empty or unmatched url falls through to the
        // HomePage default.
        String url = msgInfo.getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("homePage")) {
                intent = new Intent(context, HomePage.class);
            } else if (url.contains("chatPage")) {
                intent = new Intent(context, IMNChatActivity.class);
                intent.putExtra("source", "系统通知");
            } else if (url.contains("rechargePage")) {
                intent = new Intent(context, RechargePageTwo.class);
            } else if (url.contains("userInfoPage")) {
                intent = new Intent(context, PersonaHomePage2.class);
                intent.putExtra("userId", AppUtils.toLong(msgInfo.getUserId()));
                intent.putExtra("source", "系统通知");
            }
        }

        if (intent == null) {
            // 默认进入首页
            intent = new Intent(context, HomePage.class);
        }

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(String.valueOf(msgInfo.getUserId()));
        chatInfo.setChatName(msgInfo.getSenderName());
        chatInfo.setType(1);
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra("fromPage", "notify");
        intent.putExtra("myselfId", msgInfo.getMyselfId());
        intent.setAction(System.currentTimeMillis() + "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    /**
     * Set lazily only on Android O and above, and reset to null by cancel. Below O it stays null,
     * so cancel never acts there. After a cancel, another channel has to be created before cancel
     * can act again.
     */
    private static NotificationManager manager = null;

    /**
     * 通道设置
     */
    private static String createNotificationChannel(Context context, String channelID,
                                                    String channelNAME, int level) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager == null) {
                manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
            manager.createNotificationChannel(channel);
            return channelID;
        } else {
            return null;
        }
    }

    private static ImMsgInfo callingMsgInfo;

    /**
     * Keeps only the latest call message. cancel reads it but does not clear it.
     */
    private static void setCallingMsg(ImMsgInfo msg) {
        callingMsgInfo = msg;
    }

    /**
     * 关闭通知 同时结束响铃
     */
    private static void cancel() {
        // Runs only when both the manager and a call message exist. It stops the ringtone, clears
        // the cached notify-calling info, posts VideoStart with the caller id and code 5, and
        // removes the call notification.
        if (manager != null && callingMsgInfo != null) {
            RingToneHelper.Companion.getInstance().stop("39");
            CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
            EventBus.getDefault().post(new VideoStart(callingMsgInfo.getUserId(), 5));
            int notifyId = AppUtil.toInt(callingMsgInfo.getUserId());
            manager.cancel(notifyId);
            manager = null;
        }
    }

    /**
     * When a call is cached, clears the notify-calling info and opens the answer screen with that
     * call.
     */
    public static void checkCallState() {
        ImMsgInfo callInfo = AppUtils.getCallInfo();
        if (callInfo != null) {
            CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
            AppUtil.startAnswerActivity(callInfo);
        }
    }

}
