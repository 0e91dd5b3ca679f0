package zyxd.fish.imnewlib.bean;

/** A message's local custom data: its local kind (11 card, 12 revoked, 37 send failed, 50 half-screen) and time. */
public class IMNMsgLocalBean {
    private int msgType;
    private long timeStamp;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
