/*
 * Page that inflates the dress show layout, then has the DressShowManager singleton set up title,
 * tabs and list, in that order, before asking it to load the dress list.
 */
package zyxd.fish.live.page;

import android.os.Bundle;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BasePage;

public class MyDressShowPage extends BasePage {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dress_show_layout);
        DressShowManager.getInstance().initTitle(this);
        DressShowManager.getInstance().initTabs(this);
        DressShowManager.getInstance().initList(this);
        DressShowManager.getInstance().loadDressList(this);
    }
}
