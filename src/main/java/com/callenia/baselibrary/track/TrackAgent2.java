/*
 * Wraps the Tracking analytics SDK behind static methods. init drops calls that come within 3 s of
 * the last accepted one and runs startInit on a new thread. startInit stores the keys in
 * CacheDataUtils, passes any value cached in CacheData as the oaid and initializes the SDK. After
 * a 2.5 s or 3.5 s delay on ZyBaseAgent.HANDLER, it sets isInit and caches the SDK device id back
 * into CacheData. The id getters return "" until isInit is set. The register, login and payment
 * reporters first call init again with the stored keys, then post their SDK call 5 s later.
 */
package com.callenia.baselibrary.track;

import android.app.Application;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

/**
 * 热云统计
 */
public class TrackAgent2 {

    /**
     * Set only inside the delayed callback posted by startInit, so the getters report "" for the
     * whole delay even after the SDK itself has been initialized.
     */
    private static boolean isInit = false;

    /**
     * 热云统计ID
     */
    public static String getId() {
        // Until the delayed callback in startInit has run, returns "" without querying the SDK.
        if (!isInit) {
            return "";
        }
        String deviceId = Tracking.getDeviceId();
        LogUtil.print("Tracking 热云getId:" + deviceId);
        LogUtil.print("我的马甲Track2：" + deviceId);
        return deviceId;
    }

    public static void setdebug(Boolean debug) {
        Tracking.setDebugMode(debug);

    }

    /**
     * Zero means init has never been accepted; otherwise it holds the time of the last accepted
     * call.
     */
    private static long lastInitTime = 0;//上次初始化时间

    public static void init(Application application, String appKey, String channelKey) {
        // Trace: a first call at 10000 ms sees zero and stores 10000 below. A call at 12000 ms is
        // only 2000 ms later and returns. A call at 13500 ms is 3500 ms later, stores 13500 and
        // initializes again. Rejected calls do not move the stored time.
        if (lastInitTime != 0) {
            if (System.currentTimeMillis() - lastInitTime >= 3000) {
                lastInitTime = System.currentTimeMillis();
            } else {
                LogUtil.print("开始初始化，热云,已经初始化");
                return;
            }
        }

        if (lastInitTime == 0) {
            lastInitTime = System.currentTimeMillis();
        }

        // Each accepted call starts a new thread for startInit; the delayed completion step runs
        // on ZyBaseAgent.HANDLER.
        new Thread(() -> {
            LogUtil.print("开始初始化，热云");
            startInit(application, appKey, channelKey);
        }).start();

    }

    /**
     * The SDK is initialized with KBaseAgent's application rather than the application argument,
     * which only appears in this signature.
     */
    private static void startInit(Application application, String appKey, String channelKey) {
        LogUtil.print("Tracking 热云init:" + appKey);
        //debug模式:true || 正式包：false
        setdebug(false);
        //保存一次
        CacheDataUtils.INSTANCE.setReRunKey(appKey);
        // Both keys are stored so that initReYun can repeat init later with the same values.
        CacheDataUtils.INSTANCE.setChannelKey(channelKey);

        InitParameters initParameters = new InitParameters();
        //统计的应用
        initParameters.appKey = appKey;
        //用于统计渠道
        initParameters.channelId = channelKey;
        String numberData = CacheData.INSTANCE.getNumberData();
        // An empty cached value is passed as a null oaid. Once the delayed step below has cached a
        // non-empty device id, later inits pass that id as the oaid.
        if (TextUtils.isEmpty(numberData)) {
            initParameters.oaid = null;
        } else {
            initParameters.oaid = numberData;
        }
        // The default is 2500 ms. It becomes 3500 ms only when ConfigValue's channel contains the
        // checked literal; a null or empty channel keeps 2500.
        long delayTime = 2500;
        String channel = ConfigValue.getCHANNEL();
        if (!TextUtils.isEmpty(channel)) {
            if (channel.contains("huawei"))
                delayTime = 3500;
        }
        LogUtil.print("我的马甲Track,delayTime：" + delayTime);
        Tracking.initWithKeyAndChannelId(KBaseAgent.Companion.getApplication(), initParameters);
        // Runs on the handler after delayTime. An empty device id leaves the earlier cached value
        // in place.
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            isInit = true;
            String deviceId = Tracking.getDeviceId();
            LogUtil.print("我的马甲Track：" + deviceId);

            LogUtil.print("热云统计 激活：" + deviceId);
            if (!TextUtils.isEmpty(deviceId)) {
                CacheData.INSTANCE.setNumberData(deviceId);
            }


        }, delayTime);
    }

    /**
     * initReYun may be dropped by the 3 s window in init; the report itself still goes out 5 s
     * later with the id in decimal string form.
     */
    public static void setRegisterWithAccountID(long id) {
        LogUtil.logLogic("Tracking 热云 Register Prepare:" + id);
        initReYun();
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            LogUtil.logLogic("Tracking 热云 Register Start:" + id);
            Tracking.setRegisterWithAccountID(String.valueOf(id));
        }, 5000);
    }

    public static void setLoginSuccessBusiness(long id) {
        LogUtil.logLogic("Tracking 热云 Login Prepare:" + id);
        initReYun();
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            LogUtil.logLogic("Tracking 热云 Login Start:" + id);
            Tracking.setLoginSuccessBusiness(String.valueOf(id));
        }, 5000);
    }

    public static void setPayment(String orderId, String paymentType, String currencyType, float currencyAmount) {
        LogUtil.logLogic("Tracking 热云setPayment Prepare:" + currencyAmount);
        initReYun();
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            LogUtil.logLogic("Tracking 热云setPayment Start:" + currencyAmount);
            LogUtil.logLogic("Tracking_付费人数统计：" + orderId);
            LogUtil.logLogic("热云统计 付费 成功：" + orderId);
            Tracking.setPayment(orderId, paymentType, currencyType, currencyAmount);
        }, 5000);
    }


    /**
     * Repeats init with the keys saved by the last startInit, read back from CacheDataUtils.
     */
    private static void initReYun() {
        init(KBaseAgent.Companion.getApplication(), CacheDataUtils.INSTANCE.getReRunKey(), CacheDataUtils.INSTANCE.getChannelKey());
    }

    /**
     * Forwards directly, with no isInit check, init call or delay.
     */
    public static void setEvent(String event) {
        Tracking.setEvent(event);
    }


    /**
     * 获取统计设备id
     */
    public static String getDeviceId() {
        if (!isInit) {
            return "";
        }
        String id;
        // Falls back from device id to app id to imei2, taking the first that is non-null and not
        // "unknown". For example, a device id of "unknown" with an app id of "abc" returns "abc".
        if (Tracking.getDeviceId() != null && !Tracking.getDeviceId().equals("unknown")) {
            id = Tracking.getDeviceId();
            LogUtil.d("统计的用户设备 DeviceId:" + id);
        } else if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            id = Tracking.getAppId();
            LogUtil.d("统计的用户设备 AppId:" + id);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            id = Tracking.getImei2();
            LogUtil.d("统计的用户设备 Imei2:" + id);
        } else {
            id = "";
        }
        LogUtil.d("统计的用户设备 ID:" + id);
        return id;
    }

    /**
     * 获取统计设备id
     */
    public static String getImei() {
        if (!isInit) {
            return "";
        }
        String id;
        // Same fallback as getDeviceId, but the app id is skipped.
        if (Tracking.getDeviceId() != null && !Tracking.getDeviceId().equals("unknown")) {
            id = Tracking.getDeviceId();
            LogUtil.d("统计的用户设备 DeviceId:" + id);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            id = Tracking.getImei2();
            LogUtil.d("统计的用户设备 Imei2:" + id);
        } else {
            id = "";
        }
        return id;
    }

    /**
     * 获取统计设备id
     */
    public static String getAndroidId() {
        if (!isInit) {
            return "";
        }
        String id;
        // Uses only the app id; null or "unknown" gives "".
        if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            id = Tracking.getAppId();
            LogUtil.d("统计的用户设备 AppId:" + id);
        } else {
            id = "";
        }
        return id;
    }

    /**
     * 以随机订单号上报一笔付费，用于付费人数统计
     */
    public static void trackPerson() {
        // The random value is used as the order id. The fixed type, currency and 0.01 amount go
        // through setPayment, so the report also waits for init and the 5 s delay.
        final String uid = AppUtils.getRandomNumber();
        //付费事件
        LogUtil.logLogic("热云统计 付费 获取信息");
        LogUtil.logLogic("Tracking_付费人数统计：" + uid);
        setPayment(uid, "aliipay", "CNY", 0.01f);
    }


}
