// Stand-in for the IM SDK that keeps its state in memory in this process (see com.tencent.imsdk.v2.ImStandIn).
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/** The SDK's inner view of a message; obtained with V2TIMMessage.getMessage() or Conversation.getLastMessage(). */
public class Message {
    private final V2TIMMessage message;

    public Message(V2TIMMessage message) {
        this.message = message;
    }

    /** Seconds. */
    public long getTimestamp() {
        return message.getTimestamp();
    }

    /** True when the holder of this copy sent it. */
    public boolean isMessageSender() {
        return message.isSelf();
    }

    public String getCloudCustomString() {
        return message.getCloudCustomData();
    }

    public String getLocalCustomString() {
        return message.getLocalCustomData();
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        List<MessageBaseElement> list = new ArrayList<>();
        int type = message.getElemType();
        if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            list.add(new CustomElement(message.getCustomElem().getData()));
        } else if (type != V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            list.add(new MessageBaseElement(type));
        }
        return list;
    }
}
