/*
 * Ties one touch gesture on the hold-to-talk label to one recording. A press starts
 * RecordVoiceMedia and switches the label. A release stops the recording and hands any finished
 * file to IMNSendMsgVoice for the chat user. A cancel throws the recording away. The label goes
 * back to the hold text on both release and cancel, so it shows whether a finger is down.
 */
package zyxd.fish.imnewlib.chatpage.record;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.utils.RecordVoiceMedia;
import com.callenia.baselibrary.utils.ToastUtil;

import java.io.File;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgVoice;

/** The hold-to-talk area: records while held, sends on release, drops the recording when cancelled. */
public class IMChatPageRecordViewManager {
    private static final String HOLD = "按住 说话";
    private static final String RELEASE = "松开 发送";

    public static void longClickRecordVoice(FragmentActivity activity, String chatUserId) {
        TextView press = activity.findViewById(R.id.chatPagePressVoice);
        press.setText(HOLD);
        press.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A null from start() counts as failure: the label keeps the hold text, and
                    // the later release still calls stop().
                    if (RecordVoiceMedia.start() == null) {
                        ToastUtil.showToast("无法录音");
                    } else {
                        press.setText(RELEASE);
                    }
                    // Returning true on down claims the gesture, so this view goes on to receive
                    // the up and cancel events of the same touch.
                    return true;
                case MotionEvent.ACTION_UP:
                    press.setText(HOLD);
                    File file = RecordVoiceMedia.stop();
                    if (file != null) IMNSendMsgVoice.sendVoice(activity, file.getAbsolutePath(), chatUserId);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    press.setText(HOLD);
                    RecordVoiceMedia.recycle();
                    return true;
                default:
                    return true;
            }
        });
    }
}
