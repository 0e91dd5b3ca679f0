package zyxd.fish.imnewlib.chatpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.event.task.EventMsg;
import com.callenia.baselibrary.eventbus.EventReceiveGift;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.RecordVoiceMedia;
import com.callenia.baselibrary.utils.SvgaPlayUtil2;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatHolderManager;
import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgAgent;
import zyxd.fish.imnewlib.data.IMMsgData;
import zyxd.fish.imnewlib.init.IMNInitReceiverMsg;
import zyxd.fish.imnewlib.manager.IMAlbumManager;
import zyxd.fish.imnewlib.manager.IMChatPageKeyboardManager;
import zyxd.fish.imnewlib.page.IMNChatPageData;
import zyxd.fish.live.imlib.base.ChatInfo;

/**
 * The one-to-one chat screen (extras chatUserId, chatUserName, chatUserIcon): the top bar, the
 * message list kept by IMMsgData, the input with its emoji, voice, picture, gift and call controls.
 */
public class IMNChatActivity extends AppCompatActivity {
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private IMNChatMsgAdapter adapter;
    private RecyclerView list;
    private String chatUserId;
    private boolean olderAsked;
    private final SvgaPlayUtil2 giftPlayer = new SvgaPlayUtil2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imn_chat);
        Intent intent = getIntent();
        chatUserId = intent.getStringExtra("chatUserId");
        // Opened from a system notification: the user comes in its chat_info.
        ChatInfo chatInfo = (ChatInfo) intent.getSerializableExtra("chat_info");
        if (TextUtils.isEmpty(chatUserId) && chatInfo != null) chatUserId = chatInfo.getId();
        if (TextUtils.isEmpty(chatUserId)) chatUserId = Constants.chatPageUserId;
        String name = intent.getStringExtra("chatUserName");
        String icon = intent.getStringExtra("chatUserIcon");
        Constants.chatPageUserId = chatUserId;
        TextView title = findViewById(R.id.chatPageTitle);
        title.setText(TextUtils.isEmpty(name) ? chatUserId : name);

        IMNChatPageData.getInstance().reset(this);
        IMMsgData.getInstance().recycle();
        IMNChatBaseDataSource.recycle();
        IMNSendMsgAgent.init();
        IMNChatEventAgent.init(this, chatUserId, name, icon, value -> {
        });
        IMNChatEventAgent.initEmotion(this);
        findViewById(R.id.chatPageEmotion).setOnClickListener(v -> toggleEmotion());
        findViewById(R.id.chatPageVoice).setOnClickListener(v -> toggleVoice());

        list = findViewById(R.id.chatPageMsgList);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IMNChatMsgAdapter(this, messages);
        list.setAdapter(adapter);
        // A drag that ends with the list at its top asks for the next older page.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(-1)) {
                    olderAsked = true;
                    IMMsgData.getInstance().getMoreHistoryMsg(chatUserId);
                }
            }
        });

        // Intimacy carried by any incoming message of this chat shows in the top bar at once.
        IMNInitReceiverMsg.setUpdateChatListener(message -> {
            impageinfo info = IMNChatBaseDataSource.getChatPageBaseInfo();
            if (info != null && TextUtils.equals(message.getUserID(), chatUserId)) {
                IMNChatEventAgent.updateIntimacy(this, info, info.getR());
            }
        });
        IMChatPageKeyboardManager.addKeyboardListener(this, null);
        EventBus.getDefault().register(this);
        IMMsgData.getInstance().setResultCallback((shown, isRefresh) -> show(shown));
        IMMsgData.getInstance().init(chatUserId);
        // With the peer's page info: his name when none was given, the banned-peer notice, the coin-shortage mask.
        IMMsgData.getInstance().updateUserInfo(chatUserId, info -> {
            if (TextUtils.isEmpty(name)) title.setText(info.getTName());
            IMNChatEventAgent.forbidDialog(this, info);
            IMNChatEventAgent.remindRecharge(this, info);
        });
    }

    /** An older page asked for keeps the rows that were on top in view; otherwise the newest shows. */
    private void show(List<V2TIMMessage> shown) {
        int added = shown.size() - messages.size();
        messages.clear();
        messages.addAll(shown);
        adapter.notifyDataSetChanged();
        if (olderAsked) {
            olderAsked = false;
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(Math.max(added, 0), 0);
        } else if (!messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
        if (hasSentMessage()) IMNChatEventAgent.hideSayHello(this);
    }

    /** A gift from the peer plays its animation over the chat (IMNChatEventAgent.checkAnimationGift). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg event) {
        if (event.getMsgType() != 1 || !(event.getCustomMsg() instanceof EventReceiveGift)) return;
        EventReceiveGift gift = (EventReceiveGift) event.getCustomMsg();
        if (!TextUtils.equals(gift.getUserId(), chatUserId) || TextUtils.isEmpty(gift.getGiftPath())) return;
        giftPlayer.playUrl(findViewById(R.id.chatPageGiftAnimation), AppUtils.getCompletePath(gift.getGiftPath()), false);
    }

    /** The user has a message sent in this chat among those shown. */
    public boolean hasSentMessage() {
        for (V2TIMMessage m : messages) {
            if (m.isSelf() && m.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) return true;
        }
        return false;
    }

    /** Takes the shown messages that match off the list. */
    public void removeMessages(Predicate<V2TIMMessage> which) {
        if (messages.removeIf(which)) adapter.notifyDataSetChanged();
    }

    private void toggleEmotion() {
        IMNChatPageData data = IMNChatPageData.getInstance();
        if (data.isShowFaceEmotion()) {
            IMNChatManager.hideFaceEmoView(this);
        } else {
            IMNChatManager.showEmotion(this);
        }
        data.setShowFaceEmotion(!data.isShowFaceEmotion());
    }

    private void toggleVoice() {
        View press = findViewById(R.id.chatPagePressVoice);
        boolean voice = press.getVisibility() != View.VISIBLE;
        press.setVisibility(voice ? View.VISIBLE : View.GONE);
        findViewById(R.id.chatPageInput).setVisibility(voice ? View.GONE : View.VISIBLE);
    }

    /** Also run by a "chat updated" tip row: the peer's page info is loaded again, and the coin-shortage mask follows it. */
    @Override
    public void onResume() {
        super.onResume();
        IMMsgData.getInstance().updateUserInfo(Constants.chatPageUserId, info -> IMNChatEventAgent.remindRecharge(this, info));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAlbumManager.CODE_SEND_IMAGE && resultCode == RESULT_OK) {
            IMNChatEventAgent.sendImageMessage(this, chatUserId, data);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        giftPlayer.clear();
        IMChatPageKeyboardManager.removeKeyboardListener(this);
        // A chat opened on top of this one keeps the shared chat state.
        if (IMNChatPageData.getInstance().getChatActivity() == this) {
            IMNInitReceiverMsg.setUpdateChatListener(null);
            IMMsgData.getInstance().setResultCallback(null);
            IMMsgData.getInstance().recycle();
            IMNChatMsgDataSource.recycle();
            IMNChatBaseDataSource.recycle();
            IMNChatHolderManager.getInstance().recycle();
            IMNChatEventAgent.resetInfo();
            RecordVoiceMedia.recycle();
            Constants.chatPageUserId = "";
        }
        super.onDestroy();
    }
}
