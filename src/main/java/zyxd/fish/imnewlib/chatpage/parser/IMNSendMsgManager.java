package zyxd.fish.imnewlib.chatpage.parser;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.utils.ToastUtil;

import java.util.regex.Pattern;

import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgAgent;
import zyxd.fish.imnewlib.request.IMNRequestAgent;

/** What happens around sending a message: the checks before it and the tip rows after it. */
public class IMNSendMsgManager {
    /** A mainland mobile number anywhere in the text. */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    /** The peer asked (t1 1) to be reminded of the blacklist once a message was sent: a tip row, once. */
    public static void tipsBlackList(Activity activity, impageinfo info) {
        if (info == null || info.getT1() != 1) return;
        info.setT1(0);
        IMNSendMsgAgent.addLocalCustomMsg(activity, "如遇骚扰或诈骗，可在右上角将对方拉黑并举报", IMNChatMsgType.NOTICE);
    }

    /** Text holding a phone number is not sent; other text goes on to {@code send}. */
    public static void checkPhoneNumber(Activity activity, impageinfo info, String content, String peerId, Callback send) {
        if (!TextUtils.isEmpty(content) && PHONE.matcher(content).find()) {
            ToastUtil.showToast("为保护你的隐私，请勿在聊天中发送手机号");
            return;
        }
        send.callback();
    }

    /** A text the server refused stays in the chat as a failed row. */
    public static void sendFailMsg(Activity activity, String content, String peerId) {
        IMNSendMsgAgent.saveLocalCustomMsg(activity, content, peerId, IMNChatMsgType.SEND_FAILED);
    }

    /** The server's notice about a sent message (v) is shown as a tip row. */
    public static void parseResult(Activity activity, impageinfo info, LiveAct act, String peerId, int sendCount) {
        if (act != null && !TextUtils.isEmpty(act.getV())) {
            IMNSendMsgAgent.addLocalCustomMsg(activity, act.getV(), IMNChatMsgType.NOTICE);
        }
    }

    /** Refuses the peer's guard invitation, with a tip row saying so. */
    public static void refuseGuard(Activity activity) {
        IMNRequestAgent.refuseGuards(activity);
        IMNSendMsgAgent.saveLocalCustomMsg(activity, "已拒绝守护邀请", com.callenia.baselibrary.utils.Constants.chatPageUserId,
                IMNChatMsgType.GUARD_REFUSED);
    }
}
