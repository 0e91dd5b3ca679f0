package zyxd.fish.imnewlib.bean;

import com.callenia.baselibrary.bean.ChatGiftIconInfo;

/** The answer to a sent question: the gift button's badge. */
public class IMNSendQuestionBean {
    private ChatGiftIconInfo a;

    public ChatGiftIconInfo getA() {
        return a;
    }
}
