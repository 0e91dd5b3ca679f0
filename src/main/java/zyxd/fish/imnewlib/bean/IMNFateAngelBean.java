package zyxd.fish.imnewlib.bean;

/** A "fate angel" message: a reply invitation with a reward, shown until it expires. */
public class IMNFateAngelBean {
    private Body body;

    public Body getBody() {
        return body;
    }

    /** [type] 2 is a plain tip; others show [icon] until [expireTime] s after [startTime] ms, then [ttlIcon]. */
    public static class Body {
        private int type;
        private String shortTips;
        private long startTime;
        private long expireTime;
        private String icon;
        private String ttlIcon;

        public int getType() {
            return type;
        }

        public String getShortTips() {
            return shortTips;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getIcon() {
            return icon;
        }

        public String getTtlIcon() {
            return ttlIcon;
        }
    }
}
