/*
 * Lets a caller pick images, videos or both from the device gallery with PictureSelector and get
 * back local file paths. Each public entry point resets the limits to their defaults, applies its
 * own limits and media type, then checks the activity, requests storage permission, and opens the
 * gallery only when the permission callback reports 1. The limits live in instance fields, so
 * openAlbum reads whatever the most recent entry point left there. On a finished selection,
 * parseSelectMediaResult turns each item into one path, and the callback gets both the paths and
 * the raw list.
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class UploadMediaManager {
    private final String TAG = "UploadMediaManager_";
    /**
     * Bounds on how many items may be selected; photoMax also decides between single and multiple
     * selection mode in openAlbum.
     */
    private int photoMax = 9;
    private int photoMin = 0;
    private int videoLengthMax = 15;
    private int videoLengthMin = 5;
    /**
     * resetConfig does not touch this field, so a direct call to openAlbum uses the type set by
     * the last entry point, or the int default if none has run.
     */
    private int mediaType;
    /**
     * Once openAlbum forces this to false because the camera is forbidden, nothing in this class
     * sets it back except setCameraState(true).
     */
    private boolean cameraState = true; // 拍照选项是否可见

    public void setCameraState(boolean cameraState) {
        this.cameraState = cameraState;
    }

    /**
     * Restores only the count and duration limits; mediaType and cameraState keep their values.
     */
    public void resetConfig() {
        photoMax = 9;
        photoMin = 0;
        videoLengthMax = 15;
        videoLengthMin = 5;
    }

    /**
     * 选择视频
     *
     * @param rvList 已选媒体列表
     * @param max    最大时长
     * @param min    最小时长
     */
    public void getVideoLocalPath(Activity activity, List rvList, int max, int min, CallbackListStringMedia callback) {
        // Resetting first keeps photo limits from an earlier call from leaking in, e.g. after
        // getPhotoLocalPath(.., 1, 0, ..) this call sees photoMax 9 again and so opens in multiple
        // mode.
        resetConfig();
        videoLengthMax = max;
        videoLengthMin = min;
        mediaType = PictureMimeType.ofVideo();
        getMediaLocalPath(activity, rvList, callback);
    }

    /**
     * 选择图片
     *
     * @param rvList   已选媒体列表
     * @param countMax 最大选择数量
     * @param countMin 最小选择数量
     */
    public void getPhotoLocalPath(Activity activity, List rvList, int countMax, int countMin, CallbackListStringMedia callback) {
        resetConfig();
        photoMax = countMax;
        photoMin = countMin;
        mediaType = PictureMimeType.ofImage();
        getMediaLocalPath(activity, rvList, callback);
    }

    /**
     * 可选框选照片、视频
     *
     * @param rvList   已选媒体列表
     * @param countMax 最大选择数量
     * @param countMin 最小选择数量
     * @param videoMax 视频最大时长
     * @param videoMin 视频最小时长
     */
    public void getPhotoVideoLocalPath(Activity activity, List rvList, int countMax, int countMin, int videoMax, int videoMin, CallbackListStringMedia callback) {
        resetConfig();
        photoMin = countMin;
        photoMax = countMax;
        videoLengthMin = videoMin;
        videoLengthMax = videoMax;
        mediaType = PictureMimeType.ofAll();
        getMediaLocalPath(activity, rvList, callback);
    }

    private void getMediaLocalPath(Activity activity, List rvList, CallbackListStringMedia callback) {
        // Returns without calling the callback, so the caller gets no result at all for a dead or
        // missing activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        applyPermission(activity, rvList, callback);
    }

    @SuppressLint("CheckResult")
    public void applyPermission(Activity activity, List rvList, CallbackListStringMedia callback) {
        CallbackInt permissionCallback = result -> {
            // Any result other than 1 ends here without opening the gallery or calling the
            // callback.
            if (result == 1) {
                openAlbum(activity, rvList, callback);
            }
        };
        if (ConfigValue.isForbidCamera()) {
            PermissionAgent.checkRequest((FragmentActivity) activity, permissionCallback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            PermissionAgent.checkRequest((FragmentActivity) activity, permissionCallback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public void openAlbum(Activity activity, List rvList, CallbackListStringMedia callback) {
        // Only photoMax 1 gives single mode; video-only calls leave photoMax at its reset value of
        // 9 and so open in multiple mode.
        int selectionMode = photoMax == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE; // 单张或者多选
        int maxVideoSelectNum = 1; // 单视频
        // The forbid-camera setting overrides whatever setCameraState chose, and the change sticks
        // on this instance.
        if (ConfigValue.isForbidCamera()) cameraState = false;
        PictureSelector.create(activity)
                .openGallery(mediaType)// 媒体类型
                .imageEngine(new GlideEngine())
                .maxSelectNum(photoMax)// 最大选择数量
                .minSelectNum(photoMin)// 最小选择数量
                .selectionMode(selectionMode)// 单选或多选
                .videoMaxSecond(videoLengthMax)// 视频最大时长（秒）
                .videoMinSecond(videoLengthMin)// 视频最小时长（秒）
                .maxVideoSelectNum(maxVideoSelectNum)
                .isCompress(true)
                .isWeChatStyle(true)
                .compressQuality(50)
                .selectionData(rvList)// 在原有集合基础上接着添加
                .isCamera(cameraState)
                .minimumCompressSize(200)// 小于200kb的图片不会被压缩
                .withAspectRatio(1, 1) // 剪裁图片比例
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        // With a null callback the selection is dropped and not parsed.
                        if (callback != null) {
                            List resultSelf = parseSelectMediaResult(result);
                            callback.onCallback(resultSelf, result);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Takes, for each item, the first non-empty path in the order compressed, real, Android Q
     * copy, plain, cropped; e.g. an item with an empty compressed path and real path "/a.jpg"
     * yields "/a.jpg". Null items and items with every path empty are skipped, so the output can
     * be shorter than the input, and a null or empty input gives null rather than an empty list.
     */
    public List parseSelectMediaResult(final List result) {
        if (result == null || result.size() == 0) return null;
        int size = result.size();
        final List rvList = new ArrayList<>();
        LocalMedia media;
        String path;
        for (int i = 0; i < size; i++) {
            media = (LocalMedia) result.get(i);
            if (media == null) {
                continue;
            }
            path = media.getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                rvList.add(path);
                continue;
            }
            path = media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                rvList.add(path);
                continue;
            }
            path = media.getAndroidQToPath();
            if (!TextUtils.isEmpty(path)) {
                rvList.add(path);
                continue;
            }
            path = media.getPath();
            if (!TextUtils.isEmpty(path)) {
                rvList.add(path);
                continue;
            }
            path = media.getCutPath();
            if (!TextUtils.isEmpty(path)) {
                rvList.add(path);
            }
        }
        return rvList;
    }

    /**
     * 根据第一个媒体判断是否为视频
     *
     * @param rvList 数据
     */
    public boolean isVideoMedia(List rvList) {
        if (rvList == null || rvList.size() == 0) {
            return false;
        }
        LocalMedia media = (LocalMedia) rvList.get(0);
        if (media == null) {
            return false;
        }
        String item = media.getMimeType();
        if (TextUtils.isEmpty(item)) {
            return false;
        }
        return item.contains("video");
    }
}
