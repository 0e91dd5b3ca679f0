package zyxd.fish.imnewlib.callback;

import com.callenia.baselibrary.bean.impageinfo;

/** Hands on the peer's page info as the server answered it. */
public interface IMUserInfoCallback {
    void onCallback(impageinfo info);
}
