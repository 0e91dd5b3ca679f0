/*
 * Presenter extending BasePresenter for view type y and implementing x; its only state is one
 * field built from MsgPresenter$a.a.
 */
package zyxd.fish.live.mvp.presenter;

import c.f.a.a_2;
import c.f_2;
import c.g_2;
import c.l_2;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.mvp.a.x;
import zyxd.fish.live.mvp.a.y;

@l_2
public final class MsgPresenter extends
        BasePresenter<y>
        implements x {
    private final f_2 lazyHelper = g_2.a((a_2) MsgPresenter$a.a);
}
