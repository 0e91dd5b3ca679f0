// Stand-in for the push SDK that keeps its state in memory in this process.
package com.tencent.qcloud.tim.push.interfaces;

/** Result of a push call; both methods are optional. Called on the main thread. */
public abstract class TIMPushCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(int errCode, String errMsg, T data) {
    }
}
