/*
 * Once storage permission is granted, lets the user pick up to nine images or videos from the
 * gallery and returns their local file paths through a CallbackListString. The activity comes from
 * ZyBaseAgent, not from the caller. The last selection is kept in tempMediaList and passed back to
 * the picker as preselected items until resetMediaList() drops it. isVideo is static, so all
 * instances share it and it reflects the most recent selection.
 */
package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.CallbackListString;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class UploadDynamicManager {

    private final String TAG = "UploadDynamicManager_";
    /**
     * Reset to false each time permission is granted, and set to true when the first picked item
     * is a video.
     */
    private static boolean isVideo = false;
    private List tempMediaList;
    private boolean cameraState = false;

    /**
     * The camera entry is offered only when neither the forbid flag nor the close-camera flag is
     * set. setCameraState can override this later.
     */
    public UploadDynamicManager() {
        if(ConfigValue.isForbidCamera() || ConfigValue.isCloseCamera()){
            cameraState = false;
        }else{
            cameraState = true;
        }
    }

    public void setCameraState(boolean cameraState) {
        this.cameraState = cameraState;
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Clears and releases the remembered selection, so the next gallery opens with nothing
     * preselected.
     */
    public void resetMediaList(){
        if(tempMediaList != null){
            tempMediaList.clear();
            tempMediaList = null;
        }
    }

    /**
     * 获取本地路径
     * @param callback
     */
    public void getMediaLocalPath(CallbackListString callback) {
        applyPermission(callback);
    }


    private void applyPermission(CallbackListString callback) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        // Does nothing when AppUtils.isPageFinish reports the current activity as finished.
        if (AppUtils.isPageFinish(activity)) return;
        CallbackInt ci =  (i) -> {
            // Only result 1 opens the gallery; any other value ends the flow without calling back.
            if (i == 1) {
                isVideo = false;
                openAlbum(activity,callback);
            }
        };

        if(ConfigValue.isForbidCamera()){
            PermissionAgent.checkRequest(activity, ci, "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE");
        }else{
            PermissionAgent.checkRequest(activity, ci, "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    private void openAlbum(Activity activity, CallbackListString callback) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofAll())
                .imageEngine(new GlideEngine())
                .maxSelectNum(9)//总共可以选择几张
                .selectionMode(PictureConfig.MULTIPLE)//多选模式
                .videoMaxSecond(15)//视频15秒
                .videoMinSecond(5)//最短5秒
                .isCamera(cameraState)
                .maxVideoSelectNum(1)//一次只能选择1个视频
                .isCompress(true)//是否压缩
                .isWeChatStyle(true)//仿微信效果
                .compressQuality(80)//压缩质量%
                .selectionData(tempMediaList)
                .minimumCompressSize(200)//大于200kb的图片才压缩
                .withAspectRatio(1,1)//裁剪比例
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List tempList) {
                        // The picker's result replaces the remembered selection even when no
                        // callback is set.
                        tempMediaList = tempList;
                        if (callback != null) {
                            List localPathResult = getIconLocalPathResult(tempList);
                            callback.onCallback(localPathResult);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 每个文件依次取压缩路径、真实路径、AndroidQ路径、原路径、裁剪路径中第一个不为空的路径
     * @param list
     * @return
     */
    private List getIconLocalPathResult(List list) {
        // Returns null, not an empty list, for a null or empty result.
        if (list == null || list.size() == 0) return null;
        // Only the first item's MIME type decides isVideo, and this method never sets it back to
        // false.
        String mimeType = ((LocalMedia)list.get(0)).getMimeType();
        if (!TextUtils.isEmpty(mimeType) && mimeType.contains("video")) {
            isVideo = true;
        }
        List<String> iconPathList = new ArrayList<>();
        // Items that are null or have no non-empty path are skipped, so the result can be shorter
        // than the input. Example: an item with an empty compress path and real path "/a.jpg"
        // contributes "/a.jpg".
        for (LocalMedia iconMedia : (List< LocalMedia>) list) {
            if (iconMedia == null) continue;
            String compressPath = iconMedia.getCompressPath();
            if (!TextUtils.isEmpty(compressPath)) {
                iconPathList.add(compressPath);
                continue;
            }
            String realPath = iconMedia.getRealPath();
            if (!TextUtils.isEmpty(realPath)) {
                iconPathList.add(realPath);
                continue;
            }
            String androidQToPath = iconMedia.getAndroidQToPath();
            if (!TextUtils.isEmpty(androidQToPath)) {
                iconPathList.add(androidQToPath);
                continue;
            }
            String path = iconMedia.getPath();
            if(!TextUtils.isEmpty(path)){
                iconPathList.add(path);
                continue;
            }
            String cutPath = iconMedia.getCutPath();
            if (!TextUtils.isEmpty(cutPath)) {
                iconPathList.add(cutPath);
                continue;
            }
        }
        return iconPathList;
    }
}
