package zyxd.fish.imnewlib.page;

/** Changes the open chat page's views. */
public class IMNChatPageManager {
    private static final IMNChatPageManager INSTANCE = new IMNChatPageManager();

    public static IMNChatPageManager getInstance() {
        return INSTANCE;
    }

    /** Takes the half-screen message off the chat page; the page is not built yet, so none is shown. */
    public void removeHalfScreenMsg() {
    }
}
