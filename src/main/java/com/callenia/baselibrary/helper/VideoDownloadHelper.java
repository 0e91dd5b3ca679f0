/*
 * Downloads files by URL into a named folder under the app's external files directory, on one
 * background HandlerThread, and reports each result to an IDownloadListener. addTask answers at
 * once from an existing cache file and otherwise posts an add event. The worker keeps dataMap of
 * pending URLs with their attempt counts, and each down event picks one URL, downloads it and
 * posts the next down event. The loop ends by quitting the thread when no URL is left, and the
 * next addTask starts a new thread. Cache names come from SVGACache.buildCacheKey plus the URL's
 * extension, except in the "effect_license" folder, where slashes are simply removed.
 */
package com.callenia.baselibrary.helper;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.FileUtil;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.opensource.svgaplayer.SVGACache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class VideoDownloadHelper {
    /**
     * Message codes: add carries a URL in obj, and down asks the worker to download the next
     * pending URL.
     */
    private final int event_add = 0;
    private final int event_down = 1;

    /**
     * Both are created by initTask and cleared by quit; a null handler means no worker is running.
     */
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Called on the thread that called addTask for cache hits, and on the worker thread for
     * downloads.
     */
    private IDownloadListener onDownloadListener;

    private String fileDirPath = "";
    private final String dirName;
    private final String TAG = "VideoDownloadHelper_";
    /**
     * Maps each pending URL to the number of times getVideoUrl has handed it out. An entry leaves
     * on success or after three attempts.
     */
    private final ConcurrentMap dataMap = new ConcurrentHashMap<String, Integer>();

    public VideoDownloadHelper(String dirName) {
        this.dirName = dirName;
    }

    //删除缓存文件夹
    public void delete() {
        // Resolving the path creates the folder when it is missing, so the folder may be made here
        // and removed right after.
        final String dirPath = getFileDirPath();
        if (ConfigValue.openLog()){
            LogUtil.d(TAG, "删除文件：" + dirPath);
        }
        if (!TextUtils.isEmpty(dirPath)) {
            final File folder = new File(dirPath);
            if (folder.exists()) {
                if (ConfigValue.openLog()){
                    LogUtil.d(TAG, "删除文件成功");
                }
                FileUtil.deleteDir(folder);
            }
        }
    }

    /**
     * The resolved path is cached while its folder exists; once delete() removes it, the next call
     * makes it again. If external storage is unavailable,
     * requireNonNull throws, the exception is only logged, and "" is returned, which callers treat
     * as "no directory".
     */
    public String getFileDirPath() {
        try {
            if (!TextUtils.isEmpty(fileDirPath) && new File(fileDirPath).isDirectory()) {
                return fileDirPath;
            }
            final File externalFilesDir = KBaseAgent.Companion.getApplication().getApplicationContext().getExternalFilesDir(null);
            final String absolutePath = Objects.requireNonNull(externalFilesDir).getAbsolutePath();
            final File folder = new File(absolutePath + File.separator + dirName);
            if (folder.exists() && folder.isDirectory()) {
                fileDirPath = folder.getAbsolutePath();
            } else {
                folder.mkdirs();
                if (ConfigValue.openLog()){
                    LogUtil.d(TAG, "创建文件夹路径：" + folder.getAbsolutePath());
                }
                fileDirPath = folder.getAbsolutePath();
            }
        } catch (Exception ex) {
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "创建文件夹异常：" + ex.getMessage());
            }
        }
        return fileDirPath;
    }

    /**
     * Synchronized like quit and sendDownMessage, so the worker cannot clear handler between
     * initTask and sendMessage.
     */
    public synchronized void addTask(String url) {
        final File cacheFile = getCacheFile(url);
        if (cacheFile != null && cacheFile.exists()) {
            if (ConfigValue.openLog()){
                LogUtil.print(TAG, "文件已下载:" + cacheFile.getAbsolutePath());
            }
            // A cache hit reports success on the calling thread and starts no worker.
            onDownloadSuccess(cacheFile);
        } else {
            initTask();
            final Message msg = Message.obtain();
            msg.obj = url;
            msg.what = event_add;
            if (ConfigValue.openLog()){
                LogUtil.print(TAG, "发送添加到任务池中");
            }
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    private void initTask() {
        if (handlerThread != null) {
            return;
        }
        handlerThread = new HandlerThread(TAG + dirName + "_Task");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (ConfigValue.openLog()){
                    LogUtil.d(TAG, "接收消息：" + msg.what);
                }
                // A down event that finds no pending URL stops the worker instead of downloading.
                // Add events pass through, so their URL is still recorded.
                if (msg.what != event_add) { //防止加入事件之前，其他事件先被运行，导致退出而没有加入资源 task.
                    if (dataMap.size() == 0) {
                        if (ConfigValue.openLog()){
                            LogUtil.d(TAG, "任务结束了");
                        }
                        quit();
                        return;
                    }
                }
                switch (msg.what) {
                    case event_add: { //添加下载任务
                        final Object tempObj = msg.obj;
                        if (tempObj == null) {
                            // An add without a URL still posts a down event, and that event quits
                            // the worker if nothing is pending.
                            sendDownMessage(1);
                            return;
                        }
                        final String url = (String) tempObj;
                        // Adding a URL that is already pending keeps its attempt count.
                        if (dataMap.containsKey(url)) {
                            if (ConfigValue.openLog()){
                                LogUtil.print(TAG, "文件下载中");
                            }
                        } else {
                            if (ConfigValue.openLog()){
                                LogUtil.print(TAG, "任务添加成功");
                            }
                            dataMap.put(url, 0);
                        }
                        // Only the first URL added to an empty map starts the loop, unless a down
                        // event is still queued. Later adds join the running loop, because every
                        // download ends by posting the next down event.
                        if (dataMap.size() == 1 && !hasMessages(event_down)) {
                            sendDownMessage(2);
                        }
                    }
                    break;
                    case event_down: { //下载资源
                        startDownload();
                    }
                    break;
                }
            }
        };
    }

    /**
     * The code only goes to the log to tell the call sites apart. Every call posts the same down
     * event, and none is posted when the worker has quit.
     */
    private synchronized void sendDownMessage(int code) {
        if (handler != null) {
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "sendDownMessage FLAG:" + code);
            }
            handler.sendEmptyMessage(event_down);
        }
    }

    private void startDownload() {
        // getVideoUrl has already counted this attempt before any network work starts.
        final String url = getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            // An empty result either follows getVideoUrl quitting the worker, which leaves handler
            // null so nothing is posted, or posts a down event that then finds the map empty and
            // quits.
            sendDownMessage(3);
            return;
        }
        InputStream inStream;
        HttpURLConnection conn = null;
        try {
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "开始下载");
            }
            URL myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            // Allows 10 s to connect and 15 s between reads before a SocketTimeoutException, which
            // is handled below as an IOException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.connect();
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "下载响应：" + conn.getResponseCode());
            }
            // Other status codes report neither success nor failure. The URL stays pending and is
            // tried again on a later down event until its attempts run out.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inStream = conn.getInputStream();
                if (inStream != null) {
                    writeOs(inStream, url);
                }
            }
        } catch (IOException e) {
            // A malformed URL also lands here, since MalformedURLException is an IOException.
            e.printStackTrace();
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "网络异常：" + e.getMessage());
            }
            onDownloadFail();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Posting the next down event on every path keeps the loop running after both success
            // and failure.
            sendDownMessage(4);
        }
    }

    public String createFileName(String url) {
        // Worked example: for .../clips/road.png the name is "road.png", the split gives [road,
        // png] and the result is the cache key of the whole URL plus ".png". For .../a.b.mp4 only
        // the last part, "mp4", is kept.
        final String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.contains(".")) { //road.png
            final String[] arr = name.split("\\.");
            final int count = arr.length;
            if (count > 0) {
                final String endStr = arr[count - 1];
                //处理只加密文件名，不加密后缀名的情况
                url = SVGACache.INSTANCE.buildCacheKey(url) + "." + endStr;
            }
        } else { //无后缀名，只加密文件名
            // When the last path segment has no dot, the cache key of the whole URL is the file
            // name.
            url = SVGACache.INSTANCE.buildCacheKey(url);
        }
        return url;
    }

    /**
     * First drops URLs already handed out three times, then returns a pending URL with the lowest
     * count and raises that count. Trace: a new URL has 0, is returned and becomes 1. After its
     * third attempt it holds 3, and the next call computes 3 + 1 = 4 and removes it, so each URL
     * gets at most three downloads.
     */
    private String getVideoUrl() {
        if (dataMap.size() == 0) {
            return "";
        }
        // The first pass walks a copy of the keys while removing entries from dataMap itself.
        final ConcurrentMap temp = new ConcurrentHashMap(dataMap);
        for (Object tempObj : temp.keySet()) {
            final String url = (String) tempObj;
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            final Object timesObj = dataMap.get(url);
            if (timesObj == null) {
                continue;
            }
            int times = (int) timesObj + 1;
            if (times >= 4) {
                dataMap.remove(url);
                if (ConfigValue.openLog()){
                    LogUtil.d(TAG, "移除：" + times + "_" + url);
                }
            }
        }
        if (dataMap.size() == 0) {
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "任务结束");
            }
            // quit keeps the worker only if an add event is already queued.
            quit();
            return "";
        }
        // Counts are searched from 0 upward, so URLs never tried come before retries; among equal
        // counts the map's iteration order decides.
        for (int i = 0; i <= 3; i++) {
            for (Object tempObj : dataMap.keySet()) {
                final String url = (String) tempObj;
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                final Object timesObj = dataMap.get(url);
                if (timesObj == null) {
                    continue;
                }
                int times = (int) timesObj;
                if (times == i) {
                    times++;
                    dataMap.put(url, times);
                    if (ConfigValue.openLog()){
                        LogUtil.d(TAG, "次数：" + times + "_" + url);
                    }
                    return url;
                }
            }
        }
        return "";
    }

    public File getCacheFile(String url) {
        final String dirPath = getFileDirPath();
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        if ("effect_license".equals(dirName)) {
            final File f = new File(dirPath, url.replaceAll("/", ""));
            if (f.exists()) {
                return f;
            }
        } else {
            final File f = new File(dirPath, createFileName(url));
            if (f.exists()) {
                return f;
            }
        }
        return null;
    }

    public String getCacheVideoPath(String url) {
        final File cacheFile = getCacheFile(url);
        return cacheFile != null ? Uri.fromFile(cacheFile).toString() : "";
    }

    private void writeOs(InputStream is, String url) {
        OutputStream os = null;
        try {
            final String dirPath = getFileDirPath();
            if (TextUtils.isEmpty(dirPath)) {
                if (ConfigValue.openLog()){
                    LogUtil.d(TAG, "无权限目录");
                }
                onDownloadFail();
                return;
            }
            // Checked again because the file may have been written after the URL was queued. In
            // that case the new download is dropped unread.
            File cacheFile = getCacheFile(url);
            if ((cacheFile != null && cacheFile.exists())) {
                if (ConfigValue.openLog()){
                    LogUtil.d(TAG, "资源已下载");
                }
                dataMap.remove(url);
                onDownloadSuccess(cacheFile);
                return;
            }
            if ("effect_license".equals(dirName)) {
                if (cacheFile == null) {
                    cacheFile = new File(dirPath, url.replaceAll("/", ""));
                }
            } else {
                if (cacheFile == null) {
                    cacheFile = new File(dirPath, createFileName(url));
                }
            }
            // false truncates any existing file at this path instead of appending to it.
            os = new FileOutputStream(cacheFile, false);   // 绝对路径或相对路径都可以，这里是绝对路径，写入文件
            byte[] buffer = new byte[2048];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            os.close();
            is.close();
            // 已关闭，finally 中不再重复关闭
            os = null;
            is = null;
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "缓存成功:" + cacheFile.getAbsolutePath());
            }
            // The URL is removed only after a full write, so failed attempts stay in dataMap for a
            // retry.
            dataMap.remove(url);
            onDownloadSuccess(cacheFile);
        } catch (FileNotFoundException e) {
            // The URL stays pending here, so it is retried while attempts remain.
            onDownloadFail();
            e.printStackTrace();
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "FileNotFoundException:" + e.getMessage());
            }
        } catch (IOException e) {
            // 下载中断，删除不完整的文件，下次重新下载
            final File partFile = getCacheFile(url);
            // getCacheFile returns the file only if it exists, so a partly written file is found
            // and deleted here.
            if (partFile != null) {
                partFile.delete();
            }
            onDownloadFail();
            if (ConfigValue.openLog()){
                LogUtil.d(TAG, "IOException:" + e.getMessage());
            }
        } finally {
            try {
                // os and is are null when they were already closed on the success path.
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                if (ConfigValue.openLog()){
                    LogUtil.d(TAG, "finally");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onDownloadSuccess(File downloadFile) {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadSuccess(downloadFile);
        }
    }

    private void onDownloadFail() {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadFail();
        }
    }

    public void setOnDownloadListener(IDownloadListener l) {
        onDownloadListener = l;
    }

    /**
     * quitSafely still handles messages that are already due but drops delayed ones. Clearing
     * handler makes addTask and sendDownMessage post nothing until initTask runs again. While an
     * add event is queued the thread is kept, so the URL it carries is still downloaded.
     */
    public synchronized void quit() {
        // Also called on the worker thread from handleMessage and getVideoUrl. Because it is
        // synchronized with addTask, an add that was just posted is seen here and keeps the worker
        // alive.
        if (handler != null && handler.hasMessages(event_add)) {
            return;
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        handler = null;
    }
}
