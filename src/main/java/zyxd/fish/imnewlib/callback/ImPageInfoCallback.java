package zyxd.fish.imnewlib.callback;

import com.callenia.baselibrary.bean.impageinfo;

/** Hands on the peer's page info as cached, possibly null. */
public interface ImPageInfoCallback {
    void callback(impageinfo info);
}
