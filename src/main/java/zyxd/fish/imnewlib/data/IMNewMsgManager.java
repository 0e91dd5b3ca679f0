/*
 * Keeps at most one IMSDK advanced message listener registered by this manager and forwards its
 * events to IMMsgData. init removes any earlier listener before registering a new one bound to the
 * given user id. New messages are passed on only when their user id matches that id; revocations
 * are passed on for every message id.
 */
package zyxd.fish.imnewlib.data;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import zyxd.fish.imnewlib.callback.IMNReceiverMsgResult;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMNewMsgManager
{
    private static IMNewMsgManager ourInstance;

    private static final String TAG = "IMNewMsgManager_";
    private IMNReceiverMsgResult receiverMsgListener;

    public static IMNewMsgManager getInstance()
    {
        if (ourInstance == null)
        {
            synchronized (IMNewMsgManager.class)
            {
                ourInstance = new IMNewMsgManager();

            }
        }
        return ourInstance;
    }

    private IMNewMsgManager()
    {
    }

    /**
     * 初始化新消息接收
     * @param userId 当前聊天的用户id
     */
    public void init(final String userId)
    {
        removeReceiveListener();
        receiverMsgListener = new IMNReceiverMsgResult()
        {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg)
            {
                super.onRecvNewMessage(msg);
                // userId is captured when init runs, so messages from any other conversation are
                // ignored until init is called again.
                if (TextUtils.equals(userId, msg.getUserID()))
                {
                    LogUtil.logLogic(TAG + "接收新消息：" + msg.getUserID());
                    IMMsgData.getInstance().onReceiveNewMessage(msg);
                }
            }

            @Override
            public void onRecvMessageRevoked(String msgId)
            {
                // Revocations carry only a message id, so they are forwarded without a user check.
                super.onRecvMessageRevoked(msgId);
                LogUtil.logLogic(TAG + "撤回消息：" + msgId);
                IMMsgData.getInstance().onReceiveMessageRevoked(msgId);
            }
        };
        LogUtil.logLogic(TAG + "初始化新消息接收");
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiverMsgListener);
    }

    public void removeReceiveListener()
    {
        if (receiverMsgListener == null) return;
        try
        {
            IMNLog.e(TAG + "移除监听");
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiverMsgListener);
            // The field is cleared only after removal succeeds; if it throws, the listener is kept
            // and a later call tries again.
            receiverMsgListener = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
