package zyxd.fish.imnewlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import zyxd.fish.imnewlib.chatpage.emoji.IMChatPageFaceManager;

/** Small helpers of the chat page. */
public class IMNAppUtil {
    /** A request to exchange contacts expires after 24 hours. */
    private static final long EXPIRE_MILLIS = 24 * 60 * 60 * 1000L;

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The picture of an emoji written as "[name]", or null when there is none. */
    public static Bitmap getEmotionBitmap(Activity activity, String text) {
        int res = IMChatPageFaceManager.getEmotionRes(text);
        return res == 0 ? null : BitmapFactory.decodeResource(activity.getResources(), res);
    }

    public static Bitmap zoomImg(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** True when the message, sent at msgTime (ms), is older than 24 hours at now (ms). */
    public static boolean isExpired(long now, long msgTime) {
        return now - msgTime > EXPIRE_MILLIS;
    }
}
