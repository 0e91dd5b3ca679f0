// Stand-in for the IM SDK that keeps its state in memory in this process (see com.tencent.imsdk.v2.ImStandIn).
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A custom (app-defined bytes) element. */
public class CustomElement extends MessageBaseElement {
    private final byte[] data;

    public CustomElement(byte[] data) {
        super(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte[] getData() {
        return data.clone();
    }
}
