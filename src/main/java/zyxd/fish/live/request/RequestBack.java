package zyxd.fish.live.request;

/**
 * The answer to one request of the app module, on the main thread: onSuccess with the server's
 * data, message and code, or onFail; flag is the caller's own mark for the request.
 */
public abstract class RequestBack {
    public void onSuccess(Object data, String msg, int code, int flag) {
    }

    public void onFail(String msg, int code, int flag) {
    }
}
