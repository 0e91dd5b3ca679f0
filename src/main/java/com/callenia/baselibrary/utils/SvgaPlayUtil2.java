/*
 * Plays an SVGA animation from a URL into an SVGAImageView, either once or looping. Each play call
 * first runs clear() to release the previous animation, stream and dialog, then holds the view
 * behind a SoftReference and starts parsing. When a cached file exists it is read through a
 * FileInputStream kept in a field; otherwise the parser decodes straight from the URL.
 * prepareCallback fires after the animation starts. finishCallback fires on parse errors, on a
 * null view, or at the end of a single play, and a single play can also finish the current
 * activity.
 */
package com.callenia.baselibrary.utils;

import android.app.Activity;

import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.dialog.CustomDialog;
import com.callenia.baselibrary.helper.SvgaDownloadHelper;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URL;

public class SvgaPlayUtil2{

    private final String TAG = "SvgaPlayUtil2_";
    private Callback prepareCallback;//预加载完毕回调
    private Callback finishCallback;//动画播放完毕回调
    /**
     * The view can be reclaimed while only this reference holds it, so every use checks get() for
     * null.
     */
    private SoftReference animationRef;//播放的动画
    private CustomDialog customDialog;
    /**
     * Set only while a cached file is being decoded; clear() closes it and nulls it.
     */
    private FileInputStream                inputStream;
    private int mBgResId;

    public void setPrepareCallback(Callback prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    public void setFinishCallback(Callback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Closes the stream, stops the animation and restores mBgResId when it is nonzero, then
     * dismisses the dialog. Each step is guarded by a null check, so calling it twice, or before
     * any play, does nothing extra.
     */
    public void clear() {
        try {
            if (inputStream != null) {
                if(ConfigValue.openLog())LogUtil.d(TAG,"svgaPlayUtils2 关闭当前的输入流");
                inputStream.close();
                inputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (animationRef != null) {
            SVGAImageView animationView = (SVGAImageView) animationRef.get();
            if (animationView != null) {
                animationView.stopAnimation();
                // 还原
                if (mBgResId != 0) {
                    animationView.setImageResource(mBgResId);
                    mBgResId = 0;
                }
            }
            animationRef = null;
        }
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }

    }

    /**
     * 播放网络动画
     * @param animationView
     * @param url
     */
    public void playUrlLoop(SVGAImageView animationView, String url) {
        // Clearing first stops any running animation and closes the previous stream before a new
        // one is opened.
        clear();
        animationRef = new SoftReference(animationView);
        // The shared parser is initialised with the app context before each use.
        SVGAParser.Companion.shareParser().init(KBaseAgent.Companion.getContext());
        // finish is false and isLoop is true, so a looping play never closes the page.
        startPlayUrlLoop(animationView,url, SVGAParser.Companion.shareParser(),false,true);
    }

    /**
     * 播放url
     * @param animationView
     * @param finish 播放完毕后是否关闭当前页面
     */
    public void playUrl(SVGAImageView animationView, String url,boolean finish) {
        clear();

        animationRef = new SoftReference(animationView);
        SVGAParser.Companion.shareParser().init(KBaseAgent.Companion.getContext());
        startPlayUrlLoop(animationView,url, SVGAParser.Companion.shareParser(),finish,false);
    }

    /**
     * The URL is queued with SvgaDownloadHelper whether or not a cached file exists. The existence
     * check only decides the logging here and the decode source below. Any exception, such as a
     * malformed URL or a file that cannot be opened, is caught and reported through
     * finishCallback.
     */
    private void startPlayUrlLoop(SVGAImageView animationView,String url,final SVGAParser parser,boolean finish,boolean isLoop) {
        try {
            SvgaDownloadHelper downloadHelper =new SvgaDownloadHelper();
            File file = downloadHelper.getCacheFile(url);
            if (file != null && file.exists()) {
                downloadHelper.addTask(url);
                if(ConfigValue.openLog())LogUtil.print(TAG,"当前下载的文件缓存路径：" + file.getAbsolutePath());
            }else{
                downloadHelper.addTask(url);
            }

            if(ConfigValue.openLog())LogUtil.print(TAG,"startPlayUrlLoop init:" + url);
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // The parsed entity is handed on with the same finish and loop flags given to
                    // this method.
                    playUrlVideoEntity(animationView,svgaVideoEntity,finish,isLoop);
                }

                @Override
                public void onError() {
                    if(ConfigValue.openLog())LogUtil.print(TAG,"startPlayUrlLoop init:onError");
                    if (finishCallback != null) {
                        finishCallback.callback();
                    }
                }
            };
            //解析资源
            if (file != null && file.exists()) {
                // The cached file is decoded under a key that SVGACache builds from the URL. The
                // stream is kept in the field so clear() can close it later.
                String cacheKey = SVGACache.INSTANCE.buildCacheKey(url);
                inputStream = new FileInputStream(file);
                parser.decodeFromInputStream(inputStream , cacheKey, parseCompletion, true, null, url);
            } else {
                // With no cached file, the parser fetches and decodes the URL itself.
                parser.decodeFromURL(new URL(url), parseCompletion, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (finishCallback != null) {
                finishCallback.callback();
            }
        }
    }

    private void playUrlVideoEntity(SVGAImageView animationView, SVGAVideoEntity svgaVideoEntity, boolean finish , boolean isLoop) {
        if(ConfigValue.openLog())LogUtil.print(TAG,"startPlayUrlLoop init:onComplete");
        // A null view ends the play through finishCallback without starting anything.
        if(animationView == null){
            if (finishCallback != null) {
                finishCallback.callback();
            }
            return;
        }
        animationView.setVideoItem(svgaVideoEntity);
        // 设置动画播放结束后不保留最后一帧
        animationView.setFillMode(SVGAImageView.FillMode.Clear);
        // For SVGAImageView, 0 loops repeats indefinitely and 1 plays once.
        if (isLoop) {
            animationView.setLoops(0);//设置循环模式
        } else {
            animationView.setLoops(1);//设置循环模式
        }
        animationView.startAnimation();

        if (prepareCallback != null) {
            prepareCallback.callback();
        }

        // The callback is set after startAnimation. Only onFinished acts; the other handlers only
        // log.
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
                if(ConfigValue.openLog())LogUtil.print(TAG,"startPlayUrlLoop init:onStep");
            }

            @Override
            public void onPause() {
                if(ConfigValue.openLog())LogUtil.print(TAG,"startPlayUrlLoop init:onPause");
            }

            @Override
            public void onRepeat() {
                if(ConfigValue.openLog())LogUtil.print(TAG,"startPlayUrlLoop init:onRepeat");
            }

            @Override
            public void onFinished() {
                if(ConfigValue.openLog())LogUtil.print(TAG,"startPlayUrlLoop init:onFinished");
                // For a single play, clear() stops the view and drops the reference and stream
                // before finishCallback runs. Looping plays keep their state.
                if(!isLoop){
                    //关闭流
                    clear();
                    if (finishCallback != null) {
                        finishCallback.callback();
                    }
                }

                // 播放完毕直接关闭当前页面
                if(finish) {
                    Activity activity = ZyBaseAgent.getActivity();
                    if(!AppUtils.isPageFinish(activity)){
                        activity.finish();
                        activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                    }
                }
            }
        });
    }
}
