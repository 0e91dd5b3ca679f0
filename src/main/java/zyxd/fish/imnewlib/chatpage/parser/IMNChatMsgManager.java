/*
 * Decides a message's kind for the chat page; IMNChatMsgType's maps then turn that kind into a row
 * type. It returns 0 when nothing matches, a key that no map in IMNChatMsgType holds.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * The kind of a chat message (IMNChatMsgType): a local row's own kind, else the IM element's kind;
 * a custom message by its content: a gift, a call, or the server's {"type": ...} message.
 */
public class IMNChatMsgManager {
    public static int get(V2TIMMessage message) {
        IMNMsgLocalBean local = IMNMsgParser.getMsgLocalBean(message);
        // A stored local kind wins over the IM element, and a value of 0 or less counts as none
        // stored. message must not be null.
        if (local != null && local.getMsgType() > 0) return local.getMsgType();
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return IMNChatMsgType.TEXT;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return IMNChatMsgType.IMAGE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return IMNChatMsgType.VOICE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return custom(IMNMsgParser.customContent(message));
            default:
                return 0;
        }
    }

    public static int custom(String content) {
        // Null or empty content has no kind.
        if (TextUtils.isEmpty(content)) return 0;
        // This check runs before any parsing, so content containing chatGift anywhere counts as a
        // gift, even if it is not JSON or also holds call keys.
        if (content.contains("chatGift")) return IMNChatMsgType.GIFT;
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("callDesc") || json.has("calledTimeFormat")) {
                // For example, {"callDesc":"x"} has no calledTimeFormat, so optString gives "" and
                // the result is CALL; {"calledTimeFormat":"01:23"} gives CALL_TIME.
                return TextUtils.isEmpty(json.optString("calledTimeFormat")) ? IMNChatMsgType.CALL : IMNChatMsgType.CALL_TIME;
            }
            // A missing type reads as "" and reaches default. Matching is exact and
            // case-sensitive.
            switch (json.optString("type")) {
                case "Charges":
                    return IMNChatMsgType.CHARGES;
                case "Question":
                    return IMNChatMsgType.QUESTION_TYPE;
                case "Question2":
                    return IMNChatMsgType.QUESTION2_TYPE;
                case "FateAngel":
                    return IMNChatMsgType.FATE_ANGEL_TYPE;
                case "CustomTip":
                    return IMNChatMsgType.CUSTOM_TIP_TYPE;
                case "CallBtn":
                    return IMNChatMsgType.CALL_BTN_TYPE;
                case "GoldBtn":
                    return IMNChatMsgType.GOLD_BTN_TYPE;
                case "Gif":
                    return IMNChatMsgType.GIF;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Content that is not a JSON object, such as plain text or an array, throws in the
            // constructor and counts as no kind.
            return 0;
        }
    }
}
