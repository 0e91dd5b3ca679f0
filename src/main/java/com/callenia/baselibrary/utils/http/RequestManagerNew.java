package com.callenia.baselibrary.utils.http;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.bean.sendImMessageRequestYIDUN;
import com.callenia.baselibrary.utils.CacheDataManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;

/** Server requests answered through a RequestBack on the main thread. */
public class RequestManagerNew {
    /** The peer's page info; on success it is also kept for the next opening of the chat. */
    public static void getChatPageBaseInfo(QuickTipsRequest request, Object tag, int type, RequestBack back) {
        call(RetrofitHelper.INSTANCE.service().getChatPageBaseInfo(request), type, back, data ->
                CacheDataManager.saveChatPage(String.valueOf(request.getToUserId()), data));
    }

    /** The anti-cheat copy of a sent message; its answer is not used. */
    public static void sendImMessageV2ByYiDun(sendImMessageRequestYIDUN request) {
        call(RetrofitHelper.INSTANCE.service().sendImMessageV2ByYiDun(request), 0, null, null);
    }

    private interface OnData<T> {
        void on(T data);
    }

    private static <T> void call(Observable<HttpResult<T>> request, int type, RequestBack back, OnData<T> onData) {
        request.compose(SchedulerUtils.INSTANCE.ioToMain()).subscribe(result -> {
            if (result.getCode() == 0) {
                if (onData != null) onData.on(result.getData());
                if (back != null) back.onSuccess(result.getData(), result.getMsg(), result.getCode(), type);
            } else if (back != null) {
                back.onFail(result.getMsg(), result.getCode(), type);
            }
        }, e -> {
            LogUtil.e("RequestManagerNew", "request failed: " + e);
            if (back != null) back.onFail(String.valueOf(e.getMessage()), -1, type);
        });
    }
}
