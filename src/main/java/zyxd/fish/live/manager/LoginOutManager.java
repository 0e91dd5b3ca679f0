/*
 * Signs the user out by resetting a long list of process-wide singletons, flags and cached
 * preferences, then opens the new login page unless the current screen is already a login screen.
 * loginOut is the main entry: it stores the source, runs clearData, then calls startLoginActivity.
 * clearData can also be called on its own. The shared mSource field carries the source into the
 * analytics exit event inside clearData, so it has to be set before clearData runs. loginOutTwo is
 * a lighter path that only recycles the IM agent and logs out of the IM SDK, leaving cached data
 * and navigation untouched.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.trakerpoint.trackerdb.PointListSp;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNewManager;
import com.callenia.baselibrary.utils.HtmlHelper;
import com.callenia.baselibrary.utils.RecordVoiceMedia;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.imsdk.ConShowChatIconHelper;
import com.tencent.imsdk.conversation.ConFilterUnAvailable;
import com.tencent.imsdk.conversation.ConversationInitHelper;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IMConversationManager;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.tencent.imsdk.conversation.SecretaryDataHelper;
import com.tencent.imsdk.conversation.SystemMessageHelper;
import com.tencent.imsdk.v2.SystemNewMsgHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.interfaces.TIMPushCallback;
import com.daltavia.pins_common.manager.GlobalAppConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.manager.IntimacyRaiseHelper;
import zyxd.fish.live.data.BannerInitData;
import zyxd.fish.live.data.HomeFraParentData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.data.TvWallHelper;
import zyxd.fish.live.imlib.call.CallAgent;
import zyxd.fish.live.page.ChatTabFraManager;
import zyxd.fish.live.page.SecretaryPageData;
import zyxd.fish.live.pushoffline.PushOffLineAgent;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.LoginPageNew;
import zyxd.fish.live.ui.activity.LoveStoryEnterData;
import zyxd.fish.live.ui.activity.LoveStoryUploadPageData;
import zyxd.fish.live.ui.activity.PersonaHomePageData;
import zyxd.fish.live.ui.fragment.DynamicLikeManager;
import zyxd.fish.live.ui.fragment.DynamicSquareManager;
import zyxd.fish.live.ui.fragment.HomeFraParentManager;
import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DataUtil;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.MyUserInfoInit;
import zyxd.fish.live.utils.UmTrackUtil;

/**
 * Holds only static members and is used through its static methods.
 */
public abstract class LoginOutManager {

    /**
     * Source label of the latest sign-out request, initially empty. loginOut and loginOutTwo set
     * it, and clearData reads it for the exit event. A direct clearData call therefore reports
     * whichever source was stored last.
     */
    private static String mSource = "";

    /**
     * Clears all session state first and then navigates. When the caller is a LoginActivity that
     * is not finishing, navigation is skipped because the user is already on a login screen. A
     * null activity still gets its data cleared, and startLoginActivity then returns at once.
     */
    public static void loginOut(Activity activity, int type, String source) {
        mSource = source;
        clearData(activity);
        if (activity != null && !activity.isFinishing() && activity instanceof LoginActivity) {
            // 不执行跳转到登录页面
        } else {
            startLoginActivity(activity);
        }
    }

    /**
     * Stores the source and tears down only the IM side. Both logout callbacks are empty, so
     * neither success nor error of the IM logout is acted on, and nothing waits for it.
     */
    public static void loginOutTwo(String source) {
        mSource = source;
        IMAgent.recycle();
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Returns without doing anything for a null activity, or when the current activity's class
     * name contains "LoginPageNew", so the login page is not launched again on top of itself.
     */
    private static void startLoginActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            if (activity.getLocalClassName().contains("LoginPageNew")) {
                return;
            }
            // Analytics and request-layer logout happen here, not in clearData, so calling
            // clearData alone leaves both of them signed in.
            SensorsDataAPI.sharedInstance().logout();
            RequestManager.loginOut();
            Intent intent = new Intent(activity, LoginPageNew.class);
            // NEW_TASK together with CLEAR_TASK makes the login page the root of a fresh task and
            // removes the existing activities, so Back cannot return to signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppUtil.startLoginActivity(activity, intent, true, 10);

        } catch (Exception e) {
            // Any failure in the logout calls or the launch is printed and swallowed. By this
            // point in loginOut the local data has already been cleared.
            e.printStackTrace();
        }
    }


    /**
     * Resets state in place and accepts a null context. Where a context is needed, it falls back
     * to AppUtil.getContext(). If that is also null, the voice-file delete, nickname and money
     * caching and the Cache reset are skipped, while every other reset still runs. The
     * push-unbinding callbacks only forward to the superclass, so their outcome does not affect
     * the rest.
     */
    public static void clearData(Context context) {
        // 退出登录 解绑推送
        TIMPushManager.getInstance().unRegisterPush(new TIMPushCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
            }

            @Override
            public void onError(int i, String s, Object o) {
                super.onError(i, s, o);
            }
        });
        // Sends the exit event with mSource, which is why loginOut assigns that field before
        // calling here.
        ShenCeTrackHelper.INSTANCE.AP_exit(mSource);
        SpUtils2.INSTANCE.putBoolean(SpKey.KEY_UPLOAD_LOCATION, false);
        Constants.showHomeFamilyEnter = true;
        Constants.showHomeFamilyInit = false;
        AppInit.isInit = false;
        SpUtils2.INSTANCE.putBoolean(SpKey.KEY_LOGIN_STATE, false);
        AppUtils.floatScreenFullEvent = null;
        HtmlHelper.INSTANCE.loginOut();
        IntimacyRaiseHelper.INSTANCE.quit();
        SecretaryDataHelper.INSTANCE.recycle();
        ConversationInitHelper.INSTANCE.quit();
        SystemNewMsgHelper.INSTANCE.recycleRes();
        HtmlHelper.INSTANCE.setHtmlInfo(null);
        TvWallHelper tvWallHelper = HomePageData.getTvWallHelper();
        // The tv-wall helper is read from HomePageData and can be null, in which case there is
        // nothing to log out.
        if (tvWallHelper != null) {
            tvWallHelper.loginOut();
        }
        SpUtils2.INSTANCE.putString(SpKey.KEY_HTML, "");
        ConShowChatIconHelper.INSTANCE.release();
        // 重置会话过滤单例
        ConFilterUnAvailable.INSTANCE.setHasInit(new AtomicBoolean(false));

        SystemMessageHelper.INSTANCE.recycle();
        ConfigValue.setResultData(null);
        Constants.hasUploadLocation = false;
        TodayFateManager.setHelper(null);
        ChatTabFraManager.release();
        IMConversationManager.setDynamicUnReadCallback(null);
        HomeInit.setHasInit(false);
        HomeFraParentManager.recycle();
        UmTrackUtil.onProfileSignOff();
        DynamicLikeManager.recycleRes();
        DynamicSquareManager.recycleRes();
        NewConversationTask.loginOut();
        BannerInitData.loginOut();
        MyUserInfoInit.recycle();
        HomeFraParentData.recycle();
        DynamicHomeData.recycle();
        LoveStoryEnterData.recycle();
        Constants.hasWellChosePage = false;
        Constants.hasOpenCallActivity = false;
        DataUtil.setCloseRecommendState();
        AppUtils.resetRes();
        // loginOutTwo makes the same IMAgent.recycle call, so both sign-out paths share this IM
        // teardown.
        IMAgent.recycle();
        CacheDataUtils.INSTANCE.setLoginState(false);
        Constants.videoCalling = false;
        RemindFriends.recycleRes();
        SiftDialogManager.clear();
        CacheData.INSTANCE.setAccost_num(0);
        CacheData.INSTANCE.setAccost_msg("");
        // This is a second CacheData class, written with its full name because the baselibrary
        // CacheData is imported. Unknown states such as verify state, login type and sex go back
        // to -1. Other fields go back to empty, zero or false.
        zyxd.fish.live.data.CacheData.INSTANCE.setLoginstate(0);
        zyxd.fish.live.data.CacheData.INSTANCE.setAccount("");
        zyxd.fish.live.data.CacheData.INSTANCE.setVideoVerifyState(-1);
        zyxd.fish.live.data.CacheData.INSTANCE.setRealNameVerifyState(-1);
        zyxd.fish.live.data.CacheData.INSTANCE.setShowVerifyGirlDialog(true);
        zyxd.fish.live.data.CacheData.INSTANCE.setVerifyType(-1);
        zyxd.fish.live.data.CacheData.INSTANCE.setLoginType(-1);
        zyxd.fish.live.data.CacheData.INSTANCE.setLoginNumber("");
        zyxd.fish.live.data.CacheData.INSTANCE.setUserPhoneNumber("");
        zyxd.fish.live.data.CacheData.INSTANCE.setUnReadMsg(0L);
        zyxd.fish.live.data.CacheData.INSTANCE.setShowGetMoneyDialog(false);
        zyxd.fish.live.data.CacheData.INSTANCE.setMSex(-1);
        zyxd.fish.live.data.CacheData.INSTANCE.setMInviteUserId("");
        Constants.updateEditInfo = true;
        zyxd.fish.live.data.CacheData.INSTANCE.setLogin(false);
        zyxd.fish.live.data.CacheData.INSTANCE.setRgTime(0L);
        zyxd.fish.live.data.CacheData.INSTANCE.setActivityQiXiValue(0L);
        zyxd.fish.live.data.CacheData.INSTANCE.setShowHomeOnlineNotify(false);
        zyxd.fish.live.data.CacheData.INSTANCE.setVideoTime(0);
        CacheData.INSTANCE.setWeekBean("");
        CallAgent.recycleRes();
        // Falls back to the app context so a caller without an activity still gets the file and
        // Cache cleanup.
        if (context == null) context = AppUtil.getContext();
        if (context != null) {
            new RecordVoiceMedia().delete(context);
            DataUtil.cacheNickName(context, null);
            AppUtils.cacheMyMoney(context, 0L);
            Cache.getInstance().save("outLoginPage", false);
            // The two reminder flags are read before Cache.clear() and written back after it, so
            // their values carry over the clear. For example, showRemindTab true before sign-out
            // is saved as true again.
            boolean showRemindTab = Cache.getInstance().get("showRemindTab", false);
            boolean showRemindDialog = Cache.getInstance().get("showRemindDialog", false);
            Cache.getInstance().clear();
            Cache.getInstance().save("showRemindTab", showRemindTab);
            Cache.getInstance().save("showRemindDialog", showRemindDialog);
            PointListSp.getInstance().clear();
        }
        LoveStoryUploadPageData.recycle();
        CacheData3.INSTANCE.setShowUpdateApp(false);
        CacheData3.INSTANCE.setShowDailyHello(false);
        CacheData3.INSTANCE.setShowDailySign(false);
        CacheData3.INSTANCE.setShowReComebackGift(false);
        CacheData3.INSTANCE.setShowNewComerGift(false);
        HomeDialogData.showingDialog = false;
        CacheData3.INSTANCE.setHomeInitConfig("");
        CacheData3.INSTANCE.setVerifyRealSuccessOld(false);
        GlideUtilNewManager.recycle();
        CacheData3.INSTANCE.setLogonHome(false);
        IMNAgent.loginOut();
        DailySignHelper dailySignHelper = HomePageData.getDailySign();
        if (dailySignHelper != null) {
            dailySignHelper.recycleTaskManager();
        }
        TodayFateManager.release();
        AppUtils.resetOpenAppPushState();
        AppUtils.resetOpenMsgNotifyState();
        CacheData3.INSTANCE.setSecondLogin(false);
        CacheData3.INSTANCE.setNeedSecondLoginState(-1);
        AppUtils.cacheCheckIos(-1);
        AppUtils.cacheBaseUrl("");
        SecretaryPageData.recycle();
        CacheData3.INSTANCE.setDailyBoyHello("");
        // Receives the possibly replaced context from the fallback above, which can still be null
        // if no context was found.
        PushOffLineAgent.stopPush(context);
        TodayFateManager.release();
        zyxd.fish.live.data.CacheData.INSTANCE.setHasUnreadReport(false);
        PersonaHomePageData.loginOut();
        CacheData3.INSTANCE.setUploadAvatarTime(0L);
        zyxd.fish.live.data.CacheData.INSTANCE.setIsclosepush(false);
        CacheData3.INSTANCE.setOnlineCustomUrl("");
        CacheData3.INSTANCE.setOnlineCustomNum("");
        GlobalAppConfigManager manager = GlobalAppConfigManager.INSTANCE;
        // The account-state manager is told about the logout last, and only when both the app
        // config and its account-state manager exist. Otherwise this step is skipped.
        if (manager.getAppConfig() != null && manager.getAppConfig().getAccountStateManager() != null) {
            manager.getAppConfig().getAccountStateManager().onUserLogout();
        }
    }

}
