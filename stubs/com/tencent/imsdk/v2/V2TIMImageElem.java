// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Image element: the original, a large and a thumbnail entry, all pointing at the picked file. */
public class V2TIMImageElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList;

    V2TIMImageElem(String path) {
        this.path = path;
        int width = 0;
        int height = 0;
        if (path != null && new File(path).isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(path, options);
                width = Math.max(options.outWidth, 0);
                height = Math.max(options.outHeight, 0);
            } catch (RuntimeException ignored) {
                // bounds stay unknown (0)
            }
        }
        long size = path == null ? 0 : new File(path).length();
        List<V2TIMImage> list = new ArrayList<>();
        // All three entries share the picked local path, its file size and the same width and
        // height. In the real SDK, the thumbnail and large images are scaled-down copies that its
        // servers serve by URL once the image is uploaded.
        list.add(new V2TIMImage(V2TIM_IMAGE_TYPE_ORIGIN, path, width, height, size));
        list.add(new V2TIMImage(V2TIM_IMAGE_TYPE_LARGE, path, width, height, size));
        list.add(new V2TIMImage(V2TIM_IMAGE_TYPE_THUMB, path, width, height, size));
        this.imageList = Collections.unmodifiableList(list);
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    /** One size of the image. */
    public static class V2TIMImage {
        private final int type;
        private final String url;
        private final int width;
        private final int height;
        private final long size;

        V2TIMImage(int type, String url, int width, int height, long size) {
            this.type = type;
            this.url = url;
            this.width = width;
            this.height = height;
            this.size = size;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public long getSize() {
            return size;
        }
    }
}
