/*
 * A callback with no arguments and no result.
 */
package zyxd.fish.live.callback;

public interface Callback {
    void onCallback();
}
