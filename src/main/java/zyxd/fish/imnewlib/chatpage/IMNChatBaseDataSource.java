/*
 * Static holder for the chat page's user info. setChatPageBaseInfo stores a value that loadBase
 * then passes to IMNChatEventAgent, while getChatPageBaseInfo and update go through IMMsgData
 * using Constants.chatPageUserId.
 */
package zyxd.fish.imnewlib.chatpage;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMNChatBaseDataSource {

    private static boolean hasInit;

    private static impageinfo chatPageBaseInfo;

    public static void recycle() {
        LogUtil.logLogic("聊天详情页_初始化用户基本信息_回收");
        hasInit = false;
        chatPageBaseInfo = null;
    }

    /**
     * The result comes from IMMsgData for the current chat page user id, not from the field that
     * setChatPageBaseInfo stores.
     */
    public static impageinfo getChatPageBaseInfo() {
        return IMMsgData.getInstance().getUserInfo(Constants.chatPageUserId);
    }

    public static void setChatPageBaseInfo(impageinfo chatPageBaseInfo) {
        IMNLog.e("聊天详情页_初始化用户基本信息");
        IMNChatBaseDataSource.chatPageBaseInfo = chatPageBaseInfo;
    }

    /**
     * Does nothing until setChatPageBaseInfo has stored a non-null value, and does nothing again
     * after recycle.
     */
    public static void loadBase(Activity activity) {
        if (chatPageBaseInfo != null) {
            hasInit = true;
            IMNChatEventAgent.loadBase(activity, chatPageBaseInfo, Constants.chatPageUserId);
            IMNChatEventAgent.forbidDialog(activity, chatPageBaseInfo);
        }
    }

    public static void init(String toUserId, IMRequestBack action) {
    }

    public static void update(IMRequestBack action) {
        IMNLog.e("更新基本信息");
        IMNLog.e("发起获取页面请求消息 A");
        IMMsgData.getInstance().updateUserInfo(Constants.chatPageUserId, null);
    }

    /**
     * Unlike update(IMRequestBack), sends the refresh only when a chat page user id is set.
     */
    public static void update() {
        if (!TextUtils.isEmpty(Constants.chatPageUserId)) {
            IMNLog.e("发起获取页面请求消息 B");
            IMMsgData.getInstance().updateUserInfo(Constants.chatPageUserId, null);
        }
    }

}
