/*
 * Drives the chat page UI through static helpers that look up views on the passed Activity by id,
 * then set visibility, load images or attach listeners, and hand network, messaging and dialog
 * work to the request, send, gift and album helpers. The chat partner's id, name and icon are kept
 * in shared Constants fields: startActivity writes them, and the getters read them back from any
 * helper. The class also keeps its own static state: the current intimacy and last label text, the
 * text before the latest edit, the recharge touch throttle, and a one-shot flag for the info card.
 * resetInfo clears that state, and it must run before getInfoCardMsg can build another card. Most
 * helpers use findViewById results without null checks, so the chat layout must already be
 * inflated on the Activity passed in.
 */
package zyxd.fish.imnewlib.chatpage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.ServerTimeRes;
import com.callenia.baselibrary.bean.emoteHotImgList;
import com.callenia.baselibrary.bean.emoteSearchReq;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.page.DialogStyle2;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.PermissionAgent;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RetrofitHelper;
import com.callenia.baselibrary.utils.http.function.RetryWithDelay;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNCardInfoBean;
import zyxd.fish.imnewlib.chatpage.emoji.IMChatPageFaceManager;
import zyxd.fish.imnewlib.chatpage.emoji.IMFaceAdapter;
import zyxd.fish.imnewlib.chatpage.emoji.IMSearchGifAdapter;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatLoadManager;
import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgImage;
import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgText;
import zyxd.fish.imnewlib.dialog.IMNIntimacyDialog;
import zyxd.fish.imnewlib.gift.IMGiftAgent;
import zyxd.fish.imnewlib.manager.IMAlbumManager;
import zyxd.fish.imnewlib.page.IMNChatPageData;
import zyxd.fish.imnewlib.page.IMNChatPageManager;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;

public class IMNChatManager {
    /**
     * Set by getInfoCardMsg once it has started building a card; while it is true that method
     * returns null, and only resetInfo sets it back to false.
     */
    private static boolean hasLoadInfoCard = false; // 是否已发过资料卡
    /**
     * Input text as it was just before the latest edit, captured in beforeTextChanged so
     * afterTextChanged can skip emotion formatting when an edit leaves the text the same.
     */
    private static String lastInputContent;
    /**
     * Time in milliseconds of the last touch on the recharge overlay that triggered a recharge; 0
     * means none yet, and remindRecharge sets it back to 0 each time it runs.
     */
    private static long lastClickTime = 0;
    private static boolean hasLoadFriendDynamic = false; // 是否已经发过好友动态消息
    /**
     * Last intimacy passed to updateIntimacy, stored even when the label text does not change;
     * getIntimacy returns it.
     */
    private static long intimacy;
    /**
     * Last label text written by updateIntimacy, such as "12°C"; it lets repeated calls without
     * base info return early.
     */
    private static String lastIntimacy;

    /**
     * These getters return the shared Constants fields. The values stay set across pages until
     * startActivity, or for the icon also loadTopIcon and initBg, overwrite them.
     */
    public static String getChatUserId() {
        return Constants.chatPageUserId;
    }

    public static String getChatUserName() {
        return Constants.chatPageUserName;
    }

    public static String getChatUserIcon() {
        return Constants.chatPageUserIcon;
    }

    public static void setChatUserId(String userId, String userName, String userIcon) {

    }

    // 重置资料
    public static void resetInfo() {
        // Clears every static field except lastClickTime, which remindRecharge resets itself, then
        // recycles the load manager's state.
        lastIntimacy = "";
        intimacy = 0;   // 重置亲密度
        hasLoadInfoCard = false;
        lastInputContent = "";
        hasLoadFriendDynamic = false;
        IMNChatLoadManager.recycle();
    }

    public static long getIntimacy() {
        return intimacy;
    }

    // 聊天返回
    public static void back(Activity context, CallbackInt callback) {
        // The callback gets -1 before the page finishes. Both calls run in one try block, so an
        // exception from the callback is printed and finish is not reached.
        View chatPageBackClick = context.findViewById(R.id.chatPageBackClick);
        chatPageBackClick.setOnClickListener(v -> {
            try {
                if (callback != null) {
                    callback.onBack(-1);
                }
                context.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void startActivity(Activity activity, String userId, String nickName, String icon) {
        try {
            // The partner fields are written to Constants before the launch, so the getters
            // already work while the new activity starts; the same values also travel as intent
            // extras. The start time is recorded first, before the intent is built.
            Constants.chatPageUserId = userId;
            Constants.chatPageUserName = nickName;
            Constants.chatPageUserIcon = icon;
            IMNChatPageData.getInstance().setStartPageTime(System.currentTimeMillis());
            Intent intent = new Intent(activity, IMNChatActivity.class);
            intent.putExtra("chatUserId", userId);
            intent.putExtra("chatUserName", nickName);
            intent.putExtra("chatUserIcon", icon);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 隐藏表情、录音等框
    public static void hideFaceEmoView(Activity context) {
        // Brings the media bar back and hides the face pager, the reverse of showEmotion. It
        // passes true to showVideoFreeTips where showEmotion passes false.
        View chatPageMediaParent = context.findViewById(R.id.chatPageMediaParent);
        View emotionBanner = context.findViewById(R.id.chatPageFaceBanner);
        chatPageMediaParent.setVisibility(View.VISIBLE);
        emotionBanner.setVisibility(View.GONE);
        IMNChatEventAgent.updateBusiness(context, true);
        IMNChatPageManager.getInstance().showVideoFreeTips(context, true);
    }

    // 表情
    public static void initEmotion(Activity context) {
        // Sets up the face pager with an indicator and a new face adapter. Auto play is turned off
        // because the pages are picked by the user.
        Banner banner = context.findViewById(R.id.chatPageFaceBanner);
        IndicatorView indicatorView = new IndicatorView(context)
                .setIndicatorColor(Color.parseColor("#cccccc"))
                .setIndicatorSelectorColor(Color.parseColor("#666666"));
        // 设置适配器
        IMFaceAdapter adapter = new IMFaceAdapter(context);
        banner.setIndicator(indicatorView);
        //绑定数据的时候关闭自动播放
        banner.setAutoPlay(false);
        banner.setAdapter(adapter);
    }

    public static void showEmotion(Activity context) {
        // Shows the face pager in place of the media bar. Each call builds a new indicator and
        // adapter, so the pager starts from a fresh adapter every time it opens.
        Banner banner = context.findViewById(R.id.chatPageFaceBanner);
        banner.setVisibility(View.VISIBLE);
        View mediaParent = context.findViewById(R.id.chatPageMediaParent);
        mediaParent.setVisibility(View.GONE);
        // 设置指示器
        IndicatorView indicatorView = new IndicatorView(context)
                .setIndicatorColor(Color.parseColor("#cccccc"))
                .setIndicatorSelectorColor(Color.parseColor("#666666"));
        // 设置适配器
        IMFaceAdapter adapter = new IMFaceAdapter(context);
        banner.setIndicator(indicatorView);
        //绑定数据的时候关闭自动播放
        banner.setAutoPlay(false);
        banner.setAdapter(adapter);
        IMNChatEventAgent.updateBusiness(context, true);
        IMNChatPageManager.getInstance().showVideoFreeTips(context, false);
    }

    public static void clickEmotionIcon(Activity context, CallbackInt callBack) {

    }

    public static void clickEditText(Activity context) {
        TextView sendTV = context.findViewById(R.id.chatPageSend);
        EditText inputET = context.findViewById(R.id.chatPageInput);
        // Every call adds one more watcher to the input field, and every added watcher runs on
        // each edit.
        inputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.logLogic("触发点击了啊 beforeTextChanged");
                if (s != null) {
                    // A null sequence is stored as an empty string, so the comparison in
                    // afterTextChanged always has a non-null value to compare against.
                    lastInputContent = s.toString();
                } else {
                    lastInputContent = "";
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.logLogic("触发点击了啊 onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.logLogic("触发点击了啊 afterTextChanged" + editable.toString());
                String s = null;
                if (editable != null) {
                    s = editable.toString();
                    // Emotion formatting runs only when the text really differs from what it was
                    // before the edit. For example, typing "a" after "hi" compares "hia" with "hi"
                    // and reformats.
                    if (!TextUtils.equals(s, lastInputContent)) {
                        IMChatPageFaceManager.updateEmotionText(context, inputET, s, true);
                    }
                }

                // The send button shows only while there is text. A null editable leaves s null,
                // which counts as empty and hides the button.
                if (TextUtils.isEmpty(s)) {
                    sendTV.setVisibility(View.GONE);
                } else {
                    sendTV.setVisibility(View.VISIBLE);
                }
                impageinfo pageInfo = IMNChatBaseDataSource.getChatPageBaseInfo();
                // A keyword search happens only when base info and its U1 value exist and U1
                // contains the whole current text. When either is missing, the gif list is left as
                // it is.
                if (pageInfo != null && pageInfo.getU1() != null) {
                    LogUtil.logLogic("触发点击了啊 afterTextChanged闪萌" + IMNChatBaseDataSource.getChatPageBaseInfo().getU1().toString());
                    if (IMNChatBaseDataSource.getChatPageBaseInfo().getU1().contains(s)) {
                        LogUtil.logLogic("触发点击了啊 afterTextChanged触发闪萌表情关键词");
                        // Builds the search request from the cached user id and the typed text,
                        // which is the keyword.
                        emoteSearchReq emoteSearchReq = new emoteSearchReq(CacheData.INSTANCE.getMUserId(), s, 5);

                        // The request runs on the io scheduler with results delivered on the main
                        // thread, and it is retried through RetryWithDelay. Code 0 fills a
                        // horizontal list. Any other code hides the list and shows the server
                        // message, and an error hides the list without a toast.
                        RetrofitHelper.INSTANCE.service().getemoteSearch(emoteSearchReq)
                                .compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                                .subscribe((Consumer<HttpResult>) result -> {

                                    if (result.getCode() == 0) {
                                        RecyclerView search_grid = context.findViewById(R.id.chatgif_list);
                                        search_grid.setVisibility(View.VISIBLE);
                                        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                        Log.e("entehot_log", result.toString());
                                        // The result data is cast to emoteHotImgList. The same
                                        // list is stored in the face manager and handed to the new
                                        // adapter.
                                        IMChatPageFaceManager.setSearchGifList(((emoteHotImgList) result.getData()).getA());
                                        IMSearchGifAdapter gifAdapter = new IMSearchGifAdapter(context, ((emoteHotImgList) result.getData()).getA());
                                        search_grid.setLayoutManager(manager);
                                        search_grid.setAdapter(gifAdapter);
                                    } else {
                                        context.findViewById(R.id.chatgif_list).setVisibility(View.GONE);
                                        ToastUtil.showToast(result.getMsg());
                                    }

                                }, (Consumer<Throwable>) e -> context.findViewById(R.id.chatgif_list).setVisibility(View.GONE));

                    } else {
                        // Text that is not a keyword hides any gif row left from an earlier match.
                        context.findViewById(R.id.chatgif_list).setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    public static void clickSendText(Activity context, String userId) {
        TextView sendTV = context.findViewById(R.id.chatPageSend);
        EditText inputET = context.findViewById(R.id.chatPageInput);
        // Clearing the field fires the watcher above, which hides the send button because the text
        // is now empty. The typed content then goes to the given user.
        sendTV.setOnClickListener(v -> {
            Editable editable = inputET.getText();
            if (editable != null) {
                inputET.setText("");
                IMNSendMsgText.sendText(context, editable.toString(), userId);
            }
        });
    }

    // 发送图片icon
    public static void clickSendImageIcon(FragmentActivity context, impageinfo qb) {
        // Gate for sending pictures. Intimacy is parsed from the label, with "°C" removed, so
        // "35°C" becomes 35. If the parsed value is 0, qb.getR() is used instead. An intimacy
        // below qb.getU() shows an unlock tip, type 22, and a code of 2 from that tip opens the
        // gift panel. Otherwise the album opens, after a content warning, type 21, when the cached
        // image tag is "1".
        ImageView sendImageIV = context.findViewById(R.id.chatPagePicture);
        sendImageIV.setOnClickListener(v -> {
            TextView chatIntimacy = context.findViewById(R.id.chatPageIntimacyCount);
            // This local variable hides the static intimacy field; the click reads only the label
            // and qb, not the stored value.
            long intimacy = 0;
            String s = null;
            if (chatIntimacy.getText() != null) {
                s = chatIntimacy.getText().toString();
                if (s.contains("°C")) {
                    s = s.replace("°C", "");
                }
                intimacy = AppUtils.toLong(s);
                IMNLog.e("当前的的亲密度是：" + intimacy);
            }

            IMNLog.e("当前的的亲密度是：" + intimacy);
            if (intimacy == 0) {
                // For example, a label of "0°C" parses to 0, so the value from the page info
                // decides the gate instead.
                intimacy = qb.getR();
            }
            IMNLog.e("当前的的亲密度是：" + intimacy);
            // For example, intimacy 20 against a required qb.getU() of 50 shows the tip and
            // returns without opening the album.
            if (intimacy < qb.getU()) {
                IMNRequestAgent.sendImageTips(context, "亲密度达" + qb.getU() + "°C解锁发图片功能哦,  快去和ta聊天或送礼物增加亲密度吧", 22, (data, msg, code, flag) -> {
                    LogUtil.logLogic("送礼物 6");
                    if (code == 2) {
                        LogUtil.logLogic("送礼物 7");
                        showGift(context, getChatUserId(), getChatUserName());
                    }
                });
                return;
            }
            if (TextUtils.equals("1", CacheData.INSTANCE.getChat_img_tag())) {

                IMNRequestAgent.sendImageTips(context, "照片请勿作假，涉黄，如被举报并核实，系统将会自动禁用图片功能， 严重者冻结账号。", 21, (data, msg, code, flag) -> {
                    if (code == 2) {
                        openAlbum(context);
                    }
                });
            } else {
                openAlbum(context);
            }


        });
    }

    private static void openAlbum(FragmentActivity context) {
        // The loop stops at the first permission not yet granted. It then asks for all three at
        // once and returns, and a callback value of 1 opens the album. Only when all three are
        // already granted does the album open directly, after the loop.
        List<String> permissionList = Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );

        for (String permission : permissionList) {
            if (!IMNAppUtil.hasPermission(context, permission)) {
                LogUtil.d("聊天详情页--打开相册--权限");
                PermissionAgent.check(context, value -> {
                    if (value == 1) {
                        LogUtil.d("聊天详情页--打开相册--有权限" + value);
                        IMAlbumManager.startOpenAlbum(context, 1, 200);
                    }
                    LogUtil.d("聊天详情页--打开相册--无权限" + value);
                }, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                );
                return;
            }
        }
        IMAlbumManager.startOpenAlbum(context, 1, 200);
    }

    // 发送图片，仅仅只做发送，不做任何其他逻辑
    public static void sendImageMessage(FragmentActivity context, String userId, Intent data) {
        // Only the first picked path is sent. A null or empty list means nothing was picked, so
        // nothing is sent.
        List<String> filePaths = IMAlbumManager.getPhotoLocalPath(data);
        if (filePaths == null || filePaths.size() == 0) {
            return;
        }
        String picturePath = filePaths.get(0);
        // 将本地文件路径传递出去
        IMNSendMsgImage.sendPicture(context, picturePath, userId);
    }

    // 聊天语音录制
    public static void clickRecordVoiceIcon(Activity context) {

    }

    // 聊天发送礼物
    public static void sendGiftMessage(FragmentActivity context, final String userIdTag, impageinfo qb) {
        ImageView sendGiftIV = context.findViewById(R.id.chatPageGift);
        sendGiftIV.setOnClickListener(v -> {
            // The button is held unclickable for 800 ms so a quick double tap does not open two
            // panels.
            AppUtils.setViewClickableTime(sendGiftIV, 800);
            // When the page flags a payment warning and the cached forbid flag is not set, the
            // forbid rules dialog comes first; otherwise the gift panel opens at once.
            if (qb.isPayWarn() && !CacheDataUtils.INSTANCE.getForbidSendGift()) {
                remindForbidGift(context, userIdTag, qb);
            } else {
                showGift(context, userIdTag, qb.getTName());
            }
        });
    }

    // 弹窗提示禁送礼规则
    private static void remindForbidGift(FragmentActivity context, String userId, impageinfo qb) {
        // The callback ignores its arguments, so the gift panel opens after the dialog reports
        // back, whatever the outcome.
        IMNRequestAgent.forbidGiftDialog(context, new IMRequestBack() {
            @Override
            public void onBack(Object data, String msg, int code, int flag) {
                showGift(context, userId, qb.getTName());
            }
        });
    }

    // 显示礼物弹窗
    public static void showGift(FragmentActivity context, final String userId, String userName) {
        // Loads the gift list for the user, then shows the panel on the page's own gift animation
        // view. Nothing is shown when the data or its B list is null.
        IMNRequestAgent.requestGiftList(userId, (data, msg, code, flag) -> {
            GiftListInfo giftListInfo = (GiftListInfo) data;
            LogUtil.logLogic("");
            if (giftListInfo != null && giftListInfo.getB() != null) {
                if (giftListInfo.getB().size() >= 0) {
                    //0找不到要显示的礼物
                    IMGiftAgent.show(context, (SVGAImageView) context.findViewById(R.id.chatPageGiftAnimation), giftListInfo, userId, userName, 0);
                }
            }
        });
    }

    /**
     * Same flow as the overload above, but the animations play on the view the caller passes
     * instead of the page's gift animation view.
     */
    public static void showGift(FragmentActivity context, SVGAImageView svgaImageView, final String userId, String userName) {
        IMNRequestAgent.requestGiftList(userId, (data, msg, code, flag) -> {
            GiftListInfo giftListInfo = (GiftListInfo) data;
            LogUtil.logLogic("");
            if (giftListInfo != null && giftListInfo.getB() != null) {
                if (giftListInfo.getB().size() >= 0) {
                    //0找不到要显示的礼物
                    IMGiftAgent.show(context, svgaImageView, giftListInfo, userId, userName, 0);
                }
            }
        });
    }

    // 加载头像icon
    public static void loadTopIcon(Activity context, impageinfo baseInfo, String userId) {
        ImageView leftIconIV = context.findViewById(R.id.chatPageIconLeft);
        ImageView rightIconIV = context.findViewById(R.id.chatPageIconRight);

        // An empty partner icon is filled from the base info's Z value before loading, so the left
        // avatar can still show a picture when startActivity got no icon.
        if (TextUtils.isEmpty(getChatUserIcon())) {
            if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getZ())) {
                Constants.chatPageUserIcon = baseInfo.getZ();
            }
        }
        int male;
        int female;
        // Placeholders follow the current user's cached sex: with 0, the partner gets the boy
        // circle and the user the girl circle; any other value swaps them.
        if (CacheData.INSTANCE.getMSex() == 0) {
            male = R.mipmap.iv_bg_circle_boy;
            female = R.mipmap.iv_bg_circle_girl;
        } else {
            male = R.mipmap.iv_bg_circle_girl;
            female = R.mipmap.iv_bg_circle_boy;
        }
        GlideUtilNew.loadCircle(leftIconIV, getChatUserIcon(), male);
        GlideUtilNew.loadCircle(rightIconIV, CacheData.INSTANCE.getMAvatar(), female);
        // Tapping the partner's avatar opens that user's profile page for the userId passed in.
        leftIconIV.setOnClickListener(v -> IMNRequestAgent.startUserCentrePage(context, userId));
    }

    public static void loadTopMyIcon(Activity context, String icon) {
        // Returns early when there is no icon, when the page is gone or finishing, or when the
        // layout lacks the right avatar view, so it can be called late or from any page.
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        if (context == null || context.isFinishing()) {
            return;
        }
        ImageView rightIconIV = context.findViewById(R.id.chatPageIconRight);
        if (rightIconIV == null) {
            return;
        }
        GlideUtilNew.loadCircleIcon(rightIconIV, icon);
    }

    // 更新在线状态
    public static void updateOnlineState(Activity context, impageinfo baseInfo) {
        ImageView onlineIV = context.findViewById(R.id.chatPageOnlineIcon);
        // baseInfo must not be null; the online icon is shown only while the user is online.
        if (baseInfo.isOnline()) {
            onlineIV.setVisibility(View.VISIBLE);
        } else {
            onlineIV.setVisibility(View.GONE);
        }
    }

    // 更新亲密度，其他状态
    public static void updateIntimacy(Activity context, impageinfo baseInfo, long intimacy) {
        // lastIntimacy changes only when the label text is actually rewritten. resetInfo sets it
        // to "", so the first update after a reset is never skipped here. With base info the
        // guard state may have changed, so only an update without it is skipped.
        if (baseInfo == null && TextUtils.equals(lastIntimacy, intimacy + "°C")) {
            return;
        }
        // With base info, the guard flag picks which of the two containers is visible. The plain
        // container is styled one way at zero intimacy and another way above it. Without base
        // info, the visibility and style stay as they were and only the numbers are updated.
        View guardContainer = context.findViewById(R.id.chatPageGuardContainer);
        LinearLayout intimacyContainer = context.findViewById(R.id.chatPageIntimacyContainer);
        // 需要优化，把view放到map中，随用随取
        TextView guardIntimacyTV = context.findViewById(R.id.chatPageIntimacyGuardCount);
        TextView intimacyTV = context.findViewById(R.id.chatPageIntimacyCount);
        ImageView intimacyBg = context.findViewById(R.id.chatPageIntimacyBg);
        if (baseInfo != null) {
            if (baseInfo.getGuardLogo()) {
                // 是守护
                LogUtil.logLogic("更新亲密度啊 展示守护");
                intimacyContainer.setVisibility(View.GONE);
                guardContainer.setVisibility(View.VISIBLE);
            } else {
                LogUtil.logLogic("更新亲密度啊 展示默认");
                // 不是守护
                intimacyContainer.setVisibility(View.VISIBLE);
                guardContainer.setVisibility(View.GONE);
                if (intimacy == 0) {
                    intimacyTV.setTextColor(Color.parseColor("#999999"));
                    intimacyBg.setBackgroundResource(R.mipmap.chat_intimacy_icon_black);
                } else {
                    intimacyTV.setTextColor(Color.parseColor("#DE4D48"));
                    intimacyBg.setBackgroundResource(R.mipmap.chat_intimacy_icon_red);
                }
            }
        } else {
            LogUtil.logLogic("更新亲密度啊 baseInfo=null");
        }
        // The value is stored before the text check, so getIntimacy reports the latest number even
        // when the label already shows it.
        IMNChatManager.intimacy = intimacy;
        String currentIntimacyStr = intimacy + "°C";
        CharSequence currentText = intimacyTV.getText();
        // The check is against the plain label's current text. For example, intimacy 12 with the
        // label already reading "12°C" returns without touching either label or lastIntimacy.
        if (TextUtils.equals(currentIntimacyStr, currentText != null ? currentText.toString() : "")) { // 相等时则定义为不变化
            return;
        }
        LogUtil.logLogic("更新亲密度啊 更新当前的亲密度值" + currentIntimacyStr);
        lastIntimacy = currentIntimacyStr;
        // Both labels get the same text, so whichever container is visible shows the current
        // value.
        guardIntimacyTV.setText(currentIntimacyStr);
        intimacyTV.setText(currentIntimacyStr);
    }

    // 查询守护信息
    public static void initGuard(Activity context) {
        // Queries the guard info without a callback, so this call does nothing with the result
        // itself.
        IMNRequestAgent.initGuard(context, null);
    }

    // 更多按钮点击
    public static void initMore(Activity context) {
        LinearLayout moreClickLL = context.findViewById(R.id.chatPageMoreClick);
        // Logs a tracking event first, then opens the more dialog for the current chat partner.
        moreClickLL.setOnClickListener(v -> {
            AppUtils.trackEvent(context, "click_ViewData_InMsgPage_More");
            IMNRequestAgent.showMoreDialog(context, getChatUserId());
        });
    }

    // 风险提示
    public static void riskRemind(Activity context, impageinfo baseInfo) {
        TextView noticeContent = context.findViewById(R.id.notice_content);
        TextView noticeContentExtra = context.findViewById(R.id.notice_content_extra);
        // baseInfo must not be null. The risk link is read when the user taps, and an empty link
        // makes the tap do nothing.
        noticeContent.setText(baseInfo.getG());
        noticeContentExtra.setOnClickListener(v -> {
            String risk = baseInfo.getRefutesRumors();
            LogUtil.logLogic("风险提示链接：" + risk);
            if (!TextUtils.isEmpty(risk)) {
                IMNRequestAgent.remindRisk(context, risk);
            }
        });
    }

    // 发起视频通话
    public static void initCallVideo(Activity context, String userId) {
        ImageView callVideoIV = context.findViewById(R.id.chatPageCallVideo);
        // The button is held unclickable for 800 ms, and CALL_ACTION is set to 0 before the server
        // time check, which decides whether the call starts.
        callVideoIV.setOnClickListener(v -> {
            AppUtils.setViewClickableTime(callVideoIV, 800);
            View tipsView = context.findViewById(R.id.chatPageCallVideoTips);

            Constants.CALL_ACTION = 0;
            checkServerTime(context);
        });

    }

    private static void checkServerTime(Activity activity) {
        // The call proceeds unless the clock check finds a drift. When the request fails, data is
        // null or the server time is not positive, the call still starts.
        IMNRequestAgent.checkServerTime((data, msg, code, flag) -> {
            if (code == 0 && data != null) {
                ServerTimeRes res = (ServerTimeRes) data;
                long serverTime = res.getA();
                if (serverTime > 0) {
                    long localTime = System.currentTimeMillis();
                    // The drift is whole seconds, cut off before abs. For example, a local time
                    // 45,000 ms ahead gives 45, which reaches 30, so the settings dialog shows and
                    // no call is made. A drift of 29,999 ms gives 29, and the call goes ahead.
                    long t = Math.abs((localTime - serverTime) / 1000);
                    if (t >= 30)//本地时间和服务器时差超过多少秒
                    {
                        //不是北京时间 提示打开自动设置开关
                        DialogStyle2.getInstance().show(activity, "通话提醒",
                                "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。请打开“自动设置时间”开关后再试", "去设置"
                                , (which) -> {
                                    try {
                                        //直接跳转到系统设置
                                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                        );
                        return;
                    }
                }
            }
            startCall(activity, getChatUserId());
        });
    }

    private static void startCall(Activity context, String userId) {
        IMNRequestAgent.call(context, userId);
    }

    public static void showLocationVideoRemindDialog(Activity context, impageinfo model) {
    }

    // 活动运营数据拉取
    public static void initBannerAction(Activity context) {
        IMNLog.e("活动运营数据拉取：准备");
        // Only code 1 shows the task banner container; any other code, including a failed request,
        // hides it.
        IMNRequestAgent.bannerList(context, (data, msg, code, flag) -> {
            LinearLayout chatTaskBannerLl = context.findViewById(R.id.chatTaskBannerLl);
            IMNLog.e("活动运营位状态--code=" + code + "-data= " + data + "-msg= " + msg + "-flag= " + flag);
            if (code == 1) {
                chatTaskBannerLl.setVisibility(View.VISIBLE);
            } else {
                chatTaskBannerLl.setVisibility(View.GONE);
            }
        });
    }

    public static void initSayHelloGirl(Activity context, impageinfo baseInfo) {

    }

    public static void initSayHelloBoy(Activity context, impageinfo baseInfo) {
        IMNLog.e("快捷打招呼：1");
        // baseInfo must not be null. An empty or null reply list leaves the container's visibility
        // as it is.
        List<String> contentList = baseInfo.getQuickReplyTextList();
        if (contentList != null && contentList.size() > 0) {
            LinearLayout parent = context.findViewById(R.id.chatPageHelloBoyContainer);
            parent.setVisibility(View.VISIBLE);
            // If items were already added, the method stops, so calling it again does not add
            // duplicates.
            if (parent.getChildCount() > 0) {
                IMNLog.e("快捷打招呼：4");
                return;
            }
            IMNLog.e("快捷打招呼：5");
            List<Integer> icons = Arrays.asList(R.mipmap.talk_icon_reply1,
                    R.mipmap.talk_icon_reply2,
                    R.mipmap.talk_icon_reply3,
                    R.mipmap.talk_icon_reply4,
                    R.mipmap.talk_icon_reply5);
            // Only five icons exist, so at most five replies are shown. For example, seven replies
            // give five items, and the loop breaks when i reaches 5.
            for (int i = 0; i < contentList.size(); i++) {
                if (i >= icons.size()) {
                    IMNLog.e("快捷打招呼：6");
                    break;
                }
                IMNLog.e("快捷打招呼：7");
                String content = contentList.get(i);
                Integer icon = icons.get(i);
                View itemView = context.getLayoutInflater().inflate(R.layout.chat_page_say_hello_boy_item, null, false);
                LinearLayout bgView = itemView.findViewById(R.id.chatPageHelloBoyBg);
                ImageView iconIV = itemView.findViewById(R.id.chatPageHelloBoyIcon);
                TextView contentTV = itemView.findViewById(R.id.chatPageHelloBoyContent);
                contentTV.setText(content);
                iconIV.setBackgroundResource(icon);
                parent.addView(itemView);
                itemView.setOnClickListener(v -> {
                    // The pressed background shows for 300 ms, and the reply text is sent to the
                    // partner id that is current at tap time.
                    bgView.setBackgroundResource(R.drawable.chat_page_shape_pressed);
                    ZyBaseAgent.HANDLER.postDelayed(() -> bgView.setBackgroundResource(R.drawable.chat_page_say_hello_boy_bg), 300);
                    IMNSendMsgText.sendText(context, content, getChatUserId());
                });
            }
        } else {
            IMNLog.e("快捷打招呼：3");
        }

    }

    // 聊天页背景
    public static void initBg(Activity context, impageinfo baseInfo) {
        // In the UI6 layout the method never touches the background views. Only when the default
        // head flag is set and base info has a Z value does it update the partner icon and reload
        // the blurred background; every other UI6 case just returns.
        if (ConfigValue.UI_TYPE == AppUiType.UI6) {
            if (Constants.isLoadDefaultHead) {
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getZ())) {
                    Constants.chatPageUserIcon = baseInfo.getZ();
                    LogUtil.d("头像--重新加载高斯模糊背景" + Constants.chatPageUserIcon);
                    IMNChatEventAgent.setGaoSiBg(context);
                } else {
                    return;
                }
            }
            return;
        }

        FrameLayout chatPageContentBg = context.findViewById(R.id.chatPageContentBg);
        ImageView chatPageContentImageBg = context.findViewById(R.id.chatPageContentImageBg);
        // baseInfo must not be null here. A guard count above 0 takes priority over SVIP; with
        // neither, the image background is cleared.
        if (baseInfo.getGuardNum() > 0) {
            chatPageContentImageBg.setBackgroundResource(com.callenia.baselibrary.R.mipmap.chat_page_guard_bg);
        } else {
            if (baseInfo.isSvipA()) {
                chatPageContentImageBg.setBackgroundResource(com.callenia.baselibrary.R.drawable.chat_svipbg);
            } else {
                chatPageContentImageBg.setBackground(null);
            }
        }
    }

    // 金币不足引导充值
    public static void remindRecharge(Activity context, impageinfo baseInfo) {
        // Resets the throttle so the first touch after each call triggers a recharge.
        lastClickTime = 0;
        LinearLayout chatPageRemindChargeParent = context.findViewById(R.id.chatPageRemindChargeParent);
        LogUtil.logLogic("聊天详情页--是否显示金币不足蒙版= " + baseInfo.getQ1());
        if (baseInfo.getQ1()) {
            chatPageRemindChargeParent.setVisibility(View.VISIBLE);
            // The listener returns true for every touch event, so the overlay takes all touches
            // meant for the views under it. Down, move and up events all count, but at most one
            // recharge runs per 1000 ms: a down at t and an up at t + 200 ms trigger only one.
            chatPageRemindChargeParent.setOnTouchListener((v, event) -> {
                if (lastClickTime == 0) {
                    lastClickTime = System.currentTimeMillis();
                    IMNRequestAgent.recharge();
                } else {
                    long mils = System.currentTimeMillis() - lastClickTime;
                    if (mils > 1000) {
                        lastClickTime = System.currentTimeMillis();
                        IMNRequestAgent.recharge();
                    }
                }
                return true;
            });
        } else {
            chatPageRemindChargeParent.setVisibility(View.GONE);
        }
    }

    // 礼物按钮节日角标
    public static void showGiftIconTag(Activity context, impageinfo baseInfo) {
        if (context == null || baseInfo == null) {
            return;
        }
        ImageView chatPageGiftTag = context.findViewById(R.id.chatPageGiftTag);
        LogUtil.d("礼物按钮节日角标= " + baseInfo.getH1());
        // A non-empty H1 value is loaded as the tag image; an empty one hides the tag.
        if (!TextUtils.isEmpty(baseInfo.getH1())) {
            chatPageGiftTag.setVisibility(View.VISIBLE);
            GlideUtilNew.loadNoBg(chatPageGiftTag, baseInfo.getH1());
        } else {
            chatPageGiftTag.setVisibility(View.GONE);
        }
    }

    // 亲密度弹窗
    public static void clickIntimacyIcon(Activity activity) {
        LogUtil.logLogic("亲密度弹窗 设置点击");
        View view = activity.findViewById(R.id.chatPageIntimacyParent);
        if (view == null) {
            LogUtil.logLogic("亲密度弹窗 视图null");
            return;
        }
        LogUtil.logLogic("亲密度弹窗 开始设置点击");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.logLogic("亲密度弹窗 开始点击");
                // The partner id string is converted with AppUtils.toLong for the dialog, and it
                // is read when the user taps, not when the listener is set.
                IMNIntimacyDialog.getInstance().show(activity, AppUtils.toLong(getChatUserId()));
            }
        });
    }

    // 加载资料卡
    public static void loadInfoCard(impageinfo data, boolean isInitRefresh) {
    }


    // 加载好友动态
    public static void loadFriendDynamic(impageinfo data) {
    }

    // 构建资料卡消息
    public static V2TIMMessage getInfoCardMsg() {
        IMNLog.e("加载资料卡：准备");
        // Returns null when a card was already built since the last resetInfo, or when the base
        // info has not loaded yet; in the second case the flag stays false, so a later call can
        // still succeed.
        if (hasLoadInfoCard) {
            IMNLog.e("加载资料卡：已经加载");
            return null;
        }
        impageinfo data = IMNChatBaseDataSource.getChatPageBaseInfo();
        if (data == null) {
            IMNLog.e("加载资料卡：资料卡信息未初始化");
            return null;
        }
        // The flag is set before serializing, so if Gson throws, this call returns null and later
        // calls return null too until resetInfo runs.
        hasLoadInfoCard = true;
        V2TIMMessage message = new V2TIMMessage();
        IMNCardInfoBean card = new IMNCardInfoBean();
        // The card takes the icon from the shared partner icon and every other field from the base
        // info.
        card.setIconPath(getChatUserIcon());
        card.setAge(data.getK());
        card.setName(data.getTName());
        card.setGender(data.getH());
        card.setOutstanding(data.isSuperUser());
        card.setCity(data.getL());
        card.setHometown(data.getProvince());
        card.setProfession(data.getJob());
        card.setCharacter(data.getCharacter());
        card.setMsgType(IMNChatMsgType.INFO_CARD);
        card.setSign(data.getO());

        card.setShowAddress(data.getG1());
        try {
            IMNLog.e("加载资料卡：准备 添加");
            // The card exists only as JSON in the local custom data of a newly built message; the
            // method fills nothing else on the message.
            String content = new com.google.gson.Gson().toJson(card);
            message.setLocalCustomData(content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return message;
    }

    public static V2TIMMessage getDynamicMsg() {
        IMNLog.e("加载朋友圈动态：准备");
        // Returns null when the flag is set, and the next line returns null in every other case.
        if (hasLoadFriendDynamic) {
            IMNLog.e("加载朋友圈动态：已经加载");
            return null;
        }
        return null;
    }
}
