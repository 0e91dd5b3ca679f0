package zyxd.fish.imnewlib.util;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.AppUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import zyxd.fish.imnewlib.bean.IMNCallBean;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.bean.IMNTipsBean;


/** Reads a message's content, as AppUtils does, and the chat page's beans out of a message. */
public class IMNMsgParser {
    private static final Gson GSON = new Gson();

    public static String getContent(V2TIMMessage message) {
        return AppUtils.getContent(message);
    }

    /** The local row a message carries in its local custom data, or null. */
    public static IMNMsgLocalBean getMsgLocalBean(V2TIMMessage message) {
        if (message == null) return null;
        return parse(message.getLocalCustomData(), IMNMsgLocalBean.class);
    }

    /** The data of a custom message, or "" for other messages. */
    public static String customContent(V2TIMMessage message) {
        if (message == null || message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return "";
        return getContent(message);
    }

    /** The call described by a call message's data, or null. */
    public static IMNCallBean callInfo(String content) {
        return parse(content, IMNCallBean.class);
    }

    /** The love-letter or guard details a local row carries in its extra, or null. */
    public static IMNTipsBean getIMNTipsBean(V2TIMMessage message) {
        IMNMsgLocalBean bean = getMsgLocalBean(message);
        return bean == null ? null : parse(bean.getExtra(), IMNTipsBean.class);
    }

    private static <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
