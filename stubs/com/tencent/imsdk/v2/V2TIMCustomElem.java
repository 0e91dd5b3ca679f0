// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

/** Custom (app-defined bytes) element of a message. */
public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte[] getData() {
        return data.clone();
    }
}
