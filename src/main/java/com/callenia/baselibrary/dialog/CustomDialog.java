/*
 * A Dialog that holds one content view, either inflated from a layout id or passed to
 * setContentView, and offers id-based helpers to find views, set click listeners and set text
 * inside it. Each constructor installs a dismiss listener that runs closeDialog. On dismissal
 * closeDialog detaches the content view, clears an optional SVGA player and fires a one-shot close
 * callback, then reports the dialog to DialogManger. Once closeDialog has run, contentView is null
 * and the helpers find nothing until a new view is set.
 */
package com.callenia.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.R;
import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.manager.DialogManger;
import com.callenia.baselibrary.utils.SvgaPlayUtil2;

/**
 * 自定义Dialog，关闭时统一交由 DialogManger 处理。
 */
public class CustomDialog extends Dialog {
    /**
     * Run once by closeDialog and then cleared, so a second close does not call it again.
     */
    private Callback closeCallback;
    private SvgaPlayUtil2 svgaPlayer;
    /**
     * The view that every lookup helper searches. It is null before a layout or view is set and
     * after closeDialog, and then the helpers do nothing or return null.
     */
    private View contentView;

    public void setSvgaPlayer(SvgaPlayUtil2 svgaPlayer) {
        this.svgaPlayer = svgaPlayer;
    }

    public void setCloseCallback(Callback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public CustomDialog(Context context) {
        super(context, R.style.customDialogThem);
        setOnDismissListener();
    }

    public CustomDialog(Context context, int themeResId, String name) {
        super(context, themeResId);
        setOnDismissListener();
    }

    public CustomDialog(Context context, int layoutId) {
        super(context, R.style.customDialogThem);
        setLayout(layoutId);
        setOnDismissListener();
    }

    public CustomDialog(Context context, int layoutId, int themResId) {
        super(context, themResId);
        setLayout(layoutId);
        setOnDismissListener();
    }

    @Override
    public void setContentView(View view) {
        // A View that still has a parent cannot be added to another one, so it is detached from
        // any earlier container first.
        removeParentView(view);
        this.contentView = view;
        // Added rather than replacing earlier content, with MATCH_PARENT in both directions so it
        // fills the dialog's content area.
        addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * This overload takes no arguments and installs the listener through Dialog's own
     * setOnDismissListener(OnDismissListener).
     */
    private void setOnDismissListener() {
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                closeDialog();
            }
        });
    }

    public void fromBottom() {
        final  Window window = getWindow();
        if (window != null){
            window.setWindowAnimations(R.style.ThemeCommonBottomInAnim);
        }
    }

    public void cancelable() {
        this.setCancelable(true);
    }

    public void unCancelable() {
        this.setCancelable(false);
    }

    private void setLayout(int layout) {
        if (contentView != null) {
            contentView = null;
        }
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied and the MATCH_PARENT params below are used instead.
        contentView = LayoutInflater.from(getContext()).inflate(layout, null);
        addContentView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setOnClick(int id, View.OnClickListener listener) {
        if (contentView != null) {
            View v = contentView.findViewById(id);
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
    }

    public void setText(int id, final String text) {
        if (contentView != null) {
            final View v = contentView.findViewById(id);
            // Ids that resolve to a view that is not a TextView are ignored.
            if (v != null && v instanceof TextView) {
                ((TextView) v).setText(text);
            }
        }
    }

    public View getView(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * Performs the same lookup as getView.
     */
    public View getItemView(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    public void closeDialog() {
        // Each clean-up step has its own try block, so a failure while removing views still lets
        // the callback and DialogManger run.
        try {
            if (svgaPlayer != null) {
                svgaPlayer.clear();
            }
            Window window = getWindow();
            if (window != null) {
                ViewGroup root = window.getDecorView().findViewById(android.R.id.content);
                if (root != null) {
                    root.removeView(contentView);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Detaches the view from whatever parent remains, which covers a view that was not a
        // direct child of the content root.
        try {
            if (contentView != null) {
                ViewParent parent = contentView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(contentView);
                }
                contentView = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (this.closeCallback != null){
            this.closeCallback.callback();
            this.closeCallback = null;
        }
        // Reached on every call, after the callback, even when the view removal above threw.
        DialogManger.dismiss(this);
    }

    private void removeParentView(View view) {
        if (view == null) {
            return;
        }
        try {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
