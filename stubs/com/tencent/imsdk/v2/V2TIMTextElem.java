// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

/** Text element of a message. */
public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
