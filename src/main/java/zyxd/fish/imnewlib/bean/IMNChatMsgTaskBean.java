/*
 * Carries one change to the chat's message list from the code that makes it to the code that
 * applies it: an int state and refresh kind, the messages, a position, and whether they came from
 * history. It holds values only and decides nothing.
 */
package zyxd.fish.imnewlib.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/** A change to the chat's message list: its kind (state), messages, position and refresh kind. */
public class IMNChatMsgTaskBean {
    /** The messages come from history. */
    public boolean isHistoryMsg;
    private int state;
    private List<V2TIMMessage> messages;
    private int position;
    private int refreshType;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<V2TIMMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<V2TIMMessage> messages) {
        this.messages = messages;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    /**
     * Writes the public isHistoryMsg field, which callers read directly since it has no getter.
     */
    public void setHistoryMsg(boolean historyMsg) {
        isHistoryMsg = historyMsg;
    }
}
