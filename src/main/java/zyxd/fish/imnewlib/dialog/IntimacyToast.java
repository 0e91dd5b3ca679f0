package zyxd.fish.imnewlib.dialog;

import android.app.Activity;

import com.callenia.baselibrary.utils.ToastUtil;
import com.daltavia.frame.utils.MMKVUtils;

/** Tells the user, once per level, that the intimacy with the peer reached a new level. */
public class IntimacyToast {
    private static final String KEY = "intimacyLevelShown_";

    public static void show(Activity activity, int intimacyLev, String chatUserId) {
        if (activity == null || intimacyLev <= 0) return;
        int shown = MMKVUtils.INSTANCE.getInt(KEY + chatUserId, 0);
        if (intimacyLev <= shown) return;
        MMKVUtils.INSTANCE.putInt(KEY + chatUserId, intimacyLev);
        ToastUtil.showToast("你们的亲密度升到了" + intimacyLev + "级");
    }
}
