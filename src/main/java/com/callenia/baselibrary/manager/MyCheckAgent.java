package com.callenia.baselibrary.manager;

/** The anti-cheat check's device token; this build has no anti-cheat SDK, so the token is empty. */
public class MyCheckAgent {
    public interface TokenCallback {
        void onToken(String token);
    }

    private static final MyCheckAgent INSTANCE = new MyCheckAgent();

    public static MyCheckAgent getInstance() {
        return INSTANCE;
    }

    public void getData(TokenCallback callback, String businessId) {
        if (callback != null) callback.onToken("");
    }
}
