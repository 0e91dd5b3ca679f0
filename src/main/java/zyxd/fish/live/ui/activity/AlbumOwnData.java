/*
 * Fetches the current user's album through RequestManager and keeps the resulting photo links in a
 * static list shared by every caller. requestPhotoList asks for the user's own picture-or-video
 * list, rebuilds photoList from the response, then posts the callback to ZyBaseAgent.HANDLER with
 * that same list object. getPhotoList returns whatever the last handled response left there, or
 * null before any.
 */
package zyxd.fish.live.ui.activity;

import com.callenia.baselibrary.bean.PicOrVideoList;
import com.callenia.baselibrary.callback.CallbackListString;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

public class AlbumOwnData {
    /**
     * One list object is reused across requests, so lists already handed to callbacks change when
     * a later response is handled.
     */
    private static List<String> photoList;

    public static List<String> getPhotoList() {
        return photoList;
    }

    public static void requestPhotoList(CallbackListString callback) {
        // The user id is passed as both ids, asking for the user's own album.
        final long mId = CacheData.INSTANCE.getMUserId();
        RequestManager.getPicOrVideoList(mId, mId, null, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int requestCode) {
                super.onFail(msg, code, requestCode);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                // A null or non-PicOrVideoList response ends here without calling the callback,
                // and photoList keeps its old contents.
                if (data == null) {
                    return;
                }

                if (data instanceof PicOrVideoList) {
                    List<String> tempList = new ArrayList<>();
                    // The list is cleared in place rather than replaced, keeping the same object
                    // that earlier callbacks received.
                    if (photoList != null) {
                        photoList.clear();
                    } else {
                        photoList = new ArrayList<>();
                    }
                    PicOrVideoList photoInfo = (PicOrVideoList) data;
                    // Names from getC come before names from getB, which fixes the order of photos
                    // in the result.
                    List<String> photoLinkOne = photoInfo.getC();
                    if (photoLinkOne != null && photoLinkOne.size() > 0) {
                        tempList.addAll(photoLinkOne);
                    }
                    List<String> photoLinkTwo = photoInfo.getB();
                    if (photoLinkTwo != null && photoLinkTwo.size() > 0) {
                        tempList.addAll(photoLinkTwo);
                    }
                    if (tempList.size() > 0) {
                        for (String str : tempList) {
                            // Each link is the getA prefix, the user id, an underscore and the
                            // name; for prefix "p/", id 42 and name "a.jpg" the link is
                            // "p/42_a.jpg".
                            String photoLink = photoInfo.getA() + mId + "_" + str;
                            LogUtil.logLogic("相册信息链接：" + photoLink);
                            photoList.add(photoLink);
                        }
                    }


                    // The callback receives the shared photoList itself, not a copy, and is
                    // skipped if null.
                    ZyBaseAgent.HANDLER.post(() -> {
                        if (callback != null) {
                            callback.onCallback(photoList);
                        }
                    });

                }
            }
        });
    }

}
