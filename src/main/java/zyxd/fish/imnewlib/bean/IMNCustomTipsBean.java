/*
 * Mirrors a tip message whose body keeps two texts, one for the sender and one for the receiver,
 * each with its own list of links. Each Href marks a span of its text by start and end, along with
 * a page number and a URL. The conversation list shows senderTips when the message is the user's
 * own and receiverTips otherwise. The outer class has no setter for body.
 */
package zyxd.fish.imnewlib.bean;

import java.util.List;

/** A server tip message with links: {type, body}. */
public class IMNCustomTipsBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /** A link in a tip: the page it opens, its URL and where it sits in the text. */
    public static class Href {
        private int page;
        private String url;
        /**
         * start and end are positions in the tip's text; nothing here checks that they lie inside
         * it or that start comes before end.
         */
        private int start;
        private int end;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    /** The tip as the sender and the receiver see it. */
    public static class BodyBean {
        private String senderTips;
        private String receiverTips;
        /**
         * Each list belongs to its own text, so the offsets in senderTipsHrefList apply to
         * senderTips only.
         */
        private List<Href> senderTipsHrefList;
        private List<Href> receiverTipsHrefList;

        public String getSenderTips() {
            return senderTips;
        }

        public void setSenderTips(String senderTips) {
            this.senderTips = senderTips;
        }

        public String getReceiverTips() {
            return receiverTips;
        }

        public void setReceiverTips(String receiverTips) {
            this.receiverTips = receiverTips;
        }

        public List<Href> getSenderTipsHrefList() {
            return senderTipsHrefList;
        }

        public void setSenderTipsHrefList(List<Href> senderTipsHrefList) {
            this.senderTipsHrefList = senderTipsHrefList;
        }

        public List<Href> getReceiverTipsHrefList() {
            return receiverTipsHrefList;
        }

        public void setReceiverTipsHrefList(List<Href> receiverTipsHrefList) {
            this.receiverTipsHrefList = receiverTipsHrefList;
        }
    }
}
