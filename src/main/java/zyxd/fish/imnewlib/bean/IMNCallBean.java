/*
 * Holds one call message's fields, each with a plain getter and setter and no checks. The
 * conversation list reads the same calledVideo key from the raw message to choose between its
 * video and voice tags.
 */
package zyxd.fish.imnewlib.bean;

/** A call message: what happened, how long it took, the income and whose it is, video or voice. */
public class IMNCallBean {
    private String callDesc;
    private String calledTimeFormat;
    /**
     * Kept as a whole number, next to the id of the user it belongs to.
     */
    private int income;
    private long incomeUserId;
    /**
     * False, the default, means a voice call.
     */
    private boolean calledVideo;

    public String getCallDesc() {
        return callDesc;
    }

    public void setCallDesc(String callDesc) {
        this.callDesc = callDesc;
    }

    public String getCalledTimeFormat() {
        return calledTimeFormat;
    }

    public void setCalledTimeFormat(String calledTimeFormat) {
        this.calledTimeFormat = calledTimeFormat;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public long getIncomeUserId() {
        return incomeUserId;
    }

    public void setIncomeUserId(long incomeUserId) {
        this.incomeUserId = incomeUserId;
    }

    public boolean isCalledVideo() {
        return calledVideo;
    }

    public void setCalledVideo(boolean calledVideo) {
        this.calledVideo = calledVideo;
    }
}
