package zyxd.fish.live.callback;

/** What happened on a page's shared parts, such as its top bar. */
public enum EventType {
    TOP_VIEW_BACK
}
