/*
 * Models a question message as a thin wrapper around a Body of plain fields. Body only stores and
 * returns values; nothing checks that answer is one of answerOption or that the icons are set.
 */
package zyxd.fish.imnewlib.bean;

import java.util.List;

/** A question message: {type, body}. */
public class IMNQuestionBean {
    /**
     * No setter: outside this class only reflective field access fills it, so getBody returns null
     * until then.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    /** The question, its answer once given, the options and the pictures. */
    public static class Body {
        private String question;
        private String answer;
        /**
         * The getter returns this very list, not a copy, so changes made through it show in the
         * bean.
         */
        private List<String> answerOption;
        /**
         * Both kinds are bare ints that default to 0 when never set; their meanings are not fixed
         * here.
         */
        private int funnyType;
        private int questionType;
        private String questionIcon;
        private String tipIcon;
        private String receiveUserTip;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public List<String> getAnswerOption() {
            return answerOption;
        }

        public void setAnswerOption(List<String> answerOption) {
            this.answerOption = answerOption;
        }

        public int getFunnyType() {
            return funnyType;
        }

        public void setFunnyType(int funnyType) {
            this.funnyType = funnyType;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public String getQuestionIcon() {
            return questionIcon;
        }

        public void setQuestionIcon(String questionIcon) {
            this.questionIcon = questionIcon;
        }

        public String getTipIcon() {
            return tipIcon;
        }

        public void setTipIcon(String tipIcon) {
            this.tipIcon = tipIcon;
        }

        public String getReceiveUserTip() {
            return receiveUserTip;
        }

        public void setReceiveUserTip(String receiveUserTip) {
            this.receiveUserTip = receiveUserTip;
        }
    }
}
