package zyxd.fish.live.page;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.utils.AppUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/** The messages of a system sender (the secretary unless PEER says otherwise), newest last; opening it reads them. */
public class SecretaryPage extends AppCompatActivity {
    public static final String PEER = "peer";
    public static final String TITLE = "title";
    public static final String SYSTEM = "notify_service";

    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String peer = getIntent().getStringExtra(PEER);
        if (peer == null) peer = SecretaryManager.USER_ID;
        String title = getIntent().getStringExtra(TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title == null ? "系统小秘书" : title);
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        root.addView(titleView);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll);
        setContentView(root);
        if (V2TIMManager.getInstance().getLoginUser() == null) return;
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 50, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    TextView row = new TextView(SecretaryPage.this);
                    row.setPadding(24, 12, 24, 12);
                    row.setText(AppUtils.getContent(messages.get(i)));
                    list.addView(row);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, null);
    }
}
