package zyxd.fish.live.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import zyxd.fish.live.utils.DialogHelper;

final class BeautyActivity$mDialogHelper$2
        extends Lambda<DialogHelper>
        implements Function0<DialogHelper> {
    /**
     * One shared instance; each invoke returns a new DialogHelper.
     */
    public static final BeautyActivity$mDialogHelper$2 INSTANCE = new BeautyActivity$mDialogHelper$2();

    @Override
    public final DialogHelper invoke() {
        return new DialogHelper();
    }

    BeautyActivity$mDialogHelper$2() {
        super(0);
    }
}
