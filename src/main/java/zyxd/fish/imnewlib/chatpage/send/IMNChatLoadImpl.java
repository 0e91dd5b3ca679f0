package zyxd.fish.imnewlib.chatpage.send;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Shows the income a message brought (its cloud custom data) on a row. */
public interface IMNChatLoadImpl {
    void loadDiamond(V2TIMMessage msg, LinearLayout diamondParent, TextView diamondTv);
}
