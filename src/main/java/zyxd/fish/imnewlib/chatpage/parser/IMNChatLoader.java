/*
 * Binds one chat message to its row in the chat list. load() drops invalid calls and half-screen
 * rows, fills the timestamp, and for base-type holders adds the avatar, VIP cover, bubble
 * background, click handling and diamond info. It then runs one branch chosen by the holder's
 * runtime class. Simple types go to IMNChatHolderManager, while question, fate-angel, silk-bag,
 * custom-tip, call-button, gold-button and GIF rows parse the message's custom JSON with Gson and
 * bind here. HTML tips are parsed on a new thread, because their images load synchronously through
 * Glide, then posted back to the UI thread behind a view-tag check. Some click handlers send
 * requests and mark the message with setLocalCustomInt(1), and later binds read that mark.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenia.baselibrary.bean.CustomGifBody;
import com.callenia.baselibrary.bean.ImQuestionRequest;
import com.callenia.baselibrary.bean.ServerTimeRes;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.page.DialogStyle2;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GifUtil;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.concurrent.ExecutionException;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNCustomTipsBean;
import zyxd.fish.imnewlib.bean.IMNFateAngelBean;
import zyxd.fish.imnewlib.bean.IMNQuestionBean;
import zyxd.fish.imnewlib.bean.IMNAnsweredQuestionBean;
import zyxd.fish.imnewlib.bean.IMNSilkBagBean;
import zyxd.fish.imnewlib.bean.IMNTipsMsgBean;
import zyxd.fish.imnewlib.bean.MsgCustomInfoBean;
import zyxd.fish.imnewlib.bean.IMNSendQuestionBean;
import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.chatpage.IMNChatManager;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatHalfScreenHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgBaseHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCall;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallBtn;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallTime;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCardInfoUiFour;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderConnect;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCustomTip;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFateAngel;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFreeTips;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFriendDynamic;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGIFImage;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGift;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGoldBtn;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGuard;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderImage;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderIntimacyRaiseLv;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderLoveLetter;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderQuestionMsg;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderAnsweredQuestion;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderRevoke;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderText;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgBlack;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgRed;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsCallIntimacy;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsCharges;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderVoice;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgSilkBagMsg;
import zyxd.fish.imnewlib.chatpage.holder.QuestionAdapter;
import zyxd.fish.imnewlib.chatpage.manager.IMNChatLoadManager;
import zyxd.fish.imnewlib.request.IMNRequestAgent;
import zyxd.fish.imnewlib.util.IMNLog;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * A stateless holder of static binding code with no fields, so all per-row state lives on the
 * views, the holder and the V2TIMMessage passed in.
 */
public class IMNChatLoader {
    //加载聊天页普通消息数据
    private static void loadBaseData(Activity context, IMNChatMsgBaseHolder holder, V2TIMMessage message) {
        // Called from load only for holders of the base type. These four steps decorate the shared
        // parts of a normal message row (avatar, VIP cover, bubble background and background
        // click) before load binds the type-specific content.
        LogUtil.logLogic("加载我自己的头像框：loadBaseData");
        //头像
        IMNChatLoadManager.loadIcon(context, holder, message);
        //VIP
        IMNChatLoadManager.loadIconVipCover(context, holder, message);
        //内容背景
        IMNChatLoadManager.loadContentBg(context, holder, message);
        //聊天点击处理
        IMNChatHolderManager.getInstance().setBgClickListener(context, holder.itemParent);
    }

    /**
     * Entry point for each bind. message1 and position are only forwarded to the time and diamond
     * loaders. showDiamond is tested only for expired fate-angel rows. Must run on the UI thread,
     * since it changes views directly and its background threads post back through
     * context.runOnUiThread.
     */
    public static void load(Activity context, RecyclerView.ViewHolder holder, V2TIMMessage message, V2TIMMessage message1, int position,Boolean showDiamond) {
        // A finishing activity, a missing holder or a missing message ends the bind with nothing
        // changed. The code below dereferences all three and uses context for resources, tracking
        // and runOnUiThread.
        if (context == null || context.isFinishing() || holder == null || message == null) return;
        // Both log lines name the holder class; the first adds the parsed content and the second
        // the message id, so a wrong-looking row can be matched to its message.
        IMNLog.e("消息加载，加载的holder名称：" + holder.getClass().getSimpleName() + "_content:" + IMNMsgParser.getContent(message));
        IMNLog.e("消息加载，加载的holder名称：" + holder.getClass().getSimpleName() + "_content:" + message.getMsgID());

        // Half-screen rows return before even the time view is looked up, so nothing in this
        // method binds them.
        if (holder instanceof IMNChatHalfScreenHolder) {
            IMNLog.e("消息加载，loader=IMNChatHalfScreenHolder");
            return;
        }
        //时间显示
        TextView chatPageTime = holder.itemView.findViewById(R.id.chatPageTime);
        // Runs for every other holder type. chatPageTime is whatever findViewById returns for that
        // layout, and message1 and position go along so the loader can choose the time text from
        // the two messages and the row index.
        IMNChatLoadManager.loadChatTime(chatPageTime, message, message1, position);
        //加载钻石
        if (holder instanceof IMNChatMsgBaseHolder) {
            // For an IMNChatMsgBaseHolder this decoration runs first and the type branch below
            // still runs afterwards. Both sets of view updates therefore land in the same bind.
            IMNChatMsgBaseHolder holderBase = (IMNChatMsgBaseHolder) holder;
            //普通加载
            loadBaseData(context, holderBase, message);
            //加载钻石
            IMNChatLoadManager.loadDiamondInfo(context, holderBase, message, message1, position);
        }
        // The chain tests runtime classes in order and only the first match runs. A holder class
        // that extends another tested class must stay above its parent's branch, or it would be
        // bound as the parent.
        if (holder instanceof IMNChatMsgHolderText) {
            //文本消息--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=text");
            IMNChatHolderManager.getInstance().holderText(context, message, (IMNChatMsgHolderText) holder);
        } else if (holder instanceof IMNChatMsgHolderVoice) {
            //语音消息--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=voice");
            IMNChatHolderManager.getInstance().holderVoice(context, message, (IMNChatMsgHolderVoice) holder);
        } else if (holder instanceof IMNChatMsgHolderImage) {
            //图片消息--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=image");
            IMNChatHolderManager.getInstance().holderImage(context, message, (IMNChatMsgHolderImage) holder);
        } else if (holder instanceof IMNChatMsgHolderCall) {
            //通话消息--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=call");
            IMNChatHolderManager.getInstance().holderCall(context, message, (IMNChatMsgHolderCall) holder);
        } else if (holder instanceof IMNChatMsgHolderCallTime) {
            //通话时间--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=callTime");
            IMNChatHolderManager.getInstance().holderCallTime(context, message, (IMNChatMsgHolderCallTime) holder);
        } else if (holder instanceof IMNChatMsgHolderGift) {
            //礼物--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=gift");
            IMNChatHolderManager.getInstance().holderGift(context, message, (IMNChatMsgHolderGift) holder);
        } else if (holder instanceof IMNChatMsgHolderFreeTips) {
            //免费提示--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=freeTips");
            IMNChatHolderManager.getInstance().holderFreeTips(context, message, (IMNChatMsgHolderFreeTips) holder);
        } else if (holder instanceof IMNChatMsgHolderCardInfoUiFour) {
            //名片信息--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=cardBaseInfo");
            IMNChatHolderManager.getInstance().holderCardInfo(context, message, (IMNChatMsgHolderCardInfoUiFour) holder);
        } else if (holder instanceof IMNChatMsgHolderRevoke) {
            //撤回消息--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=revokeMsg");
            // Revoked rows are bound from the message alone; no activity is handed over.
            IMNChatHolderManager.getInstance().holderRevokeMsg(message, (IMNChatMsgHolderRevoke) holder);
        } else if (holder instanceof IMNChatMsgHolderFriendDynamic) {
            //朋友动态消息--------------------------------------------------------------------------------
            IMNLog.e("消息加载，loader=friendDynamic");
            IMNChatHolderManager.getInstance().holderFriendDynamic(context, message, (IMNChatMsgHolderFriendDynamic) holder);
        } else if (holder instanceof IMNChatMsgHolderTipsBgBlack) {
            // 特殊消息类型的黑背景的文本---------------------------------------------
            IMNLog.e("消息加载，loader=tipsBlackBg");
            IMNChatHolderManager.getInstance().holderTipsBlackBg(context, message, (IMNChatMsgHolderTipsBgBlack) holder);
        } else if (holder instanceof IMNChatMsgHolderTipsCallIntimacy) {
            // 特殊消息类型的文本 -- 通话亲密度------------------------------------------
            IMNLog.e("消息加载，loader=tipsCallIntimacy");
            IMNChatMsgHolderTipsCallIntimacy holderTipsCallIntimacy = (IMNChatMsgHolderTipsCallIntimacy) holder;
            IMNChatHolderManager.getInstance().holderCallIntimacy(context, message, holderTipsCallIntimacy);
        } else if (holder instanceof IMNChatMsgHolderTipsCharges) {
            // 特殊消息类型的文本 -- 收费------------------------------------------
            IMNLog.e("消息加载，loader=tipsCharges");
            // Charges rows pass only their tipsContent text view rather than the whole holder.
            // Red-background rows below do the same but also pass the activity.
            IMNChatHolderManager.getInstance().holderTipsCharges(message, ((IMNChatMsgHolderTipsCharges) holder).tipsContent);
        } else if (holder instanceof IMNChatMsgHolderTipsBgRed) {
            IMNLog.e("消息加载，loader=IMNChatMsgHolderTipsBgRed");
            IMNChatHolderManager.getInstance().holderTipsContent(context, message, ((IMNChatMsgHolderTipsBgRed) holder).tipsContent);
        } else if (holder instanceof IMNChatMsgHolderConnect) {
            IMNLog.e("消息加载，loader=IMNChatMsgHolderConnect");
            IMNChatHolderManager.getInstance().holderConnect(context, message, (IMNChatMsgHolderConnect) holder);
        } else if (holder instanceof IMNChatMsgHolderLoveLetter) {
            IMNLog.e("消息加载，loader=IMNChatMsgHolderLoveLetter");
            IMNChatHolderManager.getInstance().holderLoveLetter(context, message, (IMNChatMsgHolderLoveLetter) holder);
        } else if (holder instanceof IMNChatMsgHolderGuard) {
            IMNLog.e("消息加载，loader=IMNChatMsgHolderGuard");
            IMNChatHolderManager.getInstance().holderGuard(context, message, (IMNChatMsgHolderGuard) holder);
        } else if (holder instanceof IMNChatMsgHolderIntimacyRaiseLv) {
            //亲密度升级------------------------------------------
            IMNChatMsgHolderIntimacyRaiseLv holderRaise = (IMNChatMsgHolderIntimacyRaiseLv) holder;
            IMNChatHolderManager.getInstance().holderRaiseIntimacyLv(context, message, holderRaise);
        } else if (holder instanceof IMNChatMsgHolderQuestionMsg) {
            //问答------------------------------------------
            IMNLog.e("消息加载,QuestionMsg:" + message.getLocalCustomInt());
            // The content is parsed into IMNQuestionBean. It must be non-empty JSON, because Gson
            // returns null for empty or null input and bean is dereferenced on the next line.
            String json = IMNMsgParser.getContent(message);
            Gson gson = new Gson();
            IMNQuestionBean bean = gson.fromJson(json, IMNQuestionBean.class);
            // A question without a body binds no question views; the time and base decoration set
            // above stay.
            if (bean.getBody() == null) return;
            // A non-empty answer picks the answered layout: item_question_re shows and both option
            // areas hide. Example: question "Q" with answer "A" shows "Q\nA" in chatPageContent.
            if (bean.getBody().getAnswer() != null && !bean.getBody().getAnswer().equals("")) {
                IMNChatMsgHolderQuestionMsg holderQuestionMsg = (IMNChatMsgHolderQuestionMsg) holder;
                holderQuestionMsg.item_question_re.setVisibility(View.VISIBLE);
                holderQuestionMsg.item_question_lin.setVisibility(View.GONE);
                holderQuestionMsg.item_question_tip_lin.setVisibility(View.GONE);
                holderQuestionMsg.chatPageContent.setText(bean.getBody().getQuestion() + "\n" + bean.getBody().getAnswer());
            } else {
                IMNChatMsgHolderQuestionMsg holderQuestionMsg = (IMNChatMsgHolderQuestionMsg) holder;
                // With no answer yet, the option list and tip areas show instead. A new
                // LinearLayoutManager, QuestionAdapter and click listener are built on every bind,
                // so a recycled row never keeps the previous message's options.
                holderQuestionMsg.item_question_re.setVisibility(View.GONE);
                holderQuestionMsg.item_question_lin.setVisibility(View.VISIBLE);
                holderQuestionMsg.item_question_tip_lin.setVisibility(View.VISIBLE);
                QuestionAdapter questionAdapter;
                holderQuestionMsg.item_question_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // The adapter receives the message's local flag. Once a successful answer below
                // sets it to 1, later binds pass 1 here.
                questionAdapter = new QuestionAdapter(R.layout.adapter_question, bean.getBody().getAnswerOption(), message.getLocalCustomInt());
                holderQuestionMsg.item_question_list.setAdapter(questionAdapter);
                questionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // A tap proceeds only when AppUtils.updateViewTime(1500) returns true.
                        if (AppUtils.updateViewTime(1500)) {
                            // No request is sent once the message is marked 1. The request carries
                            // the cached user id, the peer id from
                            // Long.parseLong(message.getUserID()) (a non-numeric id throws
                            // NumberFormatException), the funny type, the question, the tapped
                            // option text chosen by position, and the question type.
                            if (message.getLocalCustomInt() != 1) {
                                //sendQuestion
                                IMNRequestAgent.sendQuestion(new ImQuestionRequest(CacheData.INSTANCE.getMUserId(), Long.parseLong(message.getUserID()),
                                        bean.getBody().getFunnyType(), bean.getBody().getQuestion(), bean.getBody().getAnswerOption().get(position), bean.getBody().getQuestionType()), new IMRequestBack() {
                                    @Override
                                    public void onBack(Object data, String msg, int code, int extra) {
                                        // Result codes: 5 calls IMNRequestAgent.recharge(), 0
                                        // applies the answer, and any other code shows msg as a
                                        // toast.
                                        if (code == 5) {//跳到充值页面
                                            IMNRequestAgent.recharge();
                                        } else {
                                            if (code == 0) {
                                                // The event name depends on the cached sex: 0 logs
                                                // the Female event and any other value logs the Male
                                                // event.
                                                if (CacheData.INSTANCE.getMSex() == 0) {
                                                    AppUtils.trackEvent(context, "click_AnswerOptions_Female_InMsgPage");
                                                } else {
                                                    AppUtils.trackEvent(context, "click_AnswerOptions_Male_InMsgPage");
                                                }
                                                Gson gson = new Gson();
                                                // data arrives as an untyped Object, so it is
                                                // serialised back to JSON and reparsed to reach
                                                // IMNSendQuestionBean's fields.
                                                String json = gson.toJson(data);
                                                IMNSendQuestionBean resultBean = gson.fromJson(json, IMNSendQuestionBean.class);
                                                //再次修改内容
                                                message.setLocalCustomInt(1);
                                                // Every option's item_answer_text is greyed with
                                                // text colour #D1D1D1 and background bg_answer3. The
                                                // list thus looks answered at once, without waiting
                                                // for a rebind.
                                                for (int i = 0; i < bean.getBody().getAnswerOption().size(); i++) {


                                                    TextView textView = (TextView) adapter.getViewByPosition(i, R.id.item_answer_text);
                                                    textView.setTextColor(Color.parseColor("#D1D1D1"));
                                                    textView.setBackgroundResource(R.drawable.bg_answer3);
                                                }
                                                // With a non-null getA(), its boolean getA() drives
                                                // the activity-wide chat_gift_icon. True shows it
                                                // and loads the URL from getA().getB().getB(), false
                                                // hides it, and a null getA() leaves the icon
                                                // unchanged.
                                                if (resultBean.getA() != null) {
                                                    if (resultBean.getA().getA()) {
                                                        context.findViewById(R.id.chat_gift_icon).setVisibility(View.VISIBLE);
                                                        GlideUtilNew.load((ImageView) context.findViewById(R.id.chat_gift_icon), resultBean.getA().getB().getB());


                                                    } else {
                                                        context.findViewById(R.id.chat_gift_icon).setVisibility(View.GONE);
                                                    }
                                                }
                                                // After a successful answer, tipsBlackList runs with
                                                // the chat page base info read from
                                                // IMNChatBaseDataSource at response time.
                                                IMNSendMsgManager.tipsBlackList(context, IMNChatBaseDataSource.getChatPageBaseInfo());
                                            } else {
                                                ToastUtil.showToast(msg);
                                            }
                                        }
                                    }
                                });

                            }
                        }
                    }
                });
                // The unanswered layout's two icons load through GlideUtilNew and its texts come
                // straight from the body.
                GlideUtilNew.load(holderQuestionMsg.item_icon, bean.getBody().getQuestionIcon());
                GlideUtilNew.load(holderQuestionMsg.item_question_tip_icon, bean.getBody().getTipIcon());
                holderQuestionMsg.item_question.setText(bean.getBody().getQuestion());
                holderQuestionMsg.item_question_tip.setText(bean.getBody().getReceiveUserTip());
            }
            // Only received questions show income. The diamond area is hidden first, then shown
            // when the cloud custom data parses and income is zero or more. Example: income 3
            // shows "钻石+3", while null cloud data makes fromJson return null and the area stays
            // hidden.
            if (!message.isSelf()) {
                String cloudJson = message.getCloudCustomData();
                IMNChatMsgHolderQuestionMsg proto = (IMNChatMsgHolderQuestionMsg) holder;
                proto.diamondParent.setVisibility(View.GONE);
                Gson gson2 = new Gson();
                MsgCustomInfoBean boBean = gson2.fromJson(cloudJson, MsgCustomInfoBean.class);
                if (boBean != null) {
                    if (boBean.getIncome() >= 0) {
                        proto.diamondCount.setText("钻石+" + boBean.getIncome());
                        proto.diamondParent.setVisibility(View.VISIBLE);

                    }
                }
            }
        } else if (holder instanceof IMNChatMsgHolderAnsweredQuestion) {
            //问答------------------------------------------
            IMNLog.e("消息加载，loader=IMNChatMsgHolderAnsweredQuestion" + message.getCloudCustomData());
            // Answered-question rows bind three icons, the title, the question and the sender's
            // answer from IMNAnsweredQuestionBean. A null body returns before any of these views
            // is set.
            String json = IMNMsgParser.getContent(message);
            Gson gson = new Gson();
            IMNAnsweredQuestionBean bean = gson.fromJson(json, IMNAnsweredQuestionBean.class);
            if (bean.getBody() == null) return;
            IMNChatMsgHolderAnsweredQuestion holderQuestionMsg = (IMNChatMsgHolderAnsweredQuestion) holder;
            GlideUtilNew.load(holderQuestionMsg.item_icon, bean.getBody().getIcon());
            GlideUtilNew.load(holderQuestionMsg.item_question_icon, bean.getBody().getQuestionIcon());
            GlideUtilNew.load(holderQuestionMsg.item_answer_icon, bean.getBody().getAnswerIcon());
            holderQuestionMsg.item_question_title.setText(bean.getBody().getTitle());
            holderQuestionMsg.item_question.setText(bean.getBody().getQuestion());
            holderQuestionMsg.item_answer.setText(bean.getBody().getSendUserAnswer());
            // Own messages show the answer block. Received ones show income from the cloud custom
            // data, using the same zero-or-more rule as the question branch, and hide the answer
            // block.
            if (message.isSelf()) {
                holderQuestionMsg.item_answer_lin.setVisibility(View.VISIBLE);
            } else {
                String cloudJson = message.getCloudCustomData();
                holderQuestionMsg.diamondParent.setVisibility(View.GONE);
                Gson gson2 = new Gson();
                MsgCustomInfoBean boBean = gson2.fromJson(cloudJson, MsgCustomInfoBean.class);
                if (boBean != null) {
                    if (boBean.getIncome() >= 0) {
                        holderQuestionMsg.diamondCount.setText("钻石+" + boBean.getIncome());
                        holderQuestionMsg.diamondParent.setVisibility(View.VISIBLE);

                    }
                }			holderQuestionMsg.item_answer_lin.setVisibility(View.GONE);
            }

        } else if (holder instanceof IMNChatMsgHolderFateAngel) {
            // The tag marks the message this row now shows, so a tips thread of an earlier bind
            // leaves the row alone.
            ((IMNChatMsgHolderFateAngel) holder).chatPageTipsContent.setTag(message);
            // Parsed into IMNFateAngelBean after the tag is set. The early return on a null body
            // therefore still leaves the tag pointing at this message.
            String json = IMNMsgParser.getContent(message);
            IMNLog.e("消息加载，loader=IMNChatMsgHolderFateAngel  " + json);
            Gson gson = new Gson();
            IMNFateAngelBean bean = gson.fromJson(json, IMNFateAngelBean.class);
            if (bean.getBody() == null) return;
            // Type 1 shows item_fate_lin and picks its icon, and any other type hides it. Tips
            // text below binds for every type, but the content text only for type 1.
            if (bean.getBody().getType() == 1) {


                IMNChatMsgHolderFateAngel holderFateAngel = (IMNChatMsgHolderFateAngel) holder;
                holderFateAngel.item_fate_lin.setVisibility(View.VISIBLE);
                // Elapsed seconds are now/1000 minus startTime/1000, so startTime is read as
                // milliseconds and expireTime as seconds. Example: now 1,000,090,000 and startTime
                // 1,000,000,000 give 90; with expireTime 120 the row is live and shows getIcon().
                if (System.currentTimeMillis() / 1000 - bean.getBody().getStartTime() / 1000 < bean.getBody().getExpireTime()) {
                    GlideUtilNew.load(holderFateAngel.item_fate_icon, bean.getBody().getIcon());
                } else {
                    // Expired rows switch to getTtlIcon() and the grey diamond image only when
                    // showDiamond is true; with false they keep the normal icon. chatPageDiamond's
                    // image is set only in this branch.
                    if (showDiamond){
                        GlideUtilNew.load(holderFateAngel.item_fate_icon, bean.getBody().getTtlIcon());
                        holderFateAngel.chatPageDiamond.setImageResource(R.mipmap.message_icon_diamond_hui);
                    }else {
                        GlideUtilNew.load(holderFateAngel.item_fate_icon, bean.getBody().getIcon());
                    }


                }
            } else {
                IMNChatMsgHolderFateAngel holderFateAngel = (IMNChatMsgHolderFateAngel) holder;
                holderFateAngel.item_fate_lin.setVisibility(View.GONE);
            }
            // tips is held in an effectively final local so the thread's Runnable can capture it.
            // Empty or null tips end the thread before any parsing.
            String tips = bean.getBody().getTips();
            // Parsing runs on a new thread, one per bind, because the image getter blocks on
            // Glide's submit().get(), which Glide does not allow on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(tips)) {
                        return;
                    }
                    String task = tips;
                    // Html.fromHtml calls getDrawable for each image source in the tips and waits
                    // on each. The parse therefore lasts as long as all image loads together.
                    Spanned spanned = Html.fromHtml(task, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {// 同步加载网络图片
                            Drawable drawable = null;
                            try {
                                // Each image loads through the application context at 25dp square
                                // and gets those bounds. On ExecutionException or
                                // InterruptedException the stack trace is printed and null is
                                // returned for that image.
                                drawable = Glide.with(KBaseAgent.Companion.getContext())
                                        .load(source).submit(AppUtils.dip2px(25), AppUtils.dip2px(25)).get();
                                drawable.setBounds(0, 0, AppUtils.dip2px(25), AppUtils.dip2px(25));
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return drawable;
                        }
                    }, null);
                    // The href offsets index the text after HTML parsing, not the raw markup. Each
                    // start and end must fall within stringBuilder's length for setSpan to accept
                    // it, and getTipsHrefList must be non-null.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
                    //链接使用ClickableSpan
                    for (int i = 0; i < bean.getBody().getTipsHrefList().size(); i++) {
                        int finalI = i;
                        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right at a link's end join
                        // that link, while text inserted at its start does not.
                        stringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                // Each tap tests the page value with separate if statements. 0
                                // opens the URL in the in-app web page, and 6 stores a non-null
                                // URL with setIncomeUrl before opening "MyInComeActivity". 3 and 7
                                // also log events, other tested values open the activity named in
                                // their test, and untested values such as 10 do nothing.
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 0) {
                                    AppUtils.jumpToMyWebPage(context, bean.getBody().getTipsHrefList().get(finalI).getUrl(), "", false);
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 1) {//进入认证
                                    AppUtils.startActivity(context, null, "RealPersonVerifyActivity");
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 2) {
                                    AppUtils.startActivity(context, null, "MyRealPersonVerifyWebView");
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 3) {//完善详情
                                    AppUtils.trackEvent(context, "click_wsxc_Triangle");
                                    AppUtils.startActivity(context, null, "EditMyInfoPage");
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 4) {//拍个封面照片
                                    AppUtils.startActivity(context, null, "VideoCoverActivity");
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 5) {//录制语音个性签名
                                    AppUtils.startActivity(context, null, "SoundSignActivity");
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 6) {
                                    if (bean.getBody().getTipsHrefList().get(finalI).getUrl() != null) {
                                        CacheData.INSTANCE.setIncomeUrl(bean.getBody().getTipsHrefList().get(finalI).getUrl());
                                        AppUtils.startActivity(context, null, "MyInComeActivity");
                                    }
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 7) {//天使入口
                                    AppUtils.trackEvent(context, "click_Triangle_Triangle");
                                    AppUtils.startActivity(context, null, "FateAngelSetActivity");
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 8) {//认证中心
                                    AppUtils.startActivity(context, null, "VerifyCentrePage");
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 9) {
                                    AppUtils.startActivity(context, null, "RechargePageTwo");
                                }
                                if (bean.getBody().getTipsHrefList().get(finalI).getPage() == 11) {
                                    AppUtils.startActivity(context, null, "CustomHelloActivity");
                                }

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Links draw in #2D4DF9 with an underline, on top of the default
                                // link style from super.
                                ds.setColor(Color.parseColor("#2D4DF9"));
                                ds.setUnderlineText(true);
                            }
                        }, bean.getBody().getTipsHrefList().get(i).getStart(), bean.getBody().getTipsHrefList().get(i).getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    // The finished text is posted to the UI thread, since only that thread may
                    // change views.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (((IMNChatMsgHolderFateAngel) holder).chatPageTipsContent.getTag() != message) {
                                return;
                            }
                            // Content text is set only for type 1, at the same moment as the tips
                            // text, so both appear when the parse finishes.
                            if (bean.getBody().getType() == 1) {
                                ((IMNChatMsgHolderFateAngel) holder).content.setText(bean.getBody().getTextContent());
                            }
                            ((IMNChatMsgHolderFateAngel) holder).chatPageTipsContent.setText(stringBuilder);
                            ((IMNChatMsgHolderFateAngel) holder).chatPageTipsContent.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    });
                }

            }).start();
            // The exposure event is logged on every bind of a fate-angel row, including rebinds
            // from scrolling.
            AppUtils.trackEvent(context, "exposure_Triangle");

            // This row's diamond info goes through loadDiamond with its own diamond views,
            // separately from the base loader above.
            IMNChatHolderManager.getInstance().loadDiamond(message, ((IMNChatMsgHolderFateAngel) holder).diamondParent, ((IMNChatMsgHolderFateAngel) holder).diamondCount);
        } else if (holder instanceof IMNChatMsgSilkBagMsg) {
            String json = IMNMsgParser.getContent(message);
            IMNLog.e("消息加载，loader=IMNChatMsgSilkBagMsg  " + json);
            Gson gson = new Gson();
            // The parsed bean is read only inside the click handler, where getB, getC and getD
            // fill the request.
            IMNSilkBagBean bean = gson.fromJson(json, IMNSilkBagBean.class);

            IMNChatMsgSilkBagMsg silkBagHolder = (IMNChatMsgSilkBagMsg) holder;
            // The link text is what the content view already shows, not anything from the bean,
            // and the span covers its last four characters. Example: a 12-character text gets a
            // span from 8 to 12. A text shorter than four characters gives a negative start, which
            // setSpan rejects.
            String task = silkBagHolder.content.getText().toString();

            SpannableStringBuilder taskSpan = new SpannableStringBuilder(task);
            taskSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (AppUtils.updateViewTime(1500)) {
                        // A message already marked 1 only shows the "锦囊已打开" toast. Otherwise the
                        // request goes out with the bean's getC, getB, an empty answer string and
                        // getD.
                        if (message.getLocalCustomInt() == 1) {//已经打开了
                            ToastUtil.showToast("锦囊已打开");
                        } else {
                            IMNLog.e("升温锦囊:  " + bean.getB() + "  " + bean.getC() + "  " + bean.getD());
                            IMNRequestAgent.sendQuestion(new ImQuestionRequest(CacheData.INSTANCE.getMUserId(), Long.parseLong(message.getUserID()),
                                    bean.getC(), bean.getB(), "", bean.getD()), new IMRequestBack() {
                                @Override
                                public void onBack(Object data, String msg, int code, int extra) {
                                    // Same result codes as the question answer: 5 recharges, 0
                                    // applies the result, and others show msg as a toast.
                                    if (code == 5) {//跳到充值页面
                                        IMNRequestAgent.recharge();
                                    } else {
                                        if (code == 0) {
                                            AppUtils.trackEvent(context, "click_SilkBag_InMsgPage");
                                            Gson gson = new Gson();
                                            String json = gson.toJson(data);
                                            // Inside this callback the name bean refers to the
                                            // response parsed as IMNSendQuestionBean. It shadows
                                            // the IMNSilkBagBean of the enclosing branch.
                                            IMNSendQuestionBean bean = gson.fromJson(json, IMNSendQuestionBean.class);
                                            // On success the activity's chatPageSmile2 view hides
                                            // and the message is marked 1, so later taps only
                                            // toast. The gift icon follows the same getA() rule as
                                            // the question answer.
                                            context.findViewById(R.id.chatPageSmile2).setVisibility(View.GONE);
                                            //再次修改内容
                                            message.setLocalCustomInt(1);
                                            if (bean.getA() != null) {
                                                if (bean.getA().getA()) {
                                                    context.findViewById(R.id.chat_gift_icon).setVisibility(View.VISIBLE);
                                                    GlideUtilNew.load((ImageView) context.findViewById(R.id.chat_gift_icon), bean.getA().getB().getB());
                                                } else {
                                                    context.findViewById(R.id.chat_gift_icon).setVisibility(View.GONE);
                                                }
                                            }
                                            IMNSendMsgManager.tipsBlackList(context, IMNChatBaseDataSource.getChatPageBaseInfo());
                                        } else {
                                            ToastUtil.showToast(msg);
                                        }
                                    }
                                    // msg is logged for every result code, after the branch above
                                    // has run.
                                    Log.e("question_log", msg);
                                }
                            });

                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The silk-bag link draws in #B857F4 with an underline, unlike the blue used
                    // for tips links.
                    ds.setColor(Color.parseColor("#B857F4"));
                    ds.setUnderlineText(true);
                }
            }, task.length() - 4, task.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // The view text is replaced by the spanned copy, and LinkMovementMethod is set so taps
            // reach the ClickableSpan.
            silkBagHolder.content.setText(taskSpan);
            silkBagHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
            IMNLog.e("消息加载，loader=null");
        } else if (holder instanceof IMNChatMsgHolderCustomTip) {
            // The whole branch sits in a try whose catch ignores every exception, so a failure on
            // this thread leaves the row partly bound. Code inside the started threads runs
            // outside this try.
            try {
                ((IMNChatMsgHolderCustomTip) holder).tipsContent.setTag(message);
                String json = IMNMsgParser.getContent(message);
                IMNLog.e("消息加载，loader=IMNChatMsgHolderCustomTip  " + json);
                Gson gson = new Gson();
                IMNCustomTipsBean bean = gson.fromJson(json, IMNCustomTipsBean.class);
                if (bean.getBody() == null) return;
                // Own messages render getSenderTips with getSenderTipsHrefList, and received ones
                // use the receiver fields. Both parse on a new thread the way the fate-angel tips
                // do.
                if (message.isSelf()) {
                    IMNCustomTipsBean.BodyBean bodyBean = bean.getBody();
                    if (bodyBean == null) return;
                    String tips = bodyBean.getSenderTips();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(tips)) {
                                return;
                            }
                            // The parse holds the monitor of this Runnable instance while it
                            // builds the text.
                            synchronized (this) {
                                String task = tips;
                                Spanned spanned = Html.fromHtml(task, new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {// 同步加载网络图片
                                        Drawable drawable = null;
                                        try {
                                            // Tip images here load and are bounded at 20dp square
                                            // rather than 25dp.
                                            drawable = Glide.with(KBaseAgent.Companion.getContext())
                                                    .load(source).submit(AppUtils.dip2px(20), AppUtils.dip2px(20)).get();
                                            drawable.setBounds(0, 0, AppUtils.dip2px(20), AppUtils.dip2px(20));
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        return drawable;
                                    }
                                }, null);
                                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
                                //链接使用ClickableSpan
                                for (int i = 0; i < bean.getBody().getSenderTipsHrefList().size(); i++) {
                                    int finalI = i;
                                    stringBuilder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {

                                            // Page values map as in the fate-angel tips, except
                                            // that pages 3 and 7 open their activities without
                                            // logging an event.
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 0) {
                                                AppUtils.jumpToMyWebPage(context, bean.getBody().getSenderTipsHrefList().get(finalI).getUrl(), "", false);
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 1) {//进入认证
                                                AppUtils.startActivity(context, null, "RealPersonVerifyActivity");
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 2) {
                                                AppUtils.startActivity(context, null, "MyRealPersonVerifyWebView");
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 3) {//完善详情
                                                AppUtils.startActivity(context, null, "EditMyInfoPage");
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 4) {//拍个封面照片
                                                AppUtils.startActivity(context, null, "VideoCoverActivity");
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 5) {//录制语音个性签名
                                                AppUtils.startActivity(context, null, "SoundSignActivity");
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 6) {
                                                if (bean.getBody().getSenderTipsHrefList().get(finalI).getUrl() != null) {
                                                    CacheData.INSTANCE.setIncomeUrl(bean.getBody().getSenderTipsHrefList().get(finalI).getUrl());
                                                    AppUtils.startActivity(context, null, "MyInComeActivity");
                                                }
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 7) {//天使入口
                                                AppUtils.startActivity(context, null, "FateAngelSetActivity");
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 8) {//认证中心
                                                AppUtils.startActivity(context, null, "VerifyCentrePage");
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 9) {
                                                AppUtils.startActivity(context, null, "RechargePageTwo");
                                            }
                                            if (bean.getBody().getSenderTipsHrefList().get(finalI).getPage() == 11) {
                                                AppUtils.startActivity(context, null, "CustomHelloActivity");
                                            }

                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setColor(Color.parseColor("#2D4DF9"));
                                            ds.setUnderlineText(true);
                                        }
                                    }, bean.getBody().getSenderTipsHrefList().get(i).getStart(), bean.getBody().getSenderTipsHrefList().get(i).getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                // Text and movement method are set only inside the posted
                                // Runnable, after the tag check.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A row rebound to another message meanwhile keeps that message's tips.
                                        if (((IMNChatMsgHolderCustomTip) holder).tipsContent.getTag() != message) {
                                            return;
                                        }
                                        ((IMNChatMsgHolderCustomTip) holder).tipsContent.setText(stringBuilder);
                                        ((IMNChatMsgHolderCustomTip) holder).tipsContent.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                });
                            }

                        }

                    }).start();
                } else {
                    // Received-message path, with the same steps as the sender path but reading
                    // getReceiverTips and getReceiverTipsHrefList.
                    String tips = bean.getBody().getReceiverTips();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(tips)) {
                                return;
                            }
                            synchronized (this) {
                                String task = tips;
                                Spanned spanned = Html.fromHtml(task, new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {// 同步加载网络图片
                                        Drawable drawable = null;
                                        try {
                                            drawable = Glide.with(KBaseAgent.Companion.getContext())
                                                    .load(source).submit(AppUtils.dip2px(20), AppUtils.dip2px(20)).get();
                                            drawable.setBounds(0, 0, AppUtils.dip2px(20), AppUtils.dip2px(20));
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        return drawable;
                                    }
                                }, null);
                                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
                                //链接使用ClickableSpan
                                for (int i = 0; i < bean.getBody().getReceiverTipsHrefList().size(); i++) {
                                    int finalI = i;
                                    stringBuilder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(View widget) {

                                            // Same page mapping as the sender list, with receiver
                                            // hrefs as the source of page and URL.
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 0) {
                                                AppUtils.jumpToMyWebPage(context, bean.getBody().getReceiverTipsHrefList().get(finalI).getUrl(), "", false);
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 1) {//进入认证
                                                AppUtils.startActivity(context, null, "RealPersonVerifyActivity");
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 2) {
                                                AppUtils.startActivity(context, null, "MyRealPersonVerifyWebView");
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 3) {//完善详情
                                                AppUtils.startActivity(context, null, "EditMyInfoPage");
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 4) {//拍个封面照片
                                                AppUtils.startActivity(context, null, "VideoCoverActivity");
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 5) {//录制语音个性签名
                                                AppUtils.startActivity(context, null, "SoundSignActivity");
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 6) {
                                                if (bean.getBody().getReceiverTipsHrefList().get(finalI).getUrl() != null) {
                                                    CacheData.INSTANCE.setIncomeUrl(bean.getBody().getReceiverTipsHrefList().get(finalI).getUrl());
                                                    AppUtils.startActivity(context, null, "MyInComeActivity");
                                                }
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 7) {//天使入口
                                                AppUtils.startActivity(context, null, "FateAngelSetActivity");
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 8) {//认证中心
                                                AppUtils.startActivity(context, null, "VerifyCentrePage");
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 9) {
                                                AppUtils.startActivity(context, null, "RechargePageTwo");
                                            }
                                            if (bean.getBody().getReceiverTipsHrefList().get(finalI).getPage() == 11) {
                                                AppUtils.startActivity(context, null, "CustomHelloActivity");
                                            }

                                        }

                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            super.updateDrawState(ds);
                                            ds.setColor(Color.parseColor("#2D4DF9"));
                                            ds.setUnderlineText(true);
                                        }
                                    }, bean.getBody().getReceiverTipsHrefList().get(i).getStart(), bean.getBody().getReceiverTipsHrefList().get(i).getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A row rebound to another message meanwhile keeps that message's tips.
                                        if (((IMNChatMsgHolderCustomTip) holder).tipsContent.getTag() != message) {
                                            return;
                                        }
                                        ((IMNChatMsgHolderCustomTip) holder).tipsContent.setText(stringBuilder);
                                        ((IMNChatMsgHolderCustomTip) holder).tipsContent.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                });
                            }

                        }

                    }).start();

                }
            } catch (Exception e) {

            }
        } else if (holder instanceof IMNChatMsgHolderCallBtn) {
            // Parsed into IMNTipsMsgBean. A null body returns before the tip text or button is
            // set.
            String json = IMNMsgParser.getContent(message);
            IMNLog.e("消息加载，loader=IMNChatMsgHolderCallBtn  " + json);
            Gson gson = new Gson();
            IMNTipsMsgBean bean = gson.fromJson(json, IMNTipsMsgBean.class);
            if (bean.getBody() == null) return;
            IMNChatMsgHolderCallBtn callBtnHolder = (IMNChatMsgHolderCallBtn) holder;
            callBtnHolder.chat_tip_text.setText(bean.getBody().getTip());
            // buttonType 1 sets the video label with the chat_icon_video drawable and 10px
            // padding, and any other value sets the gift label. The else branch clears the
            // drawable and padding so a recycled row that showed the video icon does not keep it.
            if (bean.getBody().getButtonType() == 1) {
                callBtnHolder.chat_tip_btn_text.setText("拨打视频");
                callBtnHolder.chat_tip_btn_text.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.chat_icon_video), null, null, null);
                callBtnHolder.chat_tip_btn_text.setCompoundDrawablePadding(10);
            } else {
                callBtnHolder.chat_tip_btn_text.setText("赠送礼物");
                callBtnHolder.chat_tip_btn_text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                callBtnHolder.chat_tip_btn_text.setCompoundDrawablePadding(0);

            }
            // A new listener replaces the old one on every bind, and it rereads buttonType from
            // the same bean when tapped.
            callBtnHolder.chat_tip_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getBody().getButtonType() == 1) {
                        //通话
                        AppUtils.setViewClickableTime(((IMNChatMsgHolderCallBtn) holder).chat_tip_btn, 800);
                        // The button's clickable time is set to 800 first, then the shared static
                        // Constants.CALL_ACTION is reset to 0 before the call flow starts.
                        Constants.CALL_ACTION = 0;
                        // The call waits on a server time check. Only a successful reply with a
                        // positive time is compared against the device clock.
                        IMNRequestAgent.checkServerTime((data, msg, code, extra) -> {
                            if (code == 0 && data != null) {
                                long a = ((ServerTimeRes) data).getA();
                                if (a > 0) {
                                    // The difference is in whole seconds with the sign dropped.
                                    // Example: a device 45,000 ms ahead gives 45 ≥ 30, so the
                                    // dialog shows and no call is made, while 29,999 ms gives 29
                                    // and the call proceeds. A failed check or a time of 0 or less
                                    // also proceeds.
                                    long time = Math.abs((System.currentTimeMillis() - a) / 1000);
                                    if (time >= 30) {
                                        DialogStyle2.getInstance().show(context, "通话提醒", "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。" +
                                                "请打开“自动设置时间”开关后再试", "去设置", (which) -> {
                                            try {
                                                // The dialog button opens the system date settings.
                                                // An exception from startActivity, such as no
                                                // activity handling the intent, is printed and
                                                // ignored.
                                                context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                            // The callee is the current chat user from IMNChatManager, not a user
                            // taken from the message.
                            IMNRequestAgent.call(context, IMNChatManager.getChatUserId());
                        });
                    } else {
                        //送礼物
                        AppUtils.setViewClickableTime(((IMNChatMsgHolderCallBtn) holder).chat_tip_btn, 800);
                        // The gift path casts context to FragmentActivity, so the row needs a
                        // FragmentActivity host or the tap throws ClassCastException.
                        IMNChatManager.showGift((FragmentActivity) context, IMNChatManager.getChatUserId(), IMNChatManager.getChatUserName());
                    }
                }
            });
            IMNLog.e("消息加载，loader=null");
        } else if (holder instanceof IMNChatMsgHolderGoldBtn) {
            String json = IMNMsgParser.getContent(message);
            IMNLog.e("消息加载，loader=IMNChatMsgHolderGoldBtn  " + json);
            Gson gson = new Gson();
            IMNTipsMsgBean bean = gson.fromJson(json, IMNTipsMsgBean.class);
            // A null body returns before the tip text or either button listener is set.
            if (bean.getBody() == null) return;
            IMNChatMsgHolderGoldBtn holderGoldBtn = (IMNChatMsgHolderGoldBtn) holder;
            holderGoldBtn.chat_tip_text.setText(bean.getBody().getTip());
            // The first button opens "DailyRewardActivity" by name and the second starts recharge.
            // Both listeners are replaced on every bind.
            holderGoldBtn.chat_tip_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.startActivity(context, null, "DailyRewardActivity");
                }
            });
            holderGoldBtn.chat_tip_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMNRequestAgent.recharge();
                }
            });
            IMNLog.e("消息加载，loader=null");
        } else if (holder instanceof IMNChatMsgHolderGIFImage) {
            String json = IMNMsgParser.getContent(message);
            IMNLog.e("消息加载，loader=IMNChatMsgHolderGIFImage  " + json + holder.getPosition());
            Gson gson = new Gson();
            // Parsed into CustomGifBody, with getBody() expected non-null. emoteType 1 loads the
            // URL with GlideUtilNew, and other values go through GifUtil.show2 with the activity.
            CustomGifBody bean = gson.fromJson(json, CustomGifBody.class);
            if (bean.getBody().getEmoteType() == 1){
                GlideUtilNew.load(((IMNChatMsgHolderGIFImage) holder).contentIcon, bean.getBody().getGifUrl());
            }else {
                GifUtil.show2(context, ((IMNChatMsgHolderGIFImage) holder).contentIcon, bean.getBody().getGifUrl());
            }
            // The GIF row's diamond info goes through loadDiamond with its own diamond views.
            IMNChatHolderManager.getInstance().loadDiamond(message, ((IMNChatMsgHolderGIFImage) holder).diamondParent, ((IMNChatMsgHolderGIFImage) holder).diamondCount);
            IMNLog.e("消息加载，loader=null");
        } else {
            // Holder types not listed get only what ran above: the time, plus base decoration and
            // diamond info for base holders.
            IMNLog.e("消息加载，loader=null");
        }
    }
}
