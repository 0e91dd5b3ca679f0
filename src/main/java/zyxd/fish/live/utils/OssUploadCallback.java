package zyxd.fish.live.utils;

/** The answer of one file upload to the file store: the stored file name, or the failure. */
public interface OssUploadCallback {
    void uploadSuccess(String key, int code);

    void uploadFail(String key);

    void uploadProgress(long progress, long max);
}
