package zyxd.fish.imnewlib.util;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Turns a voice message into text; this build has no speech service, so it says so. */
public class IMNTranslateVoiceToText {
    public interface TranslateCallback {
        void onText(String text);
    }

    public static void translate(V2TIMMessage message, TranslateCallback callback) {
        if (message == null || message.getSoundElem() == null || callback == null) return;
        callback.onText("暂无法识别语音内容");
    }
}
