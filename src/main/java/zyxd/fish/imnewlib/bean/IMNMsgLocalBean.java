package zyxd.fish.imnewlib.bean;

/** A chat message kept only on this device (a tip row): its kind, text and time in ms. */
public class IMNMsgLocalBean {
    private int msgType;
    private String extra;
    private long timeStamp;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
