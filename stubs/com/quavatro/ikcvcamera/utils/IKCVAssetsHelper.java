// Part of the face-effect engine's camera module (stand-in; the engine is a native renderer):
// copies the engine's model files from the assets to a folder; a model missing from the assets is
// skipped.
package com.quavatro.ikcvcamera.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class IKCVAssetsHelper {
    public static void copyResources(Context context, String[] names, String destDir) {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) return;
        for (String name : names) {
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(new File(dir, name))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            } catch (Exception e) {
                // not in the assets
            }
        }
    }
}
