/*
 * Static entry points for checking and requesting runtime permissions. Most request methods create
 * a new PermissionHelper on each call and pass the CallbackInt through to it. check() may first
 * run showPermissionDesc, which collects the permissions not yet granted and then runs its
 * callback. Grant state is always read through the application context from KBaseAgent, not the
 * context passed in, and any exception during that read counts as not granted. Callers in these
 * files treat a callback value of 1 as granted.
 */
package com.callenia.baselibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialogCallback;
import com.callenia.baselibrary.dialog.AlertDialogEvent;
import com.callenia.baselibrary.dialog.AlertDialogHelper;
import com.callenia.baselibrary.dialog.CustomDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class PermissionAgent {

    private static final List storePermissionList = Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    private static final List locationPermissionList = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    /**
     * A new PermissionHelper is made for each call, so no request state is shared between calls.
     */
    public static void request(FragmentActivity activity, CallbackInt callbackInt, String... permissions){
        new PermissionHelper().request(activity,callbackInt,permissions);
    }

    public static void checkRequest(FragmentActivity activity, CallbackInt callbackInt, String... permissions){
        new PermissionHelper().request(activity,callbackInt,permissions);
    }

    /**
     * Fragment variant: PermissionHelper receives the fragment instead of an activity.
     */
    public static void checkRequest(Fragment fragment, CallbackInt callbackInt, String... permissions){
        new PermissionHelper().request(fragment,callbackInt,permissions);
    }

    public static void checkRequest2(FragmentActivity activity, CallbackInt callbackInt, String... permissions){
        new PermissionHelper().request(activity,callbackInt,permissions);
    }

    /**
     * 权限判断
     * @param context
     * @param callbackInt
     * @param permissions
     */
    public static void check(FragmentActivity context, CallbackInt callbackInt, String... permissions){

        // When ConfigValue reports this channel, the request goes through showPermissionDesc
        // first, and checkRequest runs only if that step calls back. Otherwise the request starts
        // at once.
        if(ConfigValue.isHuaWeiChannel()) {
            showPermissionDesc(context,() ->{
                checkRequest(context,callbackInt,permissions);
            },permissions);
        } else {
            checkRequest(context,callbackInt,permissions);
        }
    }

    /**
     * Reports 0 as soon as one permission in the list is not granted and skips the rest. It
     * reports 1 only when every entry is granted, so an empty list reports 1. Example: for
     * [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE] with only write granted, both are checked
     * and 0 is reported. Entries are cast to String, so a non-String element throws
     * ClassCastException. A null callback only suppresses the report.
     */
    public static void checkPermission(Activity activity, CallbackInt callbackInt, List permissionList){
        boolean hasPermission = true;
        Iterator i = permissionList.iterator();
        while (i.hasNext()) {
            String permission = (String)i.next();
            hasPermission = hasPermission(activity,permission);
            if(!hasPermission){
                if(callbackInt!=null){
                    callbackInt.onBack(0);
                }

                return;
            }
        }

        if(callbackInt!=null){
            callbackInt.onBack(1);
        }
    }

    /**
     * The context argument is not used; the check runs against the application context. An
     * exception there is printed and the method returns false.
     */
    private static boolean hasPermission(Context context,String permission){
        try {
            return ContextCompat.checkSelfPermission(KBaseAgent.Companion.getContext().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private static WeakReference dialogRef;

    /**
     * Returns at once while dialogRef still holds a live dialog. Otherwise it collects the
     * permissions not yet granted, and when none are missing the callback runs directly.
     */
    private static void showPermissionDesc(Activity activity, Callback callback, String... permissions){
        if (dialogRef != null && (AlertDialogHelper)dialogRef.get() != null) return;

        List permissionList = Arrays.asList(permissions);
        List unPermissions = new ArrayList();
        Iterator i = permissionList.iterator();

        while (i.hasNext()) {
            String permission = (String)i.next();
            boolean hasPermission = hasPermission(activity,permission);
            if(!hasPermission)unPermissions.add(permission);
        }

        if(unPermissions.size() == 0){
            if(callback!=null){
                callback.callback();
            }
            return;
        }

        // The handler runs the callback only on CONFIRM, then drops dialogRef so a later call is
        // not blocked.
        AlertDialogCallback ad = (event) -> {
            boolean confirmed = event == AlertDialogEvent.CONFIRM;
            if(confirmed && callback != null)callback.callback();
            if (dialogRef != null) {
                dialogRef.clear();
                dialogRef = null;
            }
        };
        // The handler is invoked right away with CONFIRM, so the callback also runs here when
        // permissions are missing.
        ad.callback(AlertDialogEvent.CONFIRM);
    }
    private static CustomDialog customDialog = null;
    public static void requestPermissionDesc(FragmentActivity activity, CallbackInt callbackInt, String... permissions){
        new PermissionHelper().request(activity,callbackInt,permissions);
    }
    /**
     * True only when both fine and coarse location are granted; either one missing gives false.
     */
    public static Boolean locationIsOpen(Activity activity){
        boolean fine_location = hasPermission(activity,Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse_location = hasPermission(activity,Manifest.permission.ACCESS_COARSE_LOCATION);
        if(fine_location&&coarse_location)return true;
        return false;
    }

    /**
     * Same check as the private overload, for callers that have no context at hand.
     */
    public static boolean hasPermission(String permission){
        try {
            return ContextCompat.checkSelfPermission(KBaseAgent.Companion.getContext().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
