/*
 * Plain mutable holder for a message's custom data: a violation reason, an intimacy value, an
 * income amount, the id of the user the income belongs to, and a uuid.
 */
package zyxd.fish.imnewlib.bean;

public class MsgCustomInfoBean {
    // 违规的原因
    private String ViolationContent;
    // 亲密度
    private long intimacy;
    //收益
    private int income = -1;

    private long incomeUserId;

    private String uuid;

    public String getViolationContent() {
        return ViolationContent;
    }

    public void setViolationContent(String violationContent) {
        ViolationContent = violationContent;
    }

    public long getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(long intimacy) {
        this.intimacy = intimacy;
    }

    /**
     * Returns -1 if setIncome was never called, which is different from an explicit zero.
     */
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
