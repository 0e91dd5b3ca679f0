/*
 * Mirrors an answered-question message: an outer object whose body holds the title, the question,
 * the sender's answer and three picture paths. The outer class has no setter, so body is filled
 * only by code that writes the field directly, and it stays null when nothing does. Every Body
 * field is a plain string that stays null until set.
 */
package zyxd.fish.imnewlib.bean;

/** An answered question message: {type, body}. */
public class IMNAnsweredQuestionBean {
    private Body body;

    public Body getBody() {
        return body;
    }

    /** The question, the sender's answer and the pictures. */
    public static class Body {
        private String icon;
        private String questionIcon;
        private String answerIcon;
        private String title;
        private String question;
        /**
         * Only the sender's answer is held; the receiver's side has no field.
         */
        private String sendUserAnswer;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getQuestionIcon() {
            return questionIcon;
        }

        public void setQuestionIcon(String questionIcon) {
            this.questionIcon = questionIcon;
        }

        public String getAnswerIcon() {
            return answerIcon;
        }

        public void setAnswerIcon(String answerIcon) {
            this.answerIcon = answerIcon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getSendUserAnswer() {
            return sendUserAnswer;
        }

        public void setSendUserAnswer(String sendUserAnswer) {
            this.sendUserAnswer = sendUserAnswer;
        }
    }
}
