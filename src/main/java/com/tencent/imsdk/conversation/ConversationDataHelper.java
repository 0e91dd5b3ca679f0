package com.tencent.imsdk.conversation;

import com.callenia.baselibrary.bean.SwitchTabChatRoom;
import com.callenia.baselibrary.bean.SwitchTabFamily;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.yzs.yl.R;

import io.reactivex.disposables.CompositeDisposable;
import zyxd.fish.live.api.ApiService;
import zyxd.fish.live.api.ConversationUser;
import zyxd.fish.live.api.ConversationUsersReq;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.mvp.presenter.OnlineServiceInfoPre;
import zyxd.fish.live.page.SecretaryManager;
import zyxd.fish.live.ui.fragment.ConversationFragment;
import zyxd.fish.live.ui.fragment.ConversationPageFragment;

/**
 * The conversation list's data: pages of the user's IM conversations, each completed with what the
 * server knows of its peer, under the system and secretary rows, as many of them as the page holding
 * the list shows (ConversationPageFragment.lists); a page that filters them loads on until it shows a
 * page of rows or the list is finished. A new message reloads the first page of the list in view (held
 * back while it is scrolled or out of view; coming into view reloads it).
 */
public class ConversationDataHelper {
    static final int PAGE = 20;
    /** Senders that are not users: they get their own rows or none. */
    static final Set<String> SYSTEM_SENDERS = new HashSet<>(Arrays.asList(SystemConversationManager.USER_ID,
            SecretaryManager.USER_ID, "notify_tips", "nights_service", "dynamic_tips", "video_effect"));

    private static SwitchTabFamily familyData;
    private static SwitchTabChatRoom chatRoomInfo;
    private static final List<IMConversation> cache = new ArrayList<>();

    private final ConversationFragment fragment;
    private final Map<String, IMConversation> users = new LinkedHashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private IMConversation systemRow;
    private IMConversation secretaryRow;
    private long nextSeq;
    private boolean finished;
    private boolean loading;
    private boolean replaceOnNextPage;
    private boolean pendingReload;
    private V2TIMAdvancedMsgListener listener;
    private int headCount = 2;
    /** Where the first page ends: a filtering page's first page takes in the pages loaded to fill it. */
    private long firstPageEnd = PAGE;

    public ConversationDataHelper(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public static void setFamilydata(SwitchTabFamily data) {
        familyData = data;
    }

    public static SwitchTabFamily getFamilydata() {
        return familyData;
    }

    public static void setChatRoomInfo(SwitchTabChatRoom info) {
        chatRoomInfo = info;
    }

    public static SwitchTabChatRoom getChatRoomInfo() {
        return chatRoomInfo;
    }

    /** The newest conversation with a user, or null. */
    public static IMConversation getFirstUserConversation() {
        for (IMConversation c : cache) {
            if (c.getKind() == IMConversation.KIND_USER) return c;
        }
        return null;
    }

    /** Shows the rows of the last load while the first page loads again. */
    public void loadCacheData() {
        if (cache.isEmpty()) return;
        fragment.getAdapter().setList(shown(cache));
    }

    /** Loads the next page (the first after reset). */
    public void loadData() {
        listen();
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            show();
            return;
        }
        if (finished && !replaceOnNextPage) {
            finishRefresh();
            return;
        }
        if (replaceOnNextPage && !isShown()) {
            pendingReload = true;
            finishRefresh();
            return;
        }
        if (loading) return;
        loading = true;
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                loading = false;
                if (replaceOnNextPage) {
                    users.clear();
                    replaceOnNextPage = false;
                }
                List<String> ids = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    if (addConversation(c)) ids.add(c.getUserID());
                }
                nextSeq = result.getNextSeq();
                finished = result.isFinished();
                show();
                loadServiceData(ids);
                OnlineServiceInfoPre.learnUnread();
            }

            @Override
            public void onError(int code, String desc) {
                loading = false;
                finishRefresh();
                fragment.showError();
            }
        });
    }

    /** A user conversation goes to [users]; the system and secretary ones update their rows. True for a user. */
    private boolean addConversation(V2TIMConversation c) {
        String userId = c.getUserID();
        if (c.getType() != V2TIMConversation.V2TIM_C2C || userId == null) return false;
        IMConversation row = new IMConversation(IMConversation.KIND_USER, c);
        if (SystemConversationManager.USER_ID.equals(userId)) {
            systemRow = new IMConversation(IMConversation.KIND_SYSTEM, c);
            SystemConversationManager.getInstance().update(c.getUnreadCount(), row.getContent());
            return false;
        }
        if (SecretaryManager.USER_ID.equals(userId)) {
            secretaryRow = new IMConversation(IMConversation.KIND_SECRETARY, c);
            SecretaryManager.getInstance().update(c.getUnreadCount(), row.getContent());
            return false;
        }
        if (SYSTEM_SENDERS.contains(userId)) return false;
        row.setUser(knownUsers.get(userId));
        users.put(userId, row);
        return true;
    }

    private final Map<String, ConversationUser> knownUsers = new LinkedHashMap<>();

    /** Asks the server about the peers [userIds] and shows what it says. */
    public void loadServiceData(List<String> userIds) {
        List<String> ids = new ArrayList<>();
        for (String id : userIds) {
            if (id != null && !id.isEmpty()) ids.add(id);
        }
        if (ids.isEmpty()) {
            fillPage();
            return;
        }
        disposables.add(ApiService.api().conversationUsers(new ConversationUsersReq(CacheData.INSTANCE.getMUserId(), ids))
                .compose(SchedulerUtils.ioToMain())
                .subscribe(res -> {
                    if (res.getCode() != 0 || res.getData() == null) return;
                    for (ConversationUser user : res.getData()) {
                        knownUsers.put(user.getUserId(), user);
                        IMConversation row = users.get(user.getUserId());
                        if (row != null) row.setUser(user);
                    }
                    show();
                    fillPage();
                }, error -> {
                }));
    }

    /** The next load starts again from the first page. */
    public void reset() {
        pendingReload = false;
        nextSeq = 0;
        finished = false;
        replaceOnNextPage = true;
        firstPageEnd = PAGE;
    }

    public boolean isFirstPage() {
        return nextSeq <= firstPageEnd;
    }

    /**
     * A filtering page goes on to the next page while it shows fewer rows than a page and the list isn't
     * finished; finished without a row, it shows its empty view.
     */
    private void fillPage() {
        Fragment page = fragment.getParentFragment();
        if (!(page instanceof ConversationPageFragment) || !((ConversationPageFragment) page).getFiltering()) return;
        int rows = 0;
        for (IMConversation row : users.values()) {
            if (((ConversationPageFragment) page).lists(row)) rows++;
        }
        if (!finished && rows < PAGE) {
            if (isFirstPage()) firstPageEnd = nextSeq + PAGE;
            loadData();
        } else if (rows == 0 && fragment.getView() != null) {
            fragment.getView().findViewById(R.id.emptyContainer).setVisibility(View.VISIBLE);
        }
    }

    /** The list is in view: its page is the one resumed and the tab holding it is shown. */
    private boolean isShown() {
        return fragment.isResumed() && fragment.getView() != null && fragment.getView().isShown();
    }

    /** Shows the rows again from the data held. */
    public void notifyDataChanged() {
        show();
    }

    public void notifyDataSetChanged() {
        fragment.getAdapter().notifyDataSetChanged();
    }

    /** New conversations held back while the list was scrolled are loaded once it stops ([sliding] false). */
    public void executeConversationAdd(boolean sliding) {
        if (!sliding && pendingReload) reloadFirstPage();
    }

    public void executeConversationUpdate(boolean sliding) {
        executeConversationAdd(sliding);
    }

    /** The system and secretary rows shown. */
    public int getHeadViewCount() {
        return headCount;
    }

    public void removeItem(List<IMConversation> list) {
        for (IMConversation c : list) {
            if (c != null) users.remove(c.getC2cUserID());
        }
        show();
    }

    /** Drops the official helper's conversation. */
    public void removeOfficial() {
        users.remove("nights_service");
        show();
    }

    /** Puts the rows in order again, newest message first. */
    public void checkConversationRefresh() {
        show();
    }

    public void release() {
        if (listener != null) V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        listener = null;
        disposables.clear();
    }

    private void listen() {
        if (listener != null) return;
        listener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getGroupID() != null) return;
                pendingReload = true;
                if (!fragment.getSliding()) reloadFirstPage();
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    private void reloadFirstPage() {
        pendingReload = false;
        reset();
        loadData();
    }

    private void show() {
        List<IMConversation> rows = new ArrayList<>();
        rows.add(systemRow != null ? systemRow : new IMConversation(IMConversation.KIND_SYSTEM, null));
        rows.add(secretaryRow != null ? secretaryRow : new IMConversation(IMConversation.KIND_SECRETARY, null));
        List<IMConversation> sorted = new ArrayList<>(users.values());
        Collections.sort(sorted, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        rows.addAll(sorted);
        cache.clear();
        cache.addAll(rows);
        if (fragment.getView() == null) return;
        List<IMConversation> shown = shown(rows);
        fragment.getAdapter().setList(shown);
        if (shown.size() > headCount) fragment.getView().findViewById(R.id.emptyContainer).setVisibility(View.GONE);
        Constants.chatHeadCount = getHeadViewCount();
        fragment.showContent();
        finishRefresh();
        fragment.checkDataResult();
    }

    /** The rows the page holding the list shows; counts the system rows among them. */
    private List<IMConversation> shown(List<IMConversation> rows) {
        Fragment page = fragment.getParentFragment();
        List<IMConversation> shown = new ArrayList<>();
        headCount = 0;
        for (IMConversation row : rows) {
            if (page instanceof ConversationPageFragment && !((ConversationPageFragment) page).lists(row)) continue;
            shown.add(row);
            if (row.getKind() != IMConversation.KIND_USER) headCount++;
        }
        return shown;
    }

    private void finishRefresh() {
        SmartRefreshLayout refresh = fragment.getRefreshLayout();
        if (refresh == null) return;
        refresh.finishRefresh();
        if (finished) refresh.finishLoadMoreWithNoMoreData();
        else refresh.finishLoadMore();
    }
}
