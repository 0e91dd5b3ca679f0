package zyxd.fish.imnewlib.callback;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;

/** The chat module's IM message listener; subclasses override the events they need. */
public abstract class IMNReceiverMsgResult extends V2TIMAdvancedMsgListener {
}
