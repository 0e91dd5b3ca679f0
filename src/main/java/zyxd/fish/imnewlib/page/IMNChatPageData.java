package zyxd.fish.imnewlib.page;

/** State of the open chat page. */
public class IMNChatPageData {
    private static final IMNChatPageData INSTANCE = new IMNChatPageData();
    /** The message list's margin was already reset (the half-screen message is gone). */
    private boolean hasResetRecycleViewMargin;

    public static IMNChatPageData getInstance() {
        return INSTANCE;
    }

    public boolean isHasResetRecycleViewMargin() {
        return hasResetRecycleViewMargin;
    }
}
