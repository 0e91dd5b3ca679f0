package zyxd.fish.imnewlib.util;

import com.callenia.baselibrary.utils.AppUtils;
import com.tencent.imsdk.v2.V2TIMMessage;


/** Reads a message's content, as AppUtils does. */
public class IMNMsgParser {
    public static String getContent(V2TIMMessage message) {
        return AppUtils.getContent(message);
    }
}
