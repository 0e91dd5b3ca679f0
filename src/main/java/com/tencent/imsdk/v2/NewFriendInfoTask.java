package com.tencent.imsdk.v2;

/** The lock the friend-tag parsing runs under. */
public final class NewFriendInfoTask {
    private NewFriendInfoTask() {
    }
}
