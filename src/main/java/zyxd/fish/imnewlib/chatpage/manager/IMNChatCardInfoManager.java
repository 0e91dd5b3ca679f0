/*
 * Fills the chat page's profile card holder from the peer's base info held by
 * IMNChatBaseDataSource: age, three verification badges, height, job and address rows, a
 * suggested-topics line, and a strip of media thumbnails. loadInfoCard is the entry point. It
 * hands the topic line to loadSuggest and the media strip to loadDynamic, which inflates each
 * thumbnail through loadInfoCardDynamicItem. The card, the strip and each thumbnail image open the
 * user centre page for the id IMNChatManager.getChatUserId() returns at click time. When base info
 * is present, each optional row is shown or hidden on every call, so a reused holder does not keep
 * that row's earlier state.
 */
package zyxd.fish.imnewlib.chatpage.manager;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.ChatInformation;
import com.callenia.baselibrary.bean.ChatInformationDynamic;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCardInfoUiFour;
import zyxd.fish.imnewlib.request.IMNRequestAgent;

public class IMNChatCardInfoManager {

    private static List<String> colorList = Arrays.asList("#333333", "#333333", "#333333");

    //加载信息卡
    public static void loadInfoCard(Activity context, V2TIMMessage message, IMNChatMsgHolderCardInfoUiFour holder) {
        // Without base info nothing is filled in. The card container is made visible only when a
        // message is given, and the rest of the holder keeps whatever it already held.
        impageinfo baseInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
        if (baseInfo == null) {
            if (message != null) {
                holder.infoCardParent.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Age gets the 岁 unit appended, e.g. 25 becomes "25岁". It is set unconditionally, unlike
        // the optional rows below.
        holder.userAge.setText(baseInfo.getK() + "岁");
        //跳转个人资料
        holder.infoCardParent.setOnClickListener(v -> IMNRequestAgent.startUserCentrePage(context, IMNChatManager.getChatUserId()));
        // The topic line and the media strip are filled before the badges, and each sets its own
        // visibility.
        loadSuggest(baseInfo, holder.suggestParent, holder.suggest, holder.title);
        loadDynamic(context, holder, baseInfo);
        // Each of the three badges uses a coloured icon when its flag is true and a grey (#999999)
        // "un" variant when false. Both branches set the image and the colour, so a recycled view
        // is always reset.
        if (baseInfo.getN1()) {
            holder.chat_card_real_1.setBackgroundResource(R.mipmap.card_icon_real);
            holder.chat_card_real_1.setTextColor(Color.parseColor("#663FFF"));
        } else {
            holder.chat_card_real_1.setBackgroundResource(R.mipmap.card_icon_real_un);
            holder.chat_card_real_1.setTextColor(Color.parseColor("#999999"));
        }
        if (baseInfo.getP1()) {
            holder.chat_card_real_2.setBackgroundResource(R.mipmap.card_icon_real2);
            holder.chat_card_real_2.setTextColor(Color.parseColor("#FF4C14"));
        } else {
            holder.chat_card_real_2.setBackgroundResource(R.mipmap.card_icon_real2_un);
            holder.chat_card_real_2.setTextColor(Color.parseColor("#999999"));
        }
        if (baseInfo.getO1()) {
            holder.chat_card_real_3.setBackgroundResource(R.mipmap.card_icon_phone);
            holder.chat_card_real_3.setTextColor(Color.parseColor("#0DA794"));
        } else {
            holder.chat_card_real_3.setBackgroundResource(R.mipmap.card_icon_phone_un);
            holder.chat_card_real_3.setTextColor(Color.parseColor("#999999"));
        }
        // A height of 0 hides both the value and its divider line. Otherwise the value gets the
        // unit, e.g. 170 becomes "170cm".
        int height = baseInfo.getHeight();
        if (height == 0) {
            holder.height.setVisibility(View.GONE);
            holder.heightLine.setVisibility(View.GONE);
        } else {
            holder.height.setText(baseInfo.getHeight() + "cm");
            holder.height.setVisibility(View.VISIBLE);
            holder.heightLine.setVisibility(View.VISIBLE);
        }
        // A null or empty job hides the job text together with its divider, the same way as the
        // height row.
        String profession = baseInfo.getJob();
        if (TextUtils.isEmpty(profession)) {
            holder.profession.setVisibility(View.GONE);
            holder.professionLine.setVisibility(View.GONE);
        } else {
            holder.profession.setText(profession);
            holder.profession.setVisibility(View.VISIBLE);
            holder.professionLine.setVisibility(View.VISIBLE);
        }
        // A null or empty address hides both the address container and its text view.
        String address = baseInfo.getL1();
        if (!TextUtils.isEmpty(address)) {
            holder.infocard_address_lin.setVisibility(View.VISIBLE);
            holder.address.setText(address);
            holder.address.setVisibility(View.VISIBLE);
        } else {
            holder.infocard_address_lin.setVisibility(View.GONE);
            holder.address.setVisibility(View.GONE);
        }
    }

    private static void clickListener(Activity activity, View view) {
        view.setOnClickListener(v -> IMNRequestAgent.startUserCentrePage(activity, IMNChatManager.getChatUserId()));
    }

    //加载建议和话题
    private static void loadSuggest(impageinfo baseInfo, LinearLayout suggestParent, TextView suggestView, TextView title) {
        // A null or empty topic list hides the whole suggestion block and skips the text building
        // below.
        List<String> topicList = baseInfo.getTopicList();
        if (topicList == null || topicList.size() == 0) {
            suggestParent.setVisibility(View.GONE);
            return;
        }
        suggestParent.setVisibility(View.VISIBLE);
        List<Integer> startList = new ArrayList<>();
        List<Integer> endList = new ArrayList<>();
        int start = 0;
        int end = 0;
        String topic = "";
        // Each topic is quoted and followed by a space, e.g. [music, travel] gives "music"
        // "travel" with a trailing space.
        for (String itemTopic : topicList) {
            topic = topic + "\"" + itemTopic + "\" ";
        }
        // Gender 0 gives the prompt with 他. Any other value gives 她, which is used both as the
        // title and as the prefix of the suggestion text.
        int maleSex = AppUtils.getMyGender();// 我自己的性别：0是女 1是男
        String displayContent = "可以跟他聊聊";
        if (maleSex == 0) {//女
            title.setText("可以跟他聊聊");
        } else {//男
            title.setText("可以跟她聊聊");
            displayContent = "可以跟她聊聊";
        }
        // The shown text is the prompt directly followed by the quoted topics, e.g. 可以跟她聊聊"music"
        // "travel".
        suggestView.setText(displayContent + topic);
        start = 0;
        end = 0;
        String content = suggestView.getText().toString();
        for (String tags : topicList) {
            start = content.indexOf(tags);
            end = start + tags.length();
            startList.add(start);
            endList.add(end);
        }
    }

    private static void loadDynamic(Activity context, IMNChatMsgHolderCardInfoUiFour holder, impageinfo baseInfo) {
        // The strip is made visible and emptied first, so thumbnails from an earlier bind are
        // removed before new ones are added.
        holder.dynamicLl.setVisibility(View.VISIBLE);
        holder.dynamicParent.removeAllViews();
        LogUtil.logLogic("加载动态资料 1");
        // Without a cover object the strip is hidden, and no click handler or thumbnail is set.
        ChatInformation chatInformation = baseInfo.getDynamicOrImageOrVideoCover();
        if (chatInformation == null) {
            LogUtil.logLogic("加载动态资料--动态为空，不显示");
            holder.dynamicLl.setVisibility(View.GONE);
            return;
        }
        //前往个人主页
        holder.dynamicParent.setOnClickListener(v -> IMNRequestAgent.startUserCentrePage(context, IMNChatManager.getChatUserId()));
        // Lists A, B and C are read in that order: dynamic posts first, then album paths, then
        // video covers.
        List<ChatInformationDynamic> dynamicList = chatInformation.getA();
        List<String> imageAlbumList = chatInformation.getB();
        List<String> videoPageList = chatInformation.getC();
        if (dynamicList != null && dynamicList.size() <= 0 && imageAlbumList != null && imageAlbumList.size() <= 0 && videoPageList != null && videoPageList.size() <= 0) {
            LogUtil.logLogic("加载动态资料--动态所有列表内容为空，不显示");
            holder.dynamicLl.setVisibility(View.GONE);
        }

        // num counts thumbnails added from the post and album lists. An item is added only while
        // num is at most 10, so at most 11 are shown. For example, 5 posts and 20 album paths add
        // 5 plus 6.
        int num = 0;//计数

        if (dynamicList != null) {
            LogUtil.logLogic("加载动态资料 dynamic size:" + dynamicList.size());
        }
        if (dynamicList != null && dynamicList.size() > 0) {
            for (ChatInformationDynamic info : dynamicList) {
                if (num > 10) {
                    return;
                }
                num++;
                // Each post adds one thumbnail from its media path with its own type, so a type 3
                // post also shows the video mark.
                loadInfoCardDynamicItem(context, holder.dynamicParent, info.getMediaArr(), info.getType());
            }
            // Once 11 thumbnails are reached, this returns before the album and video sections.
            if (num > 10) {
                return;
            }
        }
        if (imageAlbumList != null) {
            LogUtil.logLogic("加载动态资料 album size:" + imageAlbumList.size());
        }
        if (imageAlbumList != null && imageAlbumList.size() > 0) {
            // Album entries share the same limit with the posts and are always loaded as type 2
            // (image).
            for (String path : imageAlbumList) {
                if (num > 10) {
                    return;
                }
                num++;
                LogUtil.logLogic("动态信息相册：" + AppUtils.getCompletePath(path));
                //2：图片
                loadInfoCardDynamicItem(context, holder.dynamicParent, path, 2);
            }
            if (num > 10) {
                return;
            }
        }
        if (videoPageList != null) {
            LogUtil.logLogic("加载动态资料 videoPage size:" + videoPageList.size());
        }
        // Only the first video cover is used, and only when it is non-empty and the 11-thumbnail
        // limit was not already reached.
        if (videoPageList != null && videoPageList.size() > 0 && !TextUtils.isEmpty(videoPageList.get(0))) {
            //3：视频
            loadInfoCardDynamicItem(context, holder.dynamicParent, videoPageList.get(0), 3);
        }
    }

    private static void loadInfoCardDynamicItem(Activity context, LinearLayout dynamicParent, String pathSuffix, int dynamicType) {
        // The row is inflated without a parent and attached by addView below, so the parent
        // LinearLayout supplies its layout params.
        View itemView = context.getLayoutInflater().inflate(R.layout.chat_page_dynammic_ui_four, null, false);
        ImageView imageView = itemView.findViewById(R.id.chatDynamicIcon);
        // Type 3 reveals the video mark over the thumbnail. Other types leave the mark as
        // inflated.
        if (dynamicType == 3) {
            ImageView vTag = itemView.findViewById(R.id.chatDynamicVideoIcon);
            vTag.setVisibility(View.VISIBLE);
        }
        // Tapping the image opens the peer's user centre page. Tapping the rest of the row only
        // writes a log line.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMNRequestAgent.startUserCentrePage(context, IMNChatManager.getChatUserId());
            }
        });
        itemView.setOnClickListener(v -> LogUtil.logLogic("点击啊啊  啊"));
        dynamicParent.addView(itemView);
        // The view is attached before the image request starts. The stored value is a path suffix
        // that AppUtils.getCompletePath expands into the full path to load.
        GlideUtilNew.load(imageView, AppUtils.getCompletePath(pathSuffix));
    }

}
