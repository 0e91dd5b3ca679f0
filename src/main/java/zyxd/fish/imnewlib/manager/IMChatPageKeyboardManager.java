/*
 * Detects the soft keyboard on the chat page by watching the decor view's visible frame height and
 * moves the page's media, ad and content areas to match. A single static global-layout listener
 * calls updateKeyboardView. That method takes the first height seen as the keyboard-hidden
 * baseline, treats any other height as keyboard shown with the difference as its height, and
 * reports through CallbackInt with 2 for shown and 1 for hidden. The listener, both heights and
 * the shown flag are static and shared by all callers. removeKeyboardListener detaches the
 * listener and resets the heights, which lets the next addKeyboardListener capture a new activity
 * and callback.
 */
package zyxd.fish.imnewlib.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.callenia.baselibrary.callback.CallbackInt;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.page.IMNChatPageData;
import zyxd.fish.imnewlib.page.IMNChatPageManager;
import zyxd.fish.imnewlib.util.IMNLog;

public class IMChatPageKeyboardManager {

    public static void addKeyboardListener(Activity activity, CallbackInt callbackInt) {
        try {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // An existing listener is kept, so the activity and callback captured when it was
            // built stay in use until removeKeyboardListener or recycle clears it.
            initKeyboardListener(activity, callbackInt);
            View decorView = window.getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initKeyboardListener(Activity activity, CallbackInt callbackInt) {
        if (keyboardListener != null) {
            return;
        }
        keyboardListener = () -> updateKeyboardView(activity, callbackInt);
    }

    private static ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Keyboard-hidden visible height, where 0 means no baseline has been taken yet.
     */
    private static int maxHeight = 0;
    /**
     * Last visible height handled, so layout passes with no size change are ignored.
     */
    private static int lastHeight = 0;
    private static boolean isShowKeyboard = false;

    private static void updateKeyboardView(Activity activity, CallbackInt callbackInt) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        //获取可见区域的高度
        int screenHeight = r.height();
        if (screenHeight == lastHeight) {
            return;
        }
        lastHeight = screenHeight;
        IMNLog.e("当前的软键盘的高度：" + screenHeight);
        // The first height measured becomes the no-keyboard baseline, and this pass sends no
        // callback.
        if (maxHeight == 0) {
            maxHeight = screenHeight;
            return;
        }
        int tempHeight = 0;
        // For example, with a baseline of 2000 and a visible height of 1200, tempHeight is 800,
        // the margins shift by 800 and the callback gets 2. Returning to 2000 gives 0, and the
        // callback gets 1.
        if (maxHeight != screenHeight) {
            tempHeight = maxHeight - screenHeight;
            IMNLog.e("当前的软键盘的高度,margin：" + tempHeight);
            IMNChatPageManager.getInstance().removeHalfScreenMsg();
            IMNChatPageData.getInstance().setShowKeyboard(true);
            // The activity's layout must contain chatPageMediaParent, because the result is used
            // without a null check.
            View mediaParent = activity.findViewById(R.id.chatPageMediaParent);
            mediaParent.setVisibility(View.VISIBLE);
            //隐藏表情
            IMNChatPageManager.getInstance().hideFaceEmotion(activity);
            //更新键盘视图位移
            IMNChatPageManager.getInstance().updateMediaParentMargin(activity, tempHeight);
            //更新广告位
            IMNChatPageManager.getInstance().updateAdParentMargin(activity, tempHeight);
            //更新列表间距
            IMNChatPageManager.getInstance().updateContentParentMargin(activity, tempHeight);

        } else {
            //标记键盘已收起
            IMNChatPageData.getInstance().setShowKeyboard(false);
            //还原键盘视图位移
            IMNChatPageManager.getInstance().updateMediaParentMargin(activity, 0);
            //表情未显示时
            if (!IMNChatPageData.getInstance().isShowFaceEmotion()) {
                //还原广告位置
                IMNChatPageManager.getInstance().updateAdParentMargin(activity, 0);
                //还原列表间距
                IMNChatPageManager.getInstance().updateContentParentMargin(activity, 0);
            }
        }
        updateContentMargin(activity, callbackInt, tempHeight);
    }

    /**
     * Sets the shown flag from tempHeight and reports 1 when it is 0. Any other value reports 2,
     * including a negative one when the frame grows above the baseline.
     */
    public static void updateContentMargin(Activity activity, CallbackInt callbackInt, int tempHeight) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (tempHeight == 0) {
            isShowKeyboard = false;
            if (callbackInt != null) {
                callbackInt.onBack(1);
            }
        } else {
            isShowKeyboard = true;
            if (callbackInt != null) {
                callbackInt.onBack(2);
            }
        }
    }

    public static void removeKeyboardListener(Activity activity) {
        try {
            // The heights are reset even when no listener exists, so the next layout pass records
            // a fresh baseline.
            maxHeight = 0;
            lastHeight = 0;
            if (keyboardListener == null) {
                return;
            }
            Window window = activity.getWindow();
            if (window == null) {
                keyboardListener = null;
                return;
            }
            isShowKeyboard = false;
            View decorView = window.getDecorView();
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after an exception, so the reference ends up null on every path.
        keyboardListener = null;
    }

    /**
     * Drops only the listener reference and the flag, without detaching the listener from the view
     * tree or resetting the heights.
     */
    public static void recycle() {
        keyboardListener = null;
        isShowKeyboard = false;
    }

    public static boolean isShowKeyboard() {
        return isShowKeyboard;
    }


    public void remove(){
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context mContext, EditText mv) {
        if (mv == null || mContext == null) {
            return;
        }
        try {
            IMNLog.e("触发点击了啊，4");
            // The flag is cleared before the hide request and stays cleared even if that request
            // throws.
            isShowKeyboard = false;
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mv.getWindowToken(), 0);
        } catch (Exception e) {
            IMNLog.e("触发点击了啊，5");
            e.printStackTrace();
        }
        IMNLog.e("触发点击了啊，6");
    }

    /**
     * 显示软键盘,这个 EditText 获取焦点
     */
    public static void showSoftInput(Context mContext, EditText mv) {
        if (mv == null || mContext == null) {
            return;
        }
        try {
            isShowKeyboard = true;
            // The field must be focusable and focused for showSoftInput to target it.
            mv.setFocusableInTouchMode(true);
            mv.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mv, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
