/*
 * Sends a GIF in two steps. The URL first goes through IMNSendMsgAgent.sendMessage. Only when that
 * answers with code 0 is the JSON custom message built and sent through IMNSendMsgCustom.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.ToastUtil;
import com.google.gson.JsonObject;

/** Sends a suggested GIF: reported like a text (kind 4), then sent as a custom {"type": "Gif"} message. */
public class IMNSendMsgGif {
    public static void sendGif(Activity activity, String gifUrl, String friendId) {
        if (TextUtils.isEmpty(gifUrl)) {
            ToastUtil.showToast("发送内容不能为空");
            return;
        }
        IMNSendMsgAgent.sendMessage(activity, friendId, gifUrl, IMNSendMsgAgent.MSG_GIF, (data, msg, code, type) -> {
            // A refused report ends here, with no custom message and no toast.
            if (code != 0) return;
            JsonObject body = new JsonObject();
            body.addProperty("emoteType", 2);
            body.addProperty("gifUrl", gifUrl);
            JsonObject gif = new JsonObject();
            gif.addProperty("type", "Gif");
            gif.add("body", body);
            IMNSendMsgCustom.sendCustom(activity, gif.toString(), friendId);
        });
    }
}
