// Stand-in for the face-effect engine's native binding (a native renderer that can't run here).
// The licence check stays in force and this stand-in refuses every key: no engine instance is
// made (init answers -1), so no effect is ever applied and frames pass through unchanged.
package com.quavatro.inke.effects;

import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.List;

public class EffectsNative {
    public static final int IKCV_INFER_MASK_FACEALIMENT = 1;
    public static final int LICENSE_REFUSED = -1;

    public enum frameRotate {CLOCK_ROTATE_0, CLOCK_ROTATE_90, CLOCK_ROTATE_180, CLOCK_ROTATE_270}

    /** The keys checked, in order, and the effect parameters that reached an engine instance. */
    public static final List<String> checkedKeys = new ArrayList<>();
    public static final List<String> appliedParams = new ArrayList<>();
    private static boolean licensed;

    public static synchronized int checkLicense(String key) {
        checkedKeys.add(key);
        licensed = false;
        return LICENSE_REFUSED;
    }

    public static synchronized boolean isLicensed() {
        return licensed;
    }

    public static synchronized int init(Object host, String loadImageMethod, int width, int height, AssetManager assets) {
        return licensed ? 1 : -1;
    }

    public static void setOutput(int handle, int width, int height, int texture) {
    }

    public static void initDetector(int handle, String modelDir, int mask, Object extra) {
    }

    public static synchronized void applyEffectParam(int handle, int effectType, boolean enable, String params, int extra) {
        if (handle != -1) appliedParams.add(params);
    }

    public static void detect(int handle, byte[] nv21, int width, int height, int format, int rotate, int outRotate,
                              boolean mirror, long timestamp) {
    }

    /** The texture to show: the input itself, as no effect runs. */
    public static int process(int handle, int texture, float[] matrix, long timestamp) {
        return texture;
    }

    public static void uninit(int handle) {
    }

    public static synchronized void reset() {
        checkedKeys.clear();
        appliedParams.clear();
        licensed = false;
    }
}
