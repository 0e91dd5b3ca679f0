package androidx.lifecycle.runtime;

public final class R$id {
    /**
     * The constant is inlined into callers at compile time, so editing it here alone won't update
     * them.
     */
    public static final int view_tree_lifecycle_owner = 2131302257;
}
