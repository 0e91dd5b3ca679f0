/*
 * Opens the system picker for images, reads the picked media back from a result Intent, and opens
 * a full-screen preview of given image paths. openAlbum starts an ACTION_GET_CONTENT chooser under
 * request code CODE_SEND_IMAGE. getPhotoLocalPath and getLocalPhotoInfo read a result through
 * PictureSelector.obtainMultipleResult and choose one path per item. openPhoto wraps strings as
 * LocalMedia for PictureSelector's external preview, and no state is held beyond the request code.
 */
package zyxd.fish.imnewlib.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNPhotoInfo;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMAlbumManager {

    /**
     * The activity's onActivityResult must compare against this value to recognise the result of
     * openAlbum.
     */
    public final static int CODE_SEND_IMAGE = 200;

    /**
     * Only the activity is forwarded to IMNRequestAgent.openAlbum.
     */
    public static void startOpenAlbum(Activity activity, int userId, int from) {
        IMNRequestAgent.openAlbum(activity);
    }

    /**
     * True only on API 29 (Q) or later when the manufacturer string, lowercased, equals huawei.
     */
    private static boolean isHuaweiQ() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                return "huawei".equals(manufacturer.toLowerCase());
            }
        }
        return false;
    }


    /**
     * 打开系统相册
     */
    public static void openAlbum(Activity mActivity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        mActivity.startActivityForResult(intent, CODE_SEND_IMAGE);
    }


    public static List<String> getPhotoLocalPath(Intent data) {
        // Returns null rather than an empty list for a missing Intent or an empty selection, so
        // callers must check for null.
        if (data == null) {
            return null;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list == null || list.size() == 0) {
            return null;
        }
        List<String> mList = new ArrayList<>();
        for (LocalMedia temp : list) {
            if (temp == null) {
                continue;
            }
            IMNLog.e("当前发送图片的宽高：" + temp.getWidth() + "_" + temp.getHeight());
            // Takes the first non-empty path in the order compressed, cropped, Android Q copy,
            // real, plain, and skips an item that has none, so the list can be shorter than the
            // selection. For example, an empty compress path with a cut path of /a.jpg yields
            // /a.jpg.
            if (!TextUtils.isEmpty(temp.getCompressPath())) {
                mList.add(temp.getCompressPath());
            } else if (!TextUtils.isEmpty(temp.getCutPath())) {
                mList.add(temp.getCutPath());
            } else if (!TextUtils.isEmpty(temp.getAndroidQToPath())) {
                mList.add(temp.getAndroidQToPath());
            } else if (!TextUtils.isEmpty(temp.getRealPath())) {
                mList.add(temp.getRealPath());
            } else if (!TextUtils.isEmpty(temp.getPath())) {
                mList.add(temp.getPath());
            }
        }
        return mList;
    }


    public static List<IMNPhotoInfo> getLocalPhotoInfo(Intent data) {
        if (data == null) {
            return null;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list == null || list.size() == 0) {
            return null;
        }
        List<IMNPhotoInfo> mList = new ArrayList<>();
        for (LocalMedia temp : list) {
            if (temp == null) {
                continue;
            }
            // Width and height are copied before any path is chosen, and an item with no path is
            // dropped along with its size.
            IMNPhotoInfo photoInfo = new IMNPhotoInfo();
            photoInfo.setWidth(temp.getWidth());
            photoInfo.setHeight(temp.getHeight());
            IMNLog.e("当前发送图片的宽高：" + temp.getWidth() + "_" + temp.getHeight());
            if (!TextUtils.isEmpty(temp.getCompressPath())) {
                photoInfo.setPath(temp.getCompressPath());
                mList.add(photoInfo);
            } else if (!TextUtils.isEmpty(temp.getCutPath())) {
                photoInfo.setPath(temp.getCutPath());
                mList.add(photoInfo);
            } else if (!TextUtils.isEmpty(temp.getAndroidQToPath())) {
                photoInfo.setPath(temp.getAndroidQToPath());
                mList.add(photoInfo);
            } else if (!TextUtils.isEmpty(temp.getRealPath())) {
                photoInfo.setPath(temp.getRealPath());
                mList.add(photoInfo);
            } else if (!TextUtils.isEmpty(temp.getPath())) {
                photoInfo.setPath(temp.getPath());
                mList.add(photoInfo);
            }


        }
        return mList;
    }

    /**
     * @param path         网络url、path、uri
     */
    public static void openPhoto(Activity mActivity, List<String> path, int requestCode) {
        // path must be non-null because it is iterated directly, and each entry becomes a
        // LocalMedia holding only that path.
        ArrayList<LocalMedia> images = new ArrayList<>();
        for (String s : path) {
            LocalMedia image = new LocalMedia();
            image.setPath(s);
            images.add(image);
        }
        // Opens the preview with download disabled and Glide as the image loader, under the
        // caller's requestCode.
        PictureSelector.create(mActivity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .setRequestedOrientation(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(requestCode, images);
    }
}
