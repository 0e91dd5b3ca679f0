package zyxd.fish.imnewlib.bean;

/** A tip with a button: {type, body}. */
public class IMNTipsMsgBean {
    private Body body;

    public Body getBody() {
        return body;
    }

    /** The tip and its button: 1 video call, else a gift. */
    public static class Body {
        private String tip;
        private int buttonType;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getButtonType() {
            return buttonType;
        }

        public void setButtonType(int buttonType) {
            this.buttonType = buttonType;
        }
    }
}
