package com.tencent.imsdk.conversation;

import com.yzs.yl.R;

import java.util.HashMap;
import java.util.Map;

/** The pictures of intimacy titles: the pictures the chat page shows for the intimacy levels 7, 8 and 9. */
public class GuardManager {
    private static final Map<String, Integer> ICONS = new HashMap<>();

    static {
        ICONS.put("挚友", R.mipmap.intimacy_icon_level_6_7);
        ICONS.put("知己", R.mipmap.intimacy_icon_level_8);
        ICONS.put("灵魂伴侣", R.mipmap.intimacy_icon_level_9);
    }

    /** The picture of the title [name], or 0 when it has none (the row then shows the intimacy value). */
    public static int getIntimacyIcon(String name) {
        Integer icon = name == null ? null : ICONS.get(name);
        return icon == null ? 0 : icon;
    }
}
