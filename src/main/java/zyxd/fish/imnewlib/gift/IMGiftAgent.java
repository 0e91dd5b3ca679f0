package zyxd.fish.imnewlib.gift;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.GiftInfoBean;
import com.callenia.baselibrary.bean.GiftListInfo;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

import zyxd.fish.imnewlib.chatpage.IMNChatBaseDataSource;
import zyxd.fish.imnewlib.chatpage.IMNChatEventAgent;
import zyxd.fish.imnewlib.chatpage.send.IMNSendMsgCustom;
import zyxd.fish.imnewlib.request.IMNRequestAgent;

/**
 * The chat's gift panel: the gifts with their prices; a tap reports the gift (the server takes the
 * coins) and then sends the gift message. Without enough coins the recharge page is asked for.
 */
public class IMGiftAgent {
    public static void show(FragmentActivity activity, SVGAImageView animation, GiftListInfo info, String userId, String userName, int selected) {
        if (AppUtils.isPageFinish(activity) || info == null || info.getB() == null) return;
        List<GiftInfoBean> gifts = info.getB();
        String[] items = new String[gifts.size()];
        for (int i = 0; i < items.length; i++) items[i] = gifts.get(i).getGiftName() + "  " + gifts.get(i).getGiftPrice() + "金币";
        new AlertDialog.Builder(activity)
                .setTitle("送礼物给" + (userName == null ? "" : userName))
                .setItems(items, (dialog, which) -> send(activity, gifts.get(which), userId))
                .show();
    }

    private static void send(FragmentActivity activity, GiftInfoBean gift, String userId) {
        IMNRequestAgent.reportSendGift(new SendGift(AppUtils.getUserId(), AppUtils.toLong(userId), gift.getGiftId()), (data, msg, code, type) -> {
            if (code == 0) {
                IMNSendMsgCustom.sendCustom(activity, giftMessage(gift), userId);
                // The reply carries the pair's intimacy after the gift: the top bar shows it at once.
                impageinfo info = IMNChatBaseDataSource.getChatPageBaseInfo();
                if (data instanceof LiveAct && info != null) IMNChatEventAgent.updateIntimacy(activity, info, ((LiveAct) data).getE());
            } else if (code == 5) {
                IMNRequestAgent.recharge();
            } else {
                ToastUtil.showToast(msg);
            }
        });
    }

    /** {"type": "chatGift", "videoGift": the gift as JSON text, with the gift message under "data"}. */
    private static String giftMessage(GiftInfoBean gift) {
        JsonObject data = new JsonObject();
        data.addProperty("giftName", gift.getGiftName());
        data.addProperty("giftPrice", String.valueOf(gift.getGiftPrice()));
        data.addProperty("giftUrl", gift.getGiftUrl());
        data.addProperty("giftId", gift.getGiftId());
        JsonObject videoGift = new JsonObject();
        videoGift.add("data", data);
        videoGift.addProperty("giftType", gift.getGiftType());
        videoGift.addProperty("giftUrl", gift.getGiftUrl());
        videoGift.addProperty("giftId", gift.getGiftId());
        JsonObject message = new JsonObject();
        message.addProperty("type", "chatGift");
        message.addProperty("videoGift", videoGift.toString());
        return message.toString();
    }
}
