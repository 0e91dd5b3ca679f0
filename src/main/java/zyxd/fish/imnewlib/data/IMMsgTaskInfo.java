/*
 * A plain mutable holder for one queued change of the list. Each field has its own setter, so only
 * type tells a reader which of message, msgId or messageList to use. finish marks whether the task
 * is done.
 */
package zyxd.fish.imnewlib.data;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/** One queued change of the message list: add (1), update (2) or remove (3) a message, a list of them or a message id. */
public class IMMsgTaskInfo {
    private boolean finish;
    private V2TIMMessage message;
    private String msgId;
    /**
     * type stays 0 until set, which matches none of add (1), update (2) or remove (3).
     */
    private int type;
    private List<V2TIMMessage> messageList;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    public void setMessage(V2TIMMessage message) {
        this.message = message;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<V2TIMMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<V2TIMMessage> messageList) {
        this.messageList = messageList;
    }
}
