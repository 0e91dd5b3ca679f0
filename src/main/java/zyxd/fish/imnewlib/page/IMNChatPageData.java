/*
 * Holds the open chat page's state in one process-wide singleton. reset starts it over for each
 * newly opened page, and page code reads and sets the flags as panels, the profile card, quick
 * hellos and the half-screen message come and go. The activity is held weakly, so a closed page
 * can be collected, after which getChatActivity yields null.
 */
package zyxd.fish.imnewlib.page;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.ref.WeakReference;

/** State of the open chat page. */
public class IMNChatPageData {
    private static final IMNChatPageData INSTANCE = new IMNChatPageData();
    /** The message list's margin was already reset (the half-screen message is gone). */
    private boolean hasResetRecycleViewMargin;
    /**
     * Null until the first reset, which getChatActivity treats the same as a page that is gone.
     */
    private WeakReference<Activity> chatActivity;
    /**
     * reset does not clear this; it keeps its value until setStartPageTime is called again.
     */
    private long startPageTime;
    private boolean showFaceEmotion;
    private boolean showKeyboard;
    private boolean hasLoadInfoCard;
    private boolean hasInitQuickHello;
    private boolean showQuickHello;
    private boolean addHalfScreenMsg;
    private V2TIMMessage halfScreenMessage;

    public static IMNChatPageData getInstance() {
        return INSTANCE;
    }

    /** Starts the state of a newly opened chat page. */
    public void reset(Activity activity) {
        chatActivity = new WeakReference<>(activity);
        // Clearing this lets removeHalfScreenMsg act once more on the new page.
        hasResetRecycleViewMargin = false;
        showFaceEmotion = false;
        showKeyboard = false;
        hasLoadInfoCard = false;
        hasInitQuickHello = false;
        showQuickHello = false;
        addHalfScreenMsg = false;
        halfScreenMessage = null;
    }

    public boolean isHasResetRecycleViewMargin() {
        return hasResetRecycleViewMargin;
    }

    public void setHasResetRecycleViewMargin(boolean value) {
        hasResetRecycleViewMargin = value;
    }

    /** The open chat page, or null once it is gone. */
    public Activity getChatActivity() {
        return chatActivity == null ? null : chatActivity.get();
    }

    public long getStartPageTime() {
        return startPageTime;
    }

    public void setStartPageTime(long time) {
        startPageTime = time;
    }

    public boolean isShowFaceEmotion() {
        return showFaceEmotion;
    }

    public void setShowFaceEmotion(boolean value) {
        showFaceEmotion = value;
    }

    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    public void setShowKeyboard(boolean value) {
        showKeyboard = value;
    }

    public boolean isHasLoadInfoCard() {
        return hasLoadInfoCard;
    }

    public void setHasLoadInfoCard(boolean value) {
        hasLoadInfoCard = value;
    }

    public boolean isHasInitQuickHello() {
        return hasInitQuickHello;
    }

    public boolean isShowQuickHello() {
        return showQuickHello;
    }

    public void setShowQuickHello(boolean value) {
        showQuickHello = value;
        // Setting the show flag, true or false, also marks quick hellos as initialised; only reset
        // clears that mark.
        hasInitQuickHello = true;
    }

    public boolean isAddHalfScreenMsg() {
        return addHalfScreenMsg;
    }

    public void setAddHalfScreenMsg(boolean value) {
        addHalfScreenMsg = value;
    }

    public V2TIMMessage getHalfScreenMessage() {
        return halfScreenMessage;
    }

    public void setHalfScreenMessage(V2TIMMessage message) {
        halfScreenMessage = message;
    }
}
