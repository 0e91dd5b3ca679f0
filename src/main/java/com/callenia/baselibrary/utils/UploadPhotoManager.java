/*
 * Lets a caller pick images only from the gallery through static methods, returning local file
 * paths. Either getIconLocalPath overload checks the activity, writes the selection limits into
 * static fields, requests storage permission, and opens the gallery only when the permission
 * callback reports 1. Because the limits and the camera flag are static, every caller shares them
 * and openAlbum uses whatever the most recent call stored. The result is reduced to one path per
 * item and passed with the raw list to the callback.
 */
package com.callenia.baselibrary.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.CallbackListStringMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadPhotoManager {
    /**
     * Static and shared by all callers; the overload without limits restores 0 to 5 before each
     * use.
     */
    private static int maxSelect = 5;
    private static int minSelect = 0;
    /**
     * Once openAlbum forces this to false because the camera is forbidden, it stays false for
     * every later caller until setIsCamera(true) is called.
     */
    private static boolean isCamera = true;

    public static void setIsCamera(boolean isCameras) {
        isCamera = isCameras;
    }

    @SuppressLint("CheckResult")
    public static void getIconLocalPath(Activity activity, List oldLocalMedias, CallbackListStringMedia callback) {
        // Only isFinishing is checked here, not isDestroyed, and an early return means the
        // callback is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        minSelect = 0;
        // Written before the permission request so that the asynchronous openAlbum later reads
        // these values, unless another caller overwrites them first.
        maxSelect = 5;
        // The activity must be a FragmentActivity because of this cast.
        applyPermission(  (FragmentActivity) activity, oldLocalMedias, callback);
    }

    @SuppressLint("CheckResult")
    public static void getIconLocalPath(Activity activity, List oldLocalMedias, int min, int max, CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The caller's bounds are stored as given, with no check that min does not exceed max.
        minSelect = min;
        maxSelect = max;
        applyPermission((FragmentActivity) activity, oldLocalMedias, callback);
    }

    @SuppressLint("CheckResult")
    private static void applyPermission(  FragmentActivity activity, List oldLocalMedias, CallbackListStringMedia callback) {
        CallbackInt permissionCallback = result -> {
            // Any result other than 1 ends here without opening the gallery or calling the
            // callback.
            if (result == 1) {
                openAlbum( activity, oldLocalMedias, callback);
            }
        };
        if (ConfigValue.isForbidCamera()) {
            PermissionAgent.checkRequest( activity, permissionCallback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            PermissionAgent.checkRequest( activity, permissionCallback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        }
    }

    private static void openAlbum(  Activity activity, List oldLocalMedias, CallbackListStringMedia callback) {
        // The forbid-camera setting overrides the flag from setIsCamera.
        if (ConfigValue.isForbidCamera())  isCamera = false;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(new GlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(maxSelect) // 最大图片选择数量
                .isCompress(true)// 是否压缩
                .selectionData(oldLocalMedias)// 是否传入已选图片
                .minSelectNum(minSelect)
                .compressQuality(50) // 压缩质量
                .minimumCompressSize(200)// 小于200kb的图片不用压缩
                .withAspectRatio(1, 1)// 剪裁图片比例 1 : 1
                .isCamera(isCamera)// 是否显示拍照按钮
                .forResult(new OnResultCallbackListener() { // 结果回调onResult(List<LocalMedia> result) 回调
                    @Override
                    public void onResult(List result) {
                        // With a null callback the selection is dropped and not parsed.
                        if (callback != null) {
                            List paths = getIconLocalPathResult(result);
                            callback.onCallback(paths, result);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 提取所选图片的本地路径
     */
    private static List getIconLocalPathResult(final List result) {
        if (result == null || result.size() == 0) return null;
        int size = result.size();
        final List paths = new ArrayList<>();
        LocalMedia media;
        String path;
        for (int i = 0; i < size; i++) {
            media = (LocalMedia) result.get(i);
            if (media == null) {
                continue;
            }
            path = media.getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
                continue;
            }
            path = media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
                continue;
            }
            path = media.getAndroidQToPath();
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
                continue;
            }
            path = media.getPath();
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
                continue;
            }
            path = media.getCutPath();
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }
        return paths;
    }


}
