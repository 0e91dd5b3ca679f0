/*
 * Shows a bottom-anchored, non-cancelable dialog about sending gifts, with a checkbox the user can
 * toggle. The dialog is requested only when AppUtils.updateViewTime(2000) returns true. The static
 * isCheck flag holds the checkbox state between the toggle and confirm clicks and is reset to
 * false on every show. Confirming stores that state in CacheData as the forbid-send-gift setting,
 * runs the caller's callback and dismisses the dialog.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.view.View;

import com.callenia.baselibrary.helper.BusinessHelper;
import com.callenia.baselibrary.manager.DialogManger;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yzs.yl.R;

import zyxd.fish.live.callback.Callback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.ui.view.YuJDialog;

public abstract class MyDialogManager {

    public static void forbidGift(final Callback callback) {
        // The current activity is obtained through a callback from ZyBaseAgent and handed to
        // showForbidGift.
        if (AppUtils.updateViewTime(2000)) {
            ZyBaseAgent.getActivity(activity -> showForbidGift(activity, callback));
        }
    }

    private static void showForbidGift(Activity activity, Callback callback) {
        isCheck = false;
        final YuJDialog dialog = new YuJDialog(activity, R.layout.forbid_send_gift_view,
                R.style.myVideoDialogThemTwo);
        dialog.setCancelable(false);
        dialog.setOnClick(R.id.forbidGiftConfirm, view -> {
            CacheData.INSTANCE.setForbidSendGift(isCheck);
            callback.onCallback();
            DialogManger.dismiss(dialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Each tap on the checkbox row flips isCheck and swaps the check icon, so the icon always
        // matches the value saved on confirm.
        dialog.setOnClick(R.id.forbidGiftCheckParent, view -> {
            View itemView = dialog.getItemView(R.id.forbidGiftCheck);
            if (isCheck) {
                isCheck = false;
                itemView.setBackgroundResource(R.mipmap.chat_tsic);
            } else {
                isCheck = true;
                itemView.setBackgroundResource(R.mipmap.chat_tsic2);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        dialog.fromBottom();
        BusinessHelper.addPageDialog(dialog, activity);
        dialog.show();

    }

    /**
     * Static, so every dialog instance shares it. Showing a second dialog resets the flag that an
     * unconfirmed first dialog would save.
     */
    private static boolean isCheck;
}
