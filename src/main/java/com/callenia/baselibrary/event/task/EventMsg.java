package com.callenia.baselibrary.event.task;

/** A page event: its kind (msgType), what happened (action) and the carried object. */
public class EventMsg {
    private int msgType;
    private int action;
    private Object customMsg;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Object getCustomMsg() {
        return customMsg;
    }

    public void setCustomMsg(Object customMsg) {
        this.customMsg = customMsg;
    }
}
