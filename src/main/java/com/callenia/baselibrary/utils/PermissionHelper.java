package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackInt;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the user for runtime permissions and reports once through the callback: 1 when every one is
 * granted, 0 otherwise. Permissions already granted (or none asked for) report 1 at once; a page
 * that is gone reports 0. Call on the main thread.
 */
public class PermissionHelper {
    private static final AtomicInteger nextKey = new AtomicInteger();

    public void request(FragmentActivity activity, CallbackInt callbackInt, String... permissions) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            report(callbackInt, false);
            return;
        }
        if (allGranted(activity, permissions)) {
            report(callbackInt, true);
            return;
        }
        // The activity's own registry takes a launcher at any time, unlike registerForActivityResult,
        // which must run before the page is created. The launcher is unregistered once it has answered.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("PermissionHelper_" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    boolean granted = true;
                    for (String permission : permissions) {
                        granted &= Boolean.TRUE.equals(result.get(permission));
                    }
                    report(callbackInt, granted);
                });
        launcher[0].launch(permissions);
    }

    public void request(Fragment fragment, CallbackInt callbackInt, String... permissions) {
        request(fragment == null ? null : fragment.getActivity(), callbackInt, permissions);
    }

    private static boolean allGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void report(CallbackInt callbackInt, boolean granted) {
        if (callbackInt != null) {
            callbackInt.onBack(granted ? 1 : 0);
        }
    }
}
