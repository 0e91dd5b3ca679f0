// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

/** Result of an operation without a value. Called on the main thread. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
