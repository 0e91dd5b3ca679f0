/*
 * Builds two lookup tables at class load, keyed by the same message kinds: one holds the words to
 * colour, the other the colours. For each kind they are filled in step, one word and one colour,
 * so a word and its colour share a list index.
 */
package zyxd.fish.imnewlib.chatpage;

import android.graphics.Color;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;

/** Key words coloured in tip rows, by local kind; "All" colours the whole tip. */
public class IMNMsgSpecialTextColor {
    /**
     * Public, mutable and static: any code can add kinds, so keep both maps filled in step when
     * adding one.
     */
    public static final Map<Integer, List<Integer>> msgColorList = new HashMap<>();
    public static final Map<Integer, List<String>> msgKeyWordList = new HashMap<>();

    static {
        msgKeyWordList.put(IMNChatMsgType.CONNECT_AGREEMENT, Arrays.asList("《交换联系方式服务协议》"));
        // Color.parseColor runs during class initialisation; a malformed string here would throw
        // and make loading the class fail.
        msgColorList.put(IMNChatMsgType.CONNECT_AGREEMENT, Arrays.asList(Color.parseColor("#2D4DF9")));
        msgKeyWordList.put(IMNChatMsgType.RISK, Arrays.asList("查看详情"));
        msgColorList.put(IMNChatMsgType.RISK, Arrays.asList(Color.parseColor("#2D4DF9")));
        msgKeyWordList.put(IMNChatMsgType.CALL_TIP, Arrays.asList("视频通话"));
        msgColorList.put(IMNChatMsgType.CALL_TIP, Arrays.asList(Color.parseColor("#FF3B30")));
        msgKeyWordList.put(IMNChatMsgType.WARM_TIPS, Arrays.asList("All"));
        msgColorList.put(IMNChatMsgType.WARM_TIPS, Arrays.asList(Color.parseColor("#999999")));
    }
}
