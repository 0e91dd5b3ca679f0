/*
 * Holds one shared progress-bar dialog; show and close both go through onMain, so the field
 * changes only on the main thread.
 */
package com.callenia.baselibrary.loading;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ProgressBar;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ZyBaseAgent;

/** The one loading spinner over the page in front. Callable from any thread: it works on the main one. */
public class MyLoadViewManager {
    private static final MyLoadViewManager instance = new MyLoadViewManager();
    private Dialog dialog;

    public static MyLoadViewManager getInstance() {
        return instance;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show(Activity activity) {
        onMain(() -> {
            // A second show while one is up is ignored, even for another page; a finishing page
            // gets none.
            if (AppUtils.isPageFinish(activity) || isShowing()) return;
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(activity));
            dialog.show();
        });
    }

    public void close() {
        onMain(() -> {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                    // the page under it is already gone
                }
            }
            // Cleared even when dismiss failed or nothing was showing, so the next show builds a
            // fresh dialog.
            dialog = null;
        });
    }

    private static void onMain(Runnable work) {
        // On the main thread the work runs now; from elsewhere it is posted, so show returns
        // before the dialog appears.
        if (Looper.myLooper() == Looper.getMainLooper()) work.run();
        else ZyBaseAgent.HANDLER.post(work);
    }
}
