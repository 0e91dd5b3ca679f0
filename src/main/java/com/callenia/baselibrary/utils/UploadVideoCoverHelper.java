/*
 * Lets a caller pick a single video from the gallery and get back its local path, with the
 * duration limits either left at the defaults of 5 to 15 seconds or set by the caller. Both
 * getVideoLocalPath overloads reset the limits, store the video type, check the activity, request
 * storage permission, and open the gallery only when the permission callback reports 1. openAlbum
 * reads only the two duration fields from this state and fixes everything else in the builder. The
 * selection is reduced to one path per item and handed, with the raw list, to the callback.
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

public class UploadVideoCoverHelper {
    private final String TAG = "UploadVideoCoverHelper_";
    /**
     * openAlbum always passes 1 as the selection count, so these two values do not affect the
     * gallery.
     */
    private int photoMax = 9;
    private int photoMin = 0;
    private int videoLengthMax = 15;
    private int videoLengthMin = 5;
    /**
     * Stored by both entry points, but openAlbum always passes the video type to openGallery
     * itself.
     */
    private int mediaType;
    private boolean cameraState = true; // 拍照选项是否可见

    /**
     * Restores only the count and duration limits; mediaType keeps its value.
     */
    public void resetConfig() {
        photoMax = 9;
        photoMin = 0;
        videoLengthMax = 15;
        videoLengthMin = 5;
    }

    /**
     * 使用默认时长选择视频
     *
     * @param rvList 已选媒体列表
     */
    public void getVideoLocalPath(Activity activity, List rvList, CallbackListStringMedia callback) {
        // Resetting first also undoes durations stored by an earlier call with custom limits, so
        // this call always uses 5 to 15 seconds.
        resetConfig();
        mediaType = PictureMimeType.ofVideo();
        getMediaLocalPath(activity, rvList, callback);
    }

    /**
     * 选择视频
     *
     * @param rvList 已选媒体列表
     * @param max    最大时长
     * @param min    最小时长
     */
    public void getVideoLocalPath(Activity activity, List rvList, int max, int min, CallbackListStringMedia callback) {
        resetConfig();
        // Durations are stored as given, with no check that min does not exceed max.
        videoLengthMax = max;
        videoLengthMin = min;
        mediaType = PictureMimeType.ofVideo();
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

        PermissionAgent.checkRequest((FragmentActivity) activity, permissionCallback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    /**
     * Calling this directly uses the duration fields as the last entry point left them, or their
     * initial 5 and 15 if none has run.
     */
    public void openAlbum(Activity activity, List rvList, CallbackListStringMedia callback) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .maxVideoSelectNum(1) // 视频最大
                .maxSelectNum(1) // 最大图片选择数量
                .compress(true)
                .videoMaxSecond(videoLengthMax)// 选择视频最大时长
                .videoMinSecond(videoLengthMin)// 选择视频最小时长
                .enableCrop(false)// 是否裁剪
                .withAspectRatio(876, 1000)// 剪裁图片比例 876 : 1000
                .loadImageEngine(new GlideEngine())// 外部传入图片加载引擎，必传项 GlideEngine 框架
                .forResult(new OnResultCallbackListener() { // 结果回调onResult(List<LocalMedia> result) 回调
                    @Override
                    public void onResult(List result) {
                        // With a null callback the selection is dropped and not parsed.
                        if (callback != null)  {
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
     * For each item, keeps the first non-empty path in the order compressed, real, Android Q copy,
     * plain, cropped, e.g. empty compressed and real paths with an Android Q path "/v.mp4" gives
     * "/v.mp4". Null items and items with every path empty are skipped, and a null or empty input
     * returns null rather than an empty list.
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

}
