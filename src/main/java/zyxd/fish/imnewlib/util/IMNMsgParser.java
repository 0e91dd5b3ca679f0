package zyxd.fish.imnewlib.util;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/** Reads a message's content: a text's text, a custom message's data; else empty. */
public class IMNMsgParser {
    public static String getContent(V2TIMMessage message) {
        if (message == null) {
            return "";
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.getTextElem() != null) {
            return message.getTextElem().getText();
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem() != null
                && message.getCustomElem().getData() != null) {
            return new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
        }
        return "";
    }
}
