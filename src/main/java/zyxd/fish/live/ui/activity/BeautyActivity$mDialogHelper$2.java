package zyxd.fish.live.ui.activity;

import c.f.a.a_2;
import c.f.b.j;
import c.l_2;

@l_2
final class BeautyActivity$mDialogHelper$2
        extends j<zyxd.fish.live.utils.j>
        implements a_2<zyxd.fish.live.utils.j> {
    /**
     * One shared instance; each invoke returns a new zyxd.fish.live.utils.j.
     */
    public static final BeautyActivity$mDialogHelper$2 INSTANCE = new BeautyActivity$mDialogHelper$2();

    @Override
    public final zyxd.fish.live.utils.j invoke() {
        return new zyxd.fish.live.utils.j();
    }

    BeautyActivity$mDialogHelper$2() {
        super(0);
    }
}
