package com.callenia.baselibrary.utils.http;

/** The answer to a server request: data, message, code and the request's type; both sides optional. */
public class RequestBack {
    public void onSuccess(Object data, String msg, int code, int type) {
    }

    public void onFail(String msg, int code, int type) {
    }
}
