/*
 * Holds a fate-angel message as parsed data: the outer bean only wraps a Body, and Body is a plain
 * set of getters and setters with no checks. Nothing here computes anything; readers take the
 * kind, times, pictures, texts and link list exactly as they were stored.
 */
package zyxd.fish.imnewlib.bean;

import java.util.List;

/** A fate-angel message: {type, body}. */
public class IMNFateAngelBean {
    /**
     * Private with a getter and no setter, so outside this class only reflective field access can
     * fill it; until then getBody returns null.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    /** Kind (1 with a reward), start (ms) and lifetime (s), icons, texts and links. */
    public static class Body {
        private int type;
        private long startTime;
        /**
         * Seconds, while startTime is in milliseconds (per the class note), so combining them
         * needs ×1000: a start of 1 000 000 ms with 30 s ends at 1 030 000 ms.
         */
        private long expireTime;
        private String icon;
        private String ttlIcon;
        private String tips;
        private String shortTips;
        private String textContent;
        /**
         * Uses the link type of IMNCustomTipsBean; the getter hands back this same list, so edits
         * made through it change the bean.
         */
        private List<IMNCustomTipsBean.Href> tipsHrefList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTtlIcon() {
            return ttlIcon;
        }

        public void setTtlIcon(String ttlIcon) {
            this.ttlIcon = ttlIcon;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getShortTips() {
            return shortTips;
        }

        public void setShortTips(String shortTips) {
            this.shortTips = shortTips;
        }

        public String getTextContent() {
            return textContent;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

        public List<IMNCustomTipsBean.Href> getTipsHrefList() {
            return tipsHrefList;
        }

        public void setTipsHrefList(List<IMNCustomTipsBean.Href> tipsHrefList) {
            this.tipsHrefList = tipsHrefList;
        }
    }
}
