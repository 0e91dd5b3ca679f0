/*
 * Once storage permission is granted, lets the user pick one image from the gallery, crop it to a
 * square and compress it, then returns one local path through a CallbackString. Crop and
 * compression settings are fixed. Whether the camera entry appears comes from the static
 * isShowCamera flag, which all instances share. A result over the size limit is rejected with a
 * toast instead of being returned.
 */
package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackString;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class UploadIconManager {

    private final String TAG = "UploadIconManager_";
    /**
     * Once openAlbum turns this off because the camera is forbidden, it stays off for every later
     * call until setIsShowCamera(true) is called.
     */
    private static boolean isShowCamera = true;
    public static void setIsShowCamera(boolean isShowCamera) {
        UploadIconManager.isShowCamera = isShowCamera;
    }

    /**
     * 获取照片本地路径
     * @param activity
     * @param callbackString
     */
    public void getIconLocalPath(Activity activity, CallbackString callbackString) {
        // Returns silently for a null or finishing activity. Otherwise the activity is cast to
        // FragmentActivity, which throws if it is not one.
        if (activity == null || activity.isFinishing()) return;
        applyPermission((FragmentActivity) activity,callbackString);
    }


    private void applyPermission(FragmentActivity activity,CallbackString callbackString) {

        // The gallery opens only for result 1; any other value ends without calling back.
        PermissionAgent.checkRequest(activity, (i) -> {
            if (i == 1) {
                openAlbum(activity,callbackString);
            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    private void openAlbum(Activity activity,CallbackString callbackString) {

        // Only turns the flag off; this method never sets it back to true.
        if(ConfigValue.isForbidCamera()) {//判断是否需要相机
            UploadIconManager.setIsShowCamera(false);
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选模式
                .isCompress(true)//是否压缩
                .scaleEnabled(true)//是否可缩放
                .isEnableCrop(true)//是否裁剪
                .compressQuality(100)
                .minimumCompressSize(200)//大于200kb的图片进行压缩 minimumCompressSize
                .cropWH(500, 500)//裁剪的宽高
                .cropImageWideHigh(500, 500)
                .isWeChatStyle(true)
                .scaleEnabled(true)//裁剪是否可放大缩小图片 scaleEnabled()是否可缩放操 作
                .cutOutQuality(100)//裁剪存储质量压缩
                .withAspectRatio(1, 1)//裁剪比例
                .rotateEnabled(true)//裁剪是否可以旋转图片 rotateEnabled()
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .freeStyleCropEnabled(true)//裁剪框可调整大小
                .isCamera(isShowCamera)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        // Without a callback, the picked result is ignored.
                        if (callbackString != null) {
                            String tempIconPath = getIconLocalPathResult(result);
                            // Compares FileUtil.getFileOrFilesSize with size type 2 against a
                            // limit of 500. Above it the user sees a toast and the callback is not
                            // called.
                            if (FileUtil.getFileOrFilesSize(tempIconPath, 2) > 500.0){
                                ToastUtil.showToast("文件过大，换一个试试哦");
                                return;
                            }
                            callbackString.onBack(tempIconPath);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 依次取压缩路径、真实路径、AndroidQ路径、原路径、裁剪路径中第一个不为空的路径
     * @param list
     * @return
     */
    private String getIconLocalPathResult(List list) {
        // The loop moves past an item only when it is null or has no non-empty path, so the first
        // usable item wins. Null or empty input, or no usable path at all, gives null.
        if (list == null || list.size() == 0) return null;
        for (LocalMedia iconMedia : (List< LocalMedia>) list) {
            if (iconMedia == null) continue;
            String compressPath = iconMedia.getCompressPath();
            if (!TextUtils.isEmpty(compressPath)) {
                return compressPath;
            }
            String realPath = iconMedia.getRealPath();
            if (!TextUtils.isEmpty(realPath)) {
                return realPath;
            }
            String androidQToPath = iconMedia.getAndroidQToPath();
            if (!TextUtils.isEmpty(androidQToPath)) {
                return androidQToPath;
            }
            String path = iconMedia.getPath();
            if(!TextUtils.isEmpty(path)){
                return path;
            }
            String cutPath = iconMedia.getCutPath();
            if (!TextUtils.isEmpty(cutPath)) {
                return cutPath;
            }
        }
        return null;
    }
}
