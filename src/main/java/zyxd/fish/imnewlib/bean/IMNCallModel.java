package zyxd.fish.imnewlib.bean;

/** A gift message: the gift as JSON ({"data": GiftMsg}). */
public class IMNCallModel {
    public String videoGift;
}
