/*
 * Shows a single tip dialog built on CommonTipsDialog, reading the current intimacy from
 * IMNChatManager each time it opens. Nothing is shown when the activity cannot host fragments or
 * is already finishing. The confirm callback only returns Unit, so the dialog just informs.
 */
package zyxd.fish.imnewlib.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.dialog.CommonTipsDialog;
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig;

import zyxd.fish.imnewlib.chatpage.IMNChatManager;

/** Explains the intimacy with the peer and what it unlocks. */
public class IMNIntimacyDialog {
    private static final IMNIntimacyDialog INSTANCE = new IMNIntimacyDialog();

    public static IMNIntimacyDialog getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, long userId) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        String content = "你们当前的亲密度为" + IMNChatManager.getIntimacy() + "°C\n互相聊天、送礼物可以提升亲密度，亲密度越高解锁的功能越多";
        CommonTipsDialog.Companion.newInstance(new CommonTipsDialogConfig("亲密度", content, "", "我知道了", true, 0, false, true),
                "", right -> kotlin.Unit.INSTANCE).show(((FragmentActivity) activity).getSupportFragmentManager(), "IMNIntimacyDialog");
    }
}
