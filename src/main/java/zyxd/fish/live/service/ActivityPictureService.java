package zyxd.fish.live.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import c.f.b.i;
import c.l.g;
import c.l_2;

import com.callenia.baselibrary.utils.ImageCacheUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.io.File;

import zyxd.fish.live.d.c_2;

@l_2
public final class ActivityPictureService extends IntentService {
    private final String logTag = "首页活动广告图下载：";

    public ActivityPictureService() {
        super("activitypicservice");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent gives a null URL, which is treated like a blank one below.
        String actUrl = intent == null ? null : intent.getStringExtra("actUrl");
        LogUtil.d(this.logTag, i.a("下载活动图片：", (Object) actUrl));
        try {
            CharSequence charSequence = actUrl;
            // z stays true for a null URL so nothing is downloaded; otherwise g.a decides.
            boolean z = true;
            if (charSequence != null) {
                z = g.a(charSequence);
            }
            if (!z) {
                File cacheFileTo4x = ImageCacheUtils.getCacheFileTo4x((Context) ZyBaseAgent.getApplication(), actUrl);
                i.b(cacheFileTo4x, "getCacheFileTo4x(ZyBaseAgent.getApplication(), actUrl)");
                LogUtil.d(this.logTag, "存储活动图片：");
                saveSplashImage(cacheFileTo4x);
                // Runs only after saveSplashImage returned without throwing.
                c_2.a.H(actUrl);
                LogUtil.d(this.logTag, i.a("Glide-下载活动图片：", cacheFileTo4x));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(this.logTag, i.a("Glide-下载活动图异常：", e));
        }
    }

    /**
     * Every call targets the same destination, daltavia_splash/homeactivity.jpg under external
     * storage.
     */
    public final void saveSplashImage(File file) {
        i.d(file, "file");
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        i.b(externalStorageDirectory, "getExternalStorageDirectory()");
        File file2 = new File(externalStorageDirectory, "daltavia_splash");
        LogUtil.d(this.logTag, "保存图片到指定地址---" + file + "---" + externalStorageDirectory + "---" + file2);
        // Creates the folder on first use.
        if (!file2.exists()) {
            file2.mkdirs();
        }
        zyxd.fish.live.utils.c_2.a(file, new File(file2, "homeactivity.jpg"));
    }
}
