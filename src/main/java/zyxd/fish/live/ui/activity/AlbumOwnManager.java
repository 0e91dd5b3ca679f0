/*
 * Drives the user's own album screen: it rebuilds a two-column grid of photos inside
 * R.id.albumContainer and uploads newly picked images. addPhoto hands the picked paths to
 * uploadToAliYun, which on a new thread uploads them one at a time through OssUploader, starting
 * each next upload from the previous callback and collecting the returned keys in
 * uploadOkPhotoNameInfo. When the paths run out, uploadToAppServer sends the joined keys to the
 * server and, whatever the outcome, closes the loading view and calls updatePhoto to redraw. Grid
 * cell 0 is the add tile, so a photo's index is its cell index minus one.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.UploadPhotoManager;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.dialog.PhotoDeleteDialog;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.OssUploadCallback;
import zyxd.fish.live.utils.OssUploader;

public class AlbumOwnManager implements AlbumOwnImpl {

    private static AlbumOwnManager ourInstance;
    private final String TAG = "AlbumOwnManager_";
    /**
     * Keys of files that uploaded, joined with '#'; reset to empty at the start of each batch and
     * read by uploadToAppServer when the batch ends.
     */
    private String uploadOkPhotoNameInfo;

    private AlbumOwnManager() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static AlbumOwnManager getInstance() {
        if (ourInstance == null) {
            synchronized (AlbumOwnManager.class) {
                ourInstance = new AlbumOwnManager();
            }
        }
        return ourInstance;
    }


    /**
     * 添加照片
     */
    @Override
    public void addPhoto(Activity activity) {
        // Only a non-empty selection starts an upload; its entries are the local paths uploaded
        // later.
        UploadPhotoManager.getIconLocalPath(activity, null, (list, key) -> {
            if (list != null && list.size() > 0) {
                uploadToAliYun(activity, list);
            }
        });
    }

    /**
     * 更新照片
     */
    @Override
    public void updatePhoto(Activity activity) {
        // The grid is rebuilt from scratch each time the fetch reports back; a null or finishing
        // activity discards the result.
        AlbumOwnData.requestPhotoList(list -> {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            LinearLayout albumContainer = activity.findViewById(R.id.albumContainer);
            albumContainer.removeAllViews();
            // photoList holds only real photo links, indexed from 0, and is what the click and
            // long-click handlers use.
            List<String> photoList = new ArrayList<>();
            if (list.size() > 0) {
                photoList.addAll(list);
            }
            //设置加号标识
            list = new ArrayList<>(list);
            list.add(0, "addIcon");
            //加载行数，每行两个
            int count = list.size();
            // Rows are count divided by two, rounded up: 3 photos plus the add tile give count 4
            // and 2 rows; 4 photos give count 5 and 3 rows, leaving the last right cell without an
            // image.
            int rows = count / 2;
            if (count % 2 != 0) {
                rows = rows + 1;
            }

            List<ImageView> imgList = new ArrayList<>();
            LogUtil.logLogic(TAG + "加载行数：" + rows);
            for (int i = 0; i < rows; i++) {
                View albumView = View.inflate(activity, R.layout.album_view, null);
                ImageView imgOne = albumView.findViewById(R.id.albumOne);
                ImageView imgTwo = albumView.findViewById(R.id.albumTwo);
                imgList.add(imgOne);
                imgList.add(imgTwo);
                albumContainer.addView(albumView);
            }
            int viewCount = imgList.size();
            LogUtil.logLogic(TAG + "照片数：" + count + "_视图数：" + viewCount);
            // Each row adds two views, so viewCount is at least count; cells past count get no
            // image or listeners.
            for (int i = 0; i < count; i++) {
                if (i < viewCount) {
                    String photo = list.get(i);
                    ImageView imageView = imgList.get(i);
                    // Cell 0 is the add tile, loaded with an empty URL and the video_verify_icon
                    // resource.
                    if (i == 0) {
                        GlideUtilNew.loadRound(imageView, "", GlideEnum.ALL, 5, R.mipmap.video_verify_icon);
                    } else {
                        GlideUtilNew.loadRound(imageView, photo, GlideEnum.ALL, 5);
                    }
                    clickPhoto(activity, imageView, i, photoList);
                    deletePhoto(activity, imageView, i, photoList);
                }
            }
        });
    }

    /**
     * 删除照片
     */
    @Override
    public void deletePhoto(Activity activity, ImageView imageView, int i, List<String> photoList) {
        // The add tile can't be deleted, so it gets no long-click listener.
        if (i == 0) {
            return;
        }
        imageView.setOnLongClickListener(v -> {
            // Cell index minus one gives the photo index, so cell 3 opens the dialog for photo 2;
            // out-of-range indexes show nothing.
            int position = (i - 1);
            if (position < photoList.size() && position >= 0) {
                // When the dialog reports a delete, the album is fetched and redrawn again,
                // provided the activity is still alive.
                PhotoDeleteDialog.Companion.setOnDeleteListener((index, type, photos) -> {
                    if (activity != null && !activity.isFinishing()) {
                        updatePhoto(activity);
                    }
                });
                PhotoDeleteDialog.Companion.show(activity, position, photoList);
            }
            // Returning true consumes the long press, so no click fires after it.
            return true;
        });
    }

    /**
     * 阿里云图片上传
     */
    @Override
    public void uploadToAliYun(Activity activity, List<String> photoList) {
        if (photoList == null || photoList.size() == 0) {
            return;
        }
        // The whole upload chain starts from a new background thread, and clearing
        // uploadOkPhotoNameInfo marks the start of a fresh batch.
        new Thread(() -> {
            MyLoadViewManager.getInstance().show(activity);
            uploadOkPhotoNameInfo = "";
            LogUtil.logLogic(TAG + "上传照片 开始");
            uploadToAliYunStart(activity, photoList, 0);
        }).start();
    }

    private void uploadToAliYunStart(Activity activity, List<String> photoList, int position) {
        // The chain ends once position passes the last path; the collected keys then go to the
        // server.
        if (position >= photoList.size()) {
            uploadToAppServer(activity, photoList);
        } else {
            String localPath = photoList.get(position);
            final long userId = CacheData.INSTANCE.getMUserId();
            // The name is the current millisecond time plus position, e.g. 1000 + 2 gives "1002",
            // and ".png" is added at upload.
            String fileName = String.valueOf((System.currentTimeMillis() + position));//文件名 除去后缀.png

            OssUploadCallback uploadCallback = new OssUploadCallback() {
                @Override
                public void uploadSuccess(String key, int code) {
                    // Keys are joined in upload order: after keys "k1" and "k2" the value is
                    // "k1#k2".
                    if (TextUtils.isEmpty(uploadOkPhotoNameInfo)) {
                        uploadOkPhotoNameInfo = key;
                    } else {
                        uploadOkPhotoNameInfo = uploadOkPhotoNameInfo + "#" + key;
                    }
                    int pos = position + 1;
                    uploadToAliYunStart(activity, photoList, pos);
                }

                @Override
                public void uploadFail(String key) {
                    // A failed file is skipped, not retried, and leaves no key, so the batch still
                    // reaches uploadToAppServer even when every upload fails, sending an empty
                    // string.
                    int pos = position + 1;
                    uploadToAliYunStart(activity, photoList, pos);
                }

                @Override
                public void uploadProgress(long progress, long max) {

                }
            };
            // Files go under the "personal_img/" prefix; the key returned in the callback, not
            // this name, is what gets recorded.
            OssUploader.INSTANCE.upload("personal_img/", (fileName + ".png"), localPath, 1, uploadCallback, activity, userId);
        }
    }

    /**
     * 上传阿里云图片完成 上传服务器
     */
    @Override
    public void uploadToAppServer(Activity activity, List<String> photoList) {
        final long mId = CacheData.INSTANCE.getMUserId();
        // The joined keys are sent with the user id and 0 in a new UploadPersonImage.
        RequestManager.uploadPersonImage(new UploadPersonImage(mId, 0, uploadOkPhotoNameInfo), new RequestBack() {
            @Override
            public void onFail(String msg, int code, int requestCode) {
                super.onFail(msg, code, requestCode);
                MyLoadViewManager.getInstance().close();
                // Success and failure both close the loading view and redraw the album from a
                // fresh fetch.
                updatePhoto(activity);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                MyLoadViewManager.getInstance().close();
                updatePhoto(activity);
            }
        });
    }

    /**
     * 点击照片
     */
    @Override
    public void clickPhoto(Activity activity, ImageView imageView, int i, List<String> photoList) {
        imageView.setOnClickListener(v -> {
            int position = i;
            // Tapping cell 0 opens the picker through addPhoto instead of a preview.
            if (position == 0) {
                addPhoto(activity);
                return;
            }
            // Other cells preview photoList at cell index minus one; a cell with no photo behind
            // it does nothing.
            position = (position - 1);
            if (position >= photoList.size()) {
                return;
            }
            AppUtil.showPhotoPreview(photoList, position);
        });
    }

}
