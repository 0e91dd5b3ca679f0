package zyxd.fish.live.callback;

/** Reports an event of a page's shared parts, such as the top bar's back button. */
public interface EventCallback {
    void callback(EventType type);
}
