/*
 * Wires up the chat page's controls and fills the page from the conversation's info, mostly by
 * handing each step to IMNChatManager. init runs when the page opens: it clears per-page state,
 * stores the chat partner, and attaches the back, input, voice, emotion and send handlers.
 * loadBase runs once an impageinfo arrives and drives the top icon, online state, intimacy, gift
 * and question-message views from it. The static isShowIntimacy flag, cleared by resetInfo, lets
 * loadBase show the intimacy toast only once between resets. Other helpers send images, post
 * gift-animation events and build a blurred background off the main thread.
 */
package zyxd.fish.imnewlib.chatpage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.GiftInfoBean;
import com.callenia.baselibrary.bean.ImQuestionRequest;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.event.task.EventMsg;
import com.callenia.baselibrary.event.task.EventTask;
import com.callenia.baselibrary.eventbus.EventReceiveGift;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.PermissionAgent;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.view.GaoSiImageView;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNSendQuestionBean;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatHolderManager;
import zyxd.fish.imnewlib.chatpage.parser.IMNSendMsgManager;
import zyxd.fish.imnewlib.chatpage.record.IMChatPageRecordViewManager;
import zyxd.fish.imnewlib.dialog.IntimacyToast;
import zyxd.fish.imnewlib.page.IMNChatPageManager;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;

public class IMNChatEventAgent {
    /**
     * Shared by every page that uses this class; only resetInfo and the first loadBase after it
     * change it.
     */
    private static boolean isShowIntimacy;

    /**
     * resetInfo runs first so the toast flag and the manager's state are cleared before the new
     * partner's id, name and icon are stored; loadTopIcon gets null info here and is called again
     * by loadBase once real info exists.
     */
    protected static void init(FragmentActivity act, String chatUserId, String nickName, String icon, CallbackInt ci) {
        resetInfo();
        IMNChatManager.setChatUserId(chatUserId, nickName, icon);
        clickBack(act, ci);
        clickEditText(act);
        clickRecordVoiceIcon(act);
        clickEmotionIcon(act, ci);
        clickSendText(act, chatUserId);
        longClickRecordVoice(act, chatUserId);
        IMNChatManager.initMore(act);
        IMNChatManager.loadTopIcon(act, null, chatUserId);
    }

    public static void resetInfo() {
        isShowIntimacy = false;
        IMNChatManager.resetInfo();
    }

    public static void loadBase(Activity act, impageinfo baseInfo, String chatUserId) {
        // Every later step reads or changes views of act, so a finishing page is skipped entirely.
        if (AppUtils.isPageFinish(act)) return;
        IMNLog.e("初始化詳情頁信息加載");
        initGuard(act);
        IMNChatManager.loadTopIcon(act, baseInfo, chatUserId);
        IMNChatManager.updateOnlineState(act, baseInfo);
        // The value passed is the one already in baseInfo.getR(), which updateIntimacy writes back
        // to the same field before refreshing the view.
        updateIntimacy(act, baseInfo, baseInfo.getR());
        IMNChatManager.riskRemind(act, baseInfo);
        IMNChatManager.initCallVideo(act, chatUserId);
        IMNChatManager.initBannerAction(act);
        IMNChatPageManager.getInstance().initQuickHelloContent(act, baseInfo, chatUserId);
        IMNChatManager.initSayHelloGirl(act, baseInfo);
        IMNChatManager.initBg(act, baseInfo);
        // Both calls cast act to FragmentActivity, so a plain Activity here throws
        // ClassCastException.
        clickSendImageIcon((FragmentActivity) act, baseInfo);
        sendGiftMessage((FragmentActivity) act, chatUserId, baseInfo);
        hideTranslateSVipBg(baseInfo);
        IMNChatManager.clickIntimacyIcon(act);
        clickProblemMsg(act, baseInfo, chatUserId);
        // On the first loadBase after a reset the flag is false, so the toast shows with the
        // current intimacy level; later loadBase calls skip it.
        if (!isShowIntimacy) {
            isShowIntimacy = true;
            LogUtil.logLogic("亲密度升级 入口2");
            IntimacyToast.show(act, baseInfo.getIntimacyLev(), chatUserId);
        }
        IMNChatPageManager.getInstance().showVideoFreeTips(act, true);
        IMNChatManager.showGiftIconTag(act, baseInfo);
        IMNChatManager.showLocationVideoRemindDialog(act, baseInfo);
    }

    public static void initGuard(Activity act) {
        IMNChatManager.initGuard(act);
    }

    public static void updateBusiness(Activity act, boolean support) {
    }

    /**
     * On the UI thread the work runs at once; from any other thread the same steps are posted to
     * ZyBaseAgent.HANDLER. The field is set before the view refresh so baseInfo and the view show
     * the same value.
     */
    public static void updateIntimacy(final Activity act, final impageinfo baseInfo, final long intimacy) {
        if (AppUtils.isUiThread()) {
            IMNLog.e("更新亲密度啊:" + intimacy);
            baseInfo.setR(intimacy);
            IMNChatManager.updateIntimacy(act, baseInfo, intimacy);
        } else {
            ZyBaseAgent.HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    IMNLog.e("更新亲密度啊:" + intimacy);
                    baseInfo.setR(intimacy);
                    IMNChatManager.updateIntimacy(act, baseInfo, intimacy);
                }
            });
        }
    }

    private static void clickBack(Activity act, CallbackInt ci) {
        IMNChatManager.back(act, ci);
    }

    private static void clickEditText(Activity act) {
        IMNChatManager.clickEditText(act);
    }

    private static void clickEmotionIcon(Activity act, CallbackInt ci) {
        IMNChatManager.clickEmotionIcon(act, ci);
    }

    private static void clickProblemMsg(Activity act, impageinfo ret, String chatUserId) {
        // The question button is shown only when getJ1().getA() is true; the click listener is
        // attached either way.
        ImageView problemMsg = act.findViewById(R.id.chatPageSmile2);
        if (ret.getJ1().getA()) {
            problemMsg.setVisibility(View.VISIBLE);
        } else {
            problemMsg.setVisibility(View.GONE);
        }
        problemMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped when AppUtils.updateViewTime(1500) returns false.
                if (!AppUtils.updateViewTime(1500)) return;
                if (chatUserId == null) return;
                // Long.parseLong throws NumberFormatException if chatUserId is not a decimal
                // number, and that exception is not caught here.
                ImQuestionRequest request = new ImQuestionRequest(CacheData.INSTANCE.getMUserId(), Long.parseLong(chatUserId),
                        ret.getJ1().getC(), ret.getJ1().getB(), "", ret.getJ1().getD());
                IMNRequestAgent.sendQuestion(request, new IMRequestBack() {
                    @Override
                    public void onBack(Object object, String msg, int code, int flag) {
                        Log.e("question_log", code + msg);
                        // Code 0 updates the gift icon, hides the question button and calls
                        // tipsBlackList; code 5 starts recharge; any other code only shows msg as
                        // a toast.
                        if (code == 0) {
                            AppUtils.trackEvent(act, "click_SpecialEffectBT_InMsgPage");
                            Gson gson = new Gson();
                            // The response object is serialized to a string and parsed back so it
                            // can be read as IMNSendQuestionBean.
                            String str = gson.toJson(object);
                            IMNSendQuestionBean bean = gson.fromJson(str,
                                    IMNSendQuestionBean.class);
                            // When the response has no A part the gift icon keeps its current
                            // state, but the button is still hidden below.
                            if (bean.getA() != null) {
                                if (bean.getA().getA()) {
                                    act.findViewById(R.id.chat_gift_icon)
                                            .setVisibility(View.VISIBLE);
                                    GlideUtilNew.load((ImageView) act.findViewById(
                                                    R.id.chat_gift_icon),
                                            bean.getA().getB().getB());
                                } else {
                                    act.findViewById(R.id.chat_gift_icon)
                                            .setVisibility(View.GONE);
                                }
                            }
                            problemMsg.setVisibility(View.GONE);
                            IMNSendMsgManager.tipsBlackList(act, ret);
                        } else if (code == 5) {
                            IMNRequestAgent.recharge();
                        } else {
                            ToastUtil.showToast(msg);
                        }
                    }

                });
            }
        });
    }

    private static void clickRecordVoiceIcon(Activity act) {
        IMNChatManager.clickRecordVoiceIcon(act);
    }

    private static void clickSendText(Activity act, String chatUserId) {
        IMNChatManager.clickSendText(act, chatUserId);
    }

    /**
     * Checks the four permissions in order. At the first missing one, it sets a touch listener on
     * the press-to-talk view that requests all four and, when the result is 1, calls this method
     * again to re-check; the listener returns false so the touch is not consumed. Only when all
     * four are granted is recording set up by IMChatPageRecordViewManager.
     */
    private static void longClickRecordVoice(FragmentActivity context, String chatUserId) {
        List<String> permissionsRequest = Arrays.asList(
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        for (String permission : permissionsRequest) {
            if (!IMNAppUtil.hasPermission(context, permission)) {
                ((TextView) context.findViewById(R.id.chatPagePressVoice)).setOnTouchListener((v, event) -> {
                    PermissionAgent.check(context, desc -> {
                        if (desc == 1) {
                            longClickRecordVoice(context, chatUserId);
                        }
                    }, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    return false;
                });
                return;
            }
        }
        IMChatPageRecordViewManager.longClickRecordVoice(context, chatUserId);
    }

    private static void clickSendImageIcon(FragmentActivity act, impageinfo ret) {
        IMNChatManager.clickSendImageIcon(act, ret);
    }

    public static void sendImageMessage(FragmentActivity act, String userId, Intent data) {
        // A null activity, empty user id or null intent drops the call with no feedback.
        if (act != null && !TextUtils.isEmpty(userId) && data != null) {
            IMNChatManager.sendImageMessage(act, userId, data);
        }
    }

    private static void sendGiftMessage(FragmentActivity act, String userId, impageinfo ret) {
        IMNChatManager.sendGiftMessage(act, userId, ret);
    }

    public static void hideSayHello(Activity act) {
        if (act != null) {
            LinearLayout linear = act.findViewById(R.id.chatPageHelloBoyContainer);
            // The girl-side hello view is hidden only when the container is found, and is then
            // looked up without its own null check.
            if (linear != null) {
                act.findViewById(R.id.chatPageSayHelloGirlParent).setVisibility(View.GONE);
                linear.setVisibility(View.GONE);
            }
        }
    }

    public static void initEmotion(Activity act) {
        IMNChatManager.initEmotion(act);
    }


    public static void forbidDialog(Activity act, impageinfo ret) {
        if (ret == null) return;
        if (act == null) return;
        // Only a getX() value of 1 opens the dialog.
        if (ret.getX() == 1) {
            IMNRequestAgent.forbidDialog(act);
        }
    }

    public static void remindRecharge(Activity act, impageinfo ret) {
        IMNChatManager.remindRecharge(act, ret);
    }

    /**
     * Acts only on an unread custom message whose content contains "chatGift". The path stays
     * empty unless the videoGift field parses to a gift of type 2; then it is giftUrl + giftId +
     * ".svga", so a url "base/" and id 7 give "base/7.svga". The event is posted with type 1 and
     * action 0 even when the path is empty.
     */
    public static void checkAnimationGift(V2TIMMessage lastMessage) {
        if (lastMessage == null) return;
        if (lastMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return;
        if (lastMessage.isRead()) return;
        String content = IMNMsgParser.getContent(lastMessage);
        if (TextUtils.isEmpty(content)) return;
        if (content != null) {
            if (!content.contains("chatGift")) return;
            String videoGift = AppUtils.getJsonValue(content, "videoGift");
            String url = "";
            if (!TextUtils.isEmpty(videoGift)) {
                GiftInfoBean videoGiftInfoBean = AppUtils.parseGift(videoGift);
                if (videoGiftInfoBean != null) {
                    if (videoGiftInfoBean.getGiftType() == 2) {
                        url = videoGiftInfoBean.getGiftUrl() + videoGiftInfoBean.getGiftId() + ".svga";
                    }
                }
            }
            EventReceiveGift giftMsg = new EventReceiveGift();
            giftMsg.setGiftPath(url);
            giftMsg.setUserId(lastMessage.getUserID());
            EventMsg eventMsg = new EventMsg();
            eventMsg.setMsgType(1);
            eventMsg.setAction(0);
            eventMsg.setCustomMsg(giftMsg);
            EventTask.getInstance().post(eventMsg);
        }
    }

    private static void hideTranslateSVipBg(impageinfo ret) {
        // The translate background is hidden only for messages when isSvipB() is true.
        if (!ret.isSvipB()) return;
        IMNChatHolderManager.getInstance().hideTranslateSVipBg();
    }

    /**
     * 设置高斯模糊背景
     *
     * @param act 当前聊天界面
     */
    public static void setGaoSiBg(Activity act) {
        // Does nothing unless the app runs with the UI6 layout.
        if (act == null)
            return;
        if (ConfigValue.UI_TYPE != AppUiType.UI6)
            return;
        // The icon is read on the calling thread before the worker starts, so the worker uses that
        // snapshot.
        String chatIcon = IMNChatManager.getChatUserIcon();

        try {
            GaoSiImageView bg = act.findViewById(R.id.chatGaoSiImg);

            // Bitmap fetching and blurring run on a new thread so the UI thread is not blocked.
            new Thread(() -> {
                Bitmap b = null;
                if (!TextUtils.isEmpty(chatIcon)) {
                    LogUtil.d("头像--不为空" + chatIcon);
                    // A non-empty icon is blurred with radius 20 and the default-head flag is
                    // cleared.
                    b = bg.getBitmap(chatIcon, 20f);
                    Constants.isLoadDefaultHead = false;
                } else {
                    LogUtil.d("头像--为空，读取本地图片");
                    int defUserIcon;
                    // Without an icon, sex 0 uses default_error and any other value uses
                    // default_girl_icon, blurred with radius 25; the flag records that a default
                    // head was used.
                    if (CacheData.INSTANCE.getMSex() == 0) defUserIcon = R.mipmap.default_error;
                    else defUserIcon = R.mipmap.default_girl_icon;
                    try (InputStream is = act.getResources().openRawResource(defUserIcon)) {
                        b = bg.setGaussblur(BitmapFactory.decodeStream(is), 25f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Constants.isLoadDefaultHead = true;
                }
                // A failed fetch or decode leaves the view unchanged.
                if (b == null) return;

                Bitmap finalB = b;
                // Views may only be changed on the UI thread, so the blurred bitmap and mask are
                // applied there.
                act.runOnUiThread(() -> {
                    bg.setImageBitmap(finalB);
                    bg.setMaskColor(act.getColor(R.color.color_CC27211B));
                    bg.showMask();
                });
            }).start();

        } catch (Exception e) {
            LogUtil.d("头像--高斯模糊背景失败= " + e.getMessage());
            e.printStackTrace();
        }
    }
}
