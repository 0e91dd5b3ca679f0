/*
 * Carries the extra of a love-letter or guard tip row as plain fields; setters store what they are
 * given and getters return it, with no parsing.
 */
package zyxd.fish.imnewlib.bean;

/** The extra of a love-letter or guard row: picture, text colour, texts, days and coins. */
public class IMNTipsBean {
    private String imgUrl;
    /**
     * Kept as a string; nothing here checks that it is a valid colour, so any parsing is left to
     * the code that reads it.
     */
    private String color;
    private String title;
    private String name;
    private String content;
    /**
     * Both counts default to 0 when unset and accept any int, negatives included.
     */
    private int viewDays;
    private int viewGold;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getViewDays() {
        return viewDays;
    }

    public void setViewDays(int viewDays) {
        this.viewDays = viewDays;
    }

    public int getViewGold() {
        return viewGold;
    }

    public void setViewGold(int viewGold) {
        this.viewGold = viewGold;
    }
}
