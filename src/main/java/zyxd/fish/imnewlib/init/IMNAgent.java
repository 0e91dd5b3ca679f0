package zyxd.fish.imnewlib.init;

import android.app.Activity;

import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.SystemNewMsgHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.request.IMNRequestAgent;

/** Signs the user in to IM and starts the app's message listeners; signs out and stops them; opens a chat. */
public class IMNAgent {
    private static final String TAG = "IMNAgent";

    public static void login(String userId, String userSig) {
        V2TIMManager.getInstance().initSDK(KBaseAgent.Companion.getContext(), 0, null);
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                SystemNewMsgHelper.INSTANCE.init();
                IMNInitReceiverMsg.init();
                IMNRequestAgent.init();
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "IM login failed: " + code + " " + desc);
            }
        });
    }

    public static void loginOut() {
        SystemNewMsgHelper.INSTANCE.recycleRes();
        IMNInitReceiverMsg.removeReceiverListener();
        V2TIMManager.getInstance().logout(null);
    }

    /** Opens the one-to-one chat with the user; source says where from (for tracking only). */
    public static void startChatActivity(Activity activity, String userId, String nickName, String faceUrl, String source) {
        IMNChatManager.startActivity(activity, userId, nickName, faceUrl);
    }

    /** Opens the one-to-one chat with the user, no source named. */
    public static void startChatActivity(Activity activity, String userId, String nickName, String faceUrl) {
        startChatActivity(activity, userId, nickName, faceUrl, "");
    }
}
