package zyxd.fish.imnewlib.data;

/** A chat with [userId] was opened. */
public class IntoChat {
    private final String userId;

    public IntoChat(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
