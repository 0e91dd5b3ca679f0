// Stand-in for the face-effect engine's native colour converter (can't run here): leaves the
// output as it is.
package com.YUVTools;

public class YUVTools {
    public static void ARGBToNV21(byte[] argb, byte[] nv21, int width, int height) {
    }
}
