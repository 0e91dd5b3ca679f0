/*
 * Binds conversation-list rows (ConversationFraAdapter.VH) to IMConversation data through static
 * helpers. The system-message and secretary rows have their own loaders. Ordinary rows get a
 * nickname with a VIP badge, a guard/title/intimacy tag, an avatar, last-message text and time, an
 * unread badge and click handling. loadContent picks the text to show: violation text from the
 * sender's cloud custom JSON, fate-angel markers or JSON turned into tips and icons, and a
 * send-failed flag read from local custom JSON. containerView's tag is shared state: the special
 * loaders put marker strings in it, and loadIcon stores the face URL there to skip reloading an
 * unchanged avatar.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataManager;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.DateTimeUtil;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.conversation.ConversationFraAdapter.VH;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.yzs.yl.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import zyxd.fish.imnewlib.bean.IMNFateAngelBean;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.bean.MsgCustomInfoBean;
import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;
import zyxd.fish.live.page.SecretaryPage;
import zyxd.fish.live.page.SecretaryManager;
import zyxd.fish.live.utils.AvatarDefaults;
import zyxd.fish.live.utils.ChatUserUtils;
import zyxd.fish.live.utils.ClickLimitUtils;
import zyxd.fish.live.utils.SystemMessageUtils;

public class ConversationAdapterManager {

    /**
     * 有效更新会话列表的消息tag，主要需要变色的才会赋值
     */
    private final static List<String> updateTagList = Arrays.asList("[图片]", "[语音]", "[视频]", "[语音通话]", "[视频通话]", "[恭喜解锁]");

    /**
     * The bean is not read. The unread count comes from SystemConversationManager and goes through
     * the long overload of setUnreadState, which shows the raw count with no 99 cap.
     */
    public static void loadSystemMsg(VH holder, IMConversation bean) {
        holder.containerView.setTag("systemInfo");
        holder.nickName.setText("系统消息");
        holder.nickName.setVisibility(View.VISIBLE);
        holder.iconCover.setVisibility(View.GONE);
        holder.chatTag.setVisibility(View.GONE);
        holder.icon.setImageResource(R.mipmap.system_icon);
        long systemUnreadCount = SystemConversationManager.getInstance().getUnreadCount();
        setUnreadState(holder, systemUnreadCount);
        holder.officialIcon.setVisibility(View.VISIBLE);
        holder.msgContent.setTextColor(Color.parseColor("#999999"));
        setSystemClick(holder);
    }

    private static void setSystemClick(VH holder) {
        // Clearing the long-click listener keeps the system row from opening the conversation
        // long-press dialog; a tap opens the system message page on the current activity.
        holder.msg_item2.setOnLongClickListener(null);
        holder.msg_item2.setOnClickListener(v->{
            LogUtil.logLogic("点击系统消息信息");
            SystemMessageUtils.navigator.startSystemMessagePage(ZyBaseAgent.getActivity());
        });
    }


    /**
     * toGoneView resets the recycled row first. Text and unread count come from SecretaryManager;
     * only the time comes from the bean.
     */
    public static void loadSecretaryMsg(VH holder, IMConversation bean) {
        ConversationLoader.getInstance().toGoneView(holder);
        holder.containerView.setTag("secretaryInfo");
        holder.nickName.setText("系统小秘书");
        holder.nickName.setVisibility(View.VISIBLE);
        holder.icon.setImageResource(R.mipmap.secretary_icon);
        long secretaryCount = SecretaryManager.getInstance().getUnreadCount();
        setUnreadState(holder, secretaryCount);
        holder.officialIcon.setVisibility(View.VISIBLE);
        holder.containerView.setBackgroundColor(Color.TRANSPARENT);
        holder.containerView.setOnLongClickListener(null);
        holder.msgContent.setTextColor(Color.parseColor("#999999"));
        String content = SecretaryManager.getInstance().getLastContent();
        // setMsgContentTime below makes the time visible again whenever the bean has a last
        // message, even if content is empty. With no last message it only clears the text, so this
        // visibility stands.
        if(TextUtils.isEmpty(content)) {
            holder.msgTime.setVisibility(View.GONE);
        }else {
            holder.msgTime.setVisibility(View.VISIBLE);
        }
        holder.msgContent.setText(content);

        setMsgContentTime(holder, bean);
        setSecretaryClick(holder);
    }

    private static void setSecretaryClick(VH holder) {
        // The long-click listener is removed from containerView, while the click listener goes on
        // msg_item2.
        holder.containerView.setOnLongClickListener(null);
        holder.msg_item2.setOnClickListener(v->{
            Activity activity = ZyBaseAgent.getActivity();
            // Returning here leaves the unread count untouched, so it is only cleared when the
            // page can actually be opened.
            if(activity == null || activity.isFinishing()){
                return;
            }
            SecretaryManager.getInstance().clearUnread();
            holder.unReadView.setVisibility(View.GONE);
            holder.unReadCount.setText(String.valueOf(0));
            activity.startActivity(new Intent(activity, SecretaryPage.class));
        });
    }



    /**
     * With no last message, the time text is cleared but its visibility is left as it was.
     */
    public static void setMsgContentTime(VH holder, IMConversation bean) {
        Message message = bean.getLastMessage();
        if (message == null) {
            holder.msgTime.setText("");
            return;
        }
        long sendTime = message.getTimestamp();
        // The message timestamp is in seconds and Date takes milliseconds; for example, 1000 s
        // becomes 1,000,000 ms.
        String timeText = DateTimeUtil.getTimeFormatText(new Date(sendTime * 1000));
        holder.msgTime.setVisibility(View.VISIBLE);
        holder.msgTime.setText(timeText);

    }


    public static void loadContent(VH holder, IMConversation bean, int pos) {
        holder.msgContent.setTextColor(Color.parseColor("#999999"));
        String content = bean.getContent();
        LogUtil.logLogic("加载的会话内容啊：" + bean.getC2cNickname() + "_" + content + "消息状态：");
        // Returning here skips the icon, send-failed and time updates, so those views keep what
        // the recycled holder last showed.
        if (content == null) {
            holder.msgContent.setText("");
            return;
        }
        // Content containing "*" is replaced only when the last message was sent by this user and
        // its cloud custom JSON has a non-empty violation text. A parse failure is printed and the
        // original content is kept.
        if (content.contains("*")) {
            Conversation conversation = bean.getConversation();
            if (conversation != null) {
                Message msg = conversation.getLastMessage();
                if (msg != null) {
                    if (msg.isMessageSender()) {
                        String cus = msg.getCloudCustomString();
                        if (!TextUtils.isEmpty(cus)) {
                            try {
                                MsgCustomInfoBean info = new Gson().fromJson(cus, MsgCustomInfoBean.class);
                                if (info.getViolationContent() != null && !info.getViolationContent().equals("")) {
                                    content = info.getViolationContent();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Must be checked before the "FateAngel" branch, since this marker also contains
        // "FateAngel". Plain text that merely mentions FateAngel is not its JSON and shows as text.
        IMNFateAngelBean imnFateAngelBean;
        // Shows the gift icon and replaces the text with a fixed reward prompt.
        if (content.contains("#FateAngelReplyTimeout")) {
            holder.tv_icon.setVisibility(View.VISIBLE);
            holder.tv_icon.setImageResource(R.mipmap.icon_bag_hui);
            holder.msgContent.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color_default));
            content = "回复消息得钻石奖励";
        } else if (content.contains("FateAngel") && (imnFateAngelBean = fateAngel(content)) != null) {
            // A null body returns before setText, so the row keeps its previous text and
            // send-failed state.
            if (imnFateAngelBean.getBody() == null) {
                return;
            }
            // Type 2 shows only the short tips with no icon; every other type shows an icon chosen
            // by expiry.
            if (imnFateAngelBean.getBody().getType() == 2) {
                content = imnFateAngelBean.getBody().getShortTips();
                holder.tv_icon.setVisibility(View.GONE);
                holder.msgContent.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color_default));
            } else {
                content = imnFateAngelBean.getBody().getShortTips();
                holder.tv_icon.setVisibility(View.VISIBLE);
                // Both sides are in seconds, and startTime is divided by 1000 like a millisecond
                // value. Trace: a start of 1,000,000 ms and a now of 1,050,000 ms give 1050 − 1000
                // = 50 s. With expireTime 60, the live icon and "#FF3B30" are used; with 30, the
                // ttl icon and default color are used.
                if (((System.currentTimeMillis() / 1000) - (imnFateAngelBean.getBody().getStartTime() / 1000)) < imnFateAngelBean.getBody().getExpireTime()) {
                    GlideUtilNew.load(holder.tv_icon, imnFateAngelBean.getBody().getIcon());
                    holder.msgContent.setTextColor(Color.parseColor("#FF3B30"));
                } else {
                    holder.msgContent.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color_default));
                    GlideUtilNew.load(holder.tv_icon, imnFateAngelBean.getBody().getTtlIcon());
                }
            }
        } else {
            holder.msgContent.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.main_color_default));
            holder.tv_icon.setVisibility(View.GONE);
        }

        // Set only when the last message's first element is a CustomElement whose local custom
        // JSON has msgType SEND_FAILED. A parse exception here is not caught and leaves
        // loadContent.
        boolean sendFailed = false;
        if (bean.getLastMessage() != null) {
            Message messageTmp=bean.getLastMessage();
            if(messageTmp != null){
                List<MessageBaseElement> msgEleList = messageTmp.getMessageBaseElements();
                if(msgEleList != null && msgEleList.size()>0){
                    MessageBaseElement messageBaseElement = msgEleList.get(0);
                    if (messageBaseElement instanceof CustomElement) {
                        String localCus = messageTmp.getLocalCustomString();
                        if(localCus != null && !localCus.equals("")){
                            Gson parser = new Gson();
                            IMNMsgLocalBean imnMsgLocalBean = parser.fromJson(localCus, IMNMsgLocalBean.class);
                            if(imnMsgLocalBean.getMsgType() == IMNChatMsgType.SEND_FAILED){
                                sendFailed = true;
                            }
                        }
                    }
                }
            }
        }
        if(sendFailed){
            holder.chatPageMsgSendStateFail.setVisibility(View.VISIBLE);
        } else {
            holder.chatPageMsgSendStateFail.setVisibility(View.GONE);
        }

        holder.msgContent.setText(content);
        // The tag list is matched against the whole content exactly. Because this runs after the
        // colors set above, updateContentUnRead can override them, but only when unread is above
        // zero.
        if (updateTagList.contains(content) || ConversationUtil.specialTextColor(bean)) {
            updateContentUnRead(holder, bean);
        }

        // The time is hidden whenever the final content is empty.
        if (TextUtils.isEmpty(content)) {
            holder.msgTime.setVisibility(View.GONE);
        } else {
            holder.msgTime.setVisibility(View.VISIBLE);
        }
    }

    /** The fate-angel JSON of a row's content, or null where the content is not that JSON. */
    private static IMNFateAngelBean fateAngel(String content) {
        try {
            Gson parser = new Gson();
            return parser.fromJson(content, IMNFateAngelBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static void updateContentUnRead(VH holder, IMConversation bean) {
        // Zero or negative unread leaves the color chosen by loadContent.
        if (bean.getUnreadCount() <= 0) {
            return;
        }
        LogUtil.logLogic("设置未读消息数:" + bean.getC2cNickname() + " " + bean.getUnreadCount());
        holder.msgContent.setTextColor(Color.parseColor("#ff0000"));
    }


    public static void setClickListener(Activity a, VH holder, IMConversation bean) {
        // The guards run in order: null bean, click throttle, the service-helper id, then a user
        // id value of 0. Any one of them ends the tap with nothing changed.
        holder.msg_item2.setOnClickListener(v -> {
            if (bean == null) {
                return;
            }
            if (ClickLimitUtils.isLimited()) {
                return;
            }
            //服务助手信息屏蔽掉
            if ("nights_service".equals(bean.getC2cUserID())) {
                return;
            }
            long nickName = ChatUserUtils.getUserIdValue(bean.getC2cUserID());
            if (nickName == 0) {
                return;
            }
            long unreadCount = bean.getUnreadCount();
            // Only when there was unread does the bean's count go to zero,
            // Constants.onChatPageUserId get set and this single conversation get passed to
            // NewConversationTask.allRead.
            if (unreadCount > 0) {
                bean.setUnreadCount(0);
                Constants.onChatPageUserId = bean.getC2cUserID();
                ArrayList<Conversation> list = new ArrayList<Conversation>();
                list.add(bean.getConversation());

                NewConversationTask.getInstance().allRead(list, 8);
            }
            // With no activity given, the chat opens on ZyBaseAgent's current activity.
            if (a == null) {
                IMNAgent.startChatActivity(ZyBaseAgent.getActivity(), bean.getC2cUserID(), bean.getC2cNickname(), bean.getC2cFaceUrl());
            } else {
                IMNAgent.startChatActivity(a, bean.getC2cUserID(), bean.getC2cNickname(), bean.getC2cFaceUrl());
            }
            // Resets the badge and text color on this holder 500 ms after the chat is started.
            ZyBaseAgent.HANDLER.postDelayed(() -> {
                holder.unReadCount.setText(String.valueOf(0));
                holder.unReadView.setVisibility(View.GONE);
                holder.msgContent.setTextColor(Color.parseColor("#999999"));
            },500);

        });
    }


    /**
     * 会话列表昵称
     */
    public static void loadNickName(VH holder, IMConversation bean) {
        // Name precedence is remark, then nickname, then the conversation ID when both are empty.
        String nickName = bean.getC2cNickname();
        String remark = bean.getC2cRemark();
        if (!TextUtils.isEmpty(remark)) {
            nickName = remark;
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = bean.getConversationKey().getConversationID();
        }
        AppUtils.setNickName(nickName, holder.nickName, bean.isVip(), bean.isSVip());
        // SVIP is checked first, so a bean that is both shows only the SVIP badge.
        if (bean.isSVip()) {
            holder.chat_user_vip.setVisibility(View.VISIBLE);
            holder.chat_user_vip.setImageResource(R.mipmap.svip_small_icon);
        } else if (bean.isVip()) {
            holder.chat_user_vip.setVisibility(View.VISIBLE);
            holder.chat_user_vip.setImageResource(R.mipmap.vip_small_icon);
        } else {
            holder.chat_user_vip.setVisibility(View.GONE);
        }
    }

    /**
     * 守护图标、亲密度称号图标和亲密度，三选一，优先级 守护>称号>亲密度
     *
     * @param holder 数据
     * @param entry  数据
     */
    public static void hasChat(VH holder, IMConversation entry) {
        // Hiding chatTag first means a null entry leaves it hidden, while the hide tag and
        // intimacy views stay as they were.
        holder.chatTag.setVisibility(View.GONE);
        if (entry == null) {
            return;
        }
        LogUtil.d("隐身状态= " + entry.getIsHide());
        if (entry.getIsHide() == 1) {
            holder.chatHideTag.setVisibility(View.VISIBLE);
        } else {
            holder.chatHideTag.setVisibility(View.GONE);
        }
        if (entry.getGuardState() > 0) {
            holder.chat_item_intimacy_lin.setVisibility(View.GONE);
            holder.chatTag.setVisibility(View.VISIBLE);
            holder.chatTag.setBackgroundResource(R.mipmap.intimacy_icon_guard);
            return;
        }
        int tempResId = GuardManager.getIntimacyIcon(entry.getIntimacyName());
        if (tempResId != 0) {
            holder.chat_item_intimacy_lin.setVisibility(View.GONE);
            holder.chatTag.setVisibility(View.VISIBLE);
            holder.chatTag.setBackgroundResource(tempResId);
        } else {
            holder.chatTag.setVisibility(View.GONE);
            if (entry.getIntimacyNum() > 0) {
                holder.chat_item_intimacy_lin.setVisibility(View.VISIBLE);
                // The full number is kept and a "+" is added above 999999. For example, 1000000
                // shows "1000000+°C" and 999999 shows "999999°C".
                if (entry.getIntimacyNum() > 999999) {
                    holder.chat_item_intimacy_text.setText(entry.getIntimacyNum() + "+°C");
                } else {
                    holder.chat_item_intimacy_text.setText(entry.getIntimacyNum() + "°C");
                }
            } else {
                holder.chat_item_intimacy_lin.setVisibility(View.GONE);
            }
        }
    }

    public static void loadIcon(Context context, VH holder, IMConversation entry) {
        Drawable iconDrawable;
        // The previous tag may be a URL set below, or a marker from the system or secretary
        // loaders, which never equals a URL.
        Object tag = holder.containerView.getTag();
        String lastUrl = "";
        if (tag != null) {
            lastUrl = tag.toString();
        }
        String url = entry.getC2cFaceUrl();
        holder.icon.setVisibility(View.VISIBLE);
        // The raw face URL is stored before the default substitution. An empty face URL stores "",
        // so the next bind never takes the skip below.
        holder.containerView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            url = AvatarDefaults.getInstance().getDefaultAvatar();
        }

        LogUtil.logLogic("加载的会话列表用户信息：" + entry.getC2cNickname() + "_icon:" + entry.getC2cFaceUrl());

        // The skip comes after the visibility and tag updates, so an unchanged avatar keeps its
        // current image and no load starts.
        if (!TextUtils.isEmpty(lastUrl)) {
            if (lastUrl.equals(url)) {
                return;
            }
        }
        iconDrawable = CacheDataManager.getDrawable(url);
        // A cache miss sets a null drawable, which clears the old avatar before GlideUtilNew loads
        // the URL.
        holder.icon.setImageDrawable(iconDrawable);
        if (iconDrawable == null) {
            // 缓存中没有头像，通过Glide加载
            GlideUtilNew.load(holder.icon, url);
        }
    }

    private static void loadIconDelay(ImageView icon, String url) {
        // After 1 s the cache is checked again, and the icon is only replaced if a drawable is
        // found by then.
        ZyBaseAgent.HANDLER.postDelayed(() -> {
            Drawable drawable = CacheDataManager.getDrawable(url);
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
        }, 1000);

    }

    /**
     * 设置未读消息状态
     */
    public static void setUnreadState(VH holder, IMConversation bean) {
        long unreadCount = bean.getUnreadCount();
        if (unreadCount == 0) {
            holder.unReadView.setVisibility(View.GONE);
        } else {
            holder.unReadView.setVisibility(View.VISIBLE);
            // Counts above 99 clear the number and switch to the "more" background; for example,
            // 120 shows no digits. Counts from 1 to 99 show the number on the standard background.
            if (unreadCount > 99) {
                holder.unReadCount.setText("");
                holder.unReadView.setBackgroundResource(R.mipmap.home_page_un_read_more_bg);
            } else {
                holder.unReadCount.setText(String.valueOf(unreadCount));
                holder.unReadView.setBackgroundResource(R.drawable.pointer_msg_num);
            }

        }
    }

    public static void setUnreadState(VH holder, long count) {
        if (count == 0) {
            holder.unReadView.setVisibility(View.GONE);
        } else {
            holder.unReadView.setVisibility(View.VISIBLE);
            // Shows the raw count with no 99 cap and leaves the background as it was; for example,
            // 150 shows "150".
            holder.unReadCount.setText(String.valueOf(count));
        }
    }


    public static void showLongClickDialog(IMConversation entry) {
        // The dialog is built in the activity callback, so it only shows once ZyBaseAgent supplies
        // an activity.
        ZyBaseAgent.getActivity(a -> new ConversationLongClickDialog(a, entry).show());
    }
}
