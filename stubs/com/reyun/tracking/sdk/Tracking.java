// Replacement for the attribution SDK (not served): after start it hands out a device id (the
// given oaid, else one made once) and records every report in order, as "kind:value" lines.
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Tracking {
    public static final List<String> reports = new ArrayList<>();
    private static String deviceId;
    private static boolean debug;

    public static synchronized void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        if (deviceId == null) {
            deviceId = parameters.oaid != null ? parameters.oaid : UUID.randomUUID().toString();
        }
        reports.add("init:" + parameters.appKey + "/" + parameters.channelId);
    }

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static synchronized String getDeviceId() {
        return deviceId == null ? "unknown" : deviceId;
    }

    public static synchronized String getAppId() {
        return deviceId == null ? "unknown" : deviceId;
    }

    public static String getImei2() {
        return "unknown";
    }

    public static synchronized void setRegisterWithAccountID(String accountId) {
        reports.add("register:" + accountId);
    }

    public static synchronized void setLoginSuccessBusiness(String accountId) {
        reports.add("login:" + accountId);
    }

    public static synchronized void setPayment(String orderId, String paymentType, String currencyType, float amount) {
        reports.add("payment:" + orderId + "/" + paymentType + "/" + currencyType + "/" + amount);
    }

    public static synchronized void setEvent(String event) {
        reports.add("event:" + event);
    }

    public static synchronized void reset() {
        reports.clear();
        deviceId = null;
    }
}
