/*
 * Maps emoji names written as bracketed text to drawable resources and turns such names in an
 * input into pictures. The name table gives both the panel order and the lookups, and
 * updateEmotionText rescans the input's whole text on each call. The GIF list is separate state,
 * replaced by its setter and read through a read-only view.
 */
package zyxd.fish.imnewlib.chatpage.emoji;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.util.IMNAppUtil;

/** The chat's emojis, written "[name]" in texts, and the GIFs last suggested for the typed text. */
public class IMChatPageFaceManager {
    /**
     * A LinkedHashMap, so getEmotionNames keeps insertion order, which is the panel order.
     */
    private static final Map<String, Integer> EMOJIS = new LinkedHashMap<>();
    /**
     * A lazy match of a bracketed run without whitespace: "[a][b]" gives "[a]" and "[b]", while
     * "[a b]" gives no match.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[(\\S+?)\\]");
    private static List<String> searchGifList = new ArrayList<>();

    static {
        EMOJIS.put("[微笑]", R.mipmap.chat_emoji_1);
        EMOJIS.put("[大笑]", R.mipmap.chat_emoji_2);
        EMOJIS.put("[害羞]", R.mipmap.chat_emoji_3);
        EMOJIS.put("[爱心]", R.mipmap.chat_emoji_4);
        EMOJIS.put("[玫瑰]", R.mipmap.chat_emoji_5);
        EMOJIS.put("[点赞]", R.mipmap.chat_emoji_6);
        EMOJIS.put("[流泪]", R.mipmap.chat_emoji_7);
        EMOJIS.put("[生气]", R.mipmap.chat_emoji_8);
    }

    /** The names of all emojis, in panel order. */
    public static List<String> getEmotionNames() {
        // A fresh copy on each call, so callers may change it without touching the table.
        return new ArrayList<>(EMOJIS.keySet());
    }

    /** The picture of the emoji "[name]", or 0. */
    public static int getEmotionRes(String name) {
        Integer res = EMOJIS.get(name);
        // Returns 0 for an unknown name, which is not a valid resource.
        return res == null ? 0 : res;
    }

    /** Shows the emojis written in the input as their pictures. */
    public static void updateEmotionText(Activity activity, EditText input, String text, boolean zoom) {
        Editable editable = input.getText();
        if (editable == null || text == null) return;
        // Old picture spans are removed first so a rerun does not stack spans on the same name;
        // matching then reads the editable, and text is only null-checked.
        for (ImageSpan span : editable.getSpans(0, editable.length(), ImageSpan.class)) editable.removeSpan(span);
        // The picture side is 1.2× the text size, so 40 px text gives 48 px.
        int size = (int) (input.getTextSize() * 1.2f);
        Matcher m = EMOJI.matcher(editable.toString());
        while (m.find()) {
            Bitmap bitmap = IMNAppUtil.getEmotionBitmap(activity, m.group());
            // A bracketed run with no bitmap stays as plain text.
            if (bitmap == null) continue;
            if (zoom) bitmap = IMNAppUtil.zoomImg(bitmap, size, size);
            editable.setSpan(new ImageSpan(activity, bitmap), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void setSearchGifList(List<String> list) {
        // Copied, so later changes to the caller's list do not leak in; null becomes an empty
        // list.
        searchGifList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static List<String> getSearchGifList() {
        // Wraps the list current at this call; a later set swaps the field, so an earlier view
        // keeps the old contents.
        return Collections.unmodifiableList(searchGifList);
    }
}
