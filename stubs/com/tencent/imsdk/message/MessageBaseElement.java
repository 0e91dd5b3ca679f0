// Stand-in for the IM SDK that keeps its state in memory in this process (see com.tencent.imsdk.v2.ImStandIn).
package com.tencent.imsdk.message;

/** One element of a message; the type numbers are V2TIMMessage's V2TIM_ELEM_TYPE_* values. */
public class MessageBaseElement {
    private final int elementType;

    public MessageBaseElement(int elementType) {
        this.elementType = elementType;
    }

    public int getElementType() {
        return elementType;
    }
}
