package zyxd.fish.live.callback;

/** A callback with one result of any type. */
public interface CallBackObj {
    void back(Object obj);
}
