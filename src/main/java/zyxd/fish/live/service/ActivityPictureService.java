/*
 * Background IntentService that takes an image URL from the "actUrl" extra, resolves it to a
 * locally cached file through ImageCacheUtils, copies that file to a fixed path on external
 * storage and then records the URL in CacheData. onHandleIntent runs these steps in order and
 * delegates the copy to saveSplashImage. Any exception in them is printed and logged instead of
 * ending the service with an error.
 */
package zyxd.fish.live.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.callenia.baselibrary.utils.FileUtil;
import com.callenia.baselibrary.utils.ImageCacheUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.io.File;

import zyxd.fish.live.data.CacheData;

public final class ActivityPictureService extends IntentService {
    private final String logTag = "首页活动广告图下载：";

    public ActivityPictureService() {
        // The string given to the IntentService constructor names its worker thread.
        super("activitypicservice");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is treated like a missing extra: actUrl stays null and nothing is saved.
        String actUrl = intent == null ? null : intent.getStringExtra("actUrl");
        LogUtil.d(this.logTag, "下载活动图片：" + actUrl);
        try {
            // blank stays true for a null URL so nothing is downloaded; otherwise StringsKt.isBlank decides.
            boolean blank = true;
            if (actUrl != null) {
                blank = StringsKt.isBlank(actUrl);
            }
            if (!blank) {
                File cacheFileTo4x = ImageCacheUtils.getCacheFileTo4x(ZyBaseAgent.getApplication(), actUrl);
                Intrinsics.checkNotNullExpressionValue(cacheFileTo4x, "getCacheFileTo4x(ZyBaseAgent.getApplication(), actUrl)");
                LogUtil.d(this.logTag, "存储活动图片：");
                saveSplashImage(cacheFileTo4x);
                // The URL is recorded only after the copy call returns, so an exception thrown by
                // either earlier step leaves the previous value in CacheData.
                CacheData.INSTANCE.setActivityPicUrl(actUrl);
                LogUtil.d(this.logTag, "Glide-下载活动图片：" + cacheFileTo4x);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(this.logTag, "Glide-下载活动图异常：" + e);
        }
    }

    /**
     * Every call targets the same destination, daltavia_splash/homeactivity.jpg under external
     * storage.
     */
    public final void saveSplashImage(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "getExternalStorageDirectory()");
        File splashDir = new File(externalStorageDirectory, "daltavia_splash");
        LogUtil.d(this.logTag, "保存图片到指定地址---" + file + "---" + externalStorageDirectory + "---" + splashDir);
        // mkdirs also creates any missing parent directories.
        if (!splashDir.exists()) {
            splashDir.mkdirs();
        }
        FileUtil.copyFile(file, new File(splashDir, "homeactivity.jpg"));
    }
}
