package zyxd.fish.live.utils;

/** The picture shown for a user who has none. */
public class AvatarDefaults {
    private static final AvatarDefaults INSTANCE = new AvatarDefaults();

    public static AvatarDefaults getInstance() {
        return INSTANCE;
    }

    /** An empty URL: the row's placeholder shows. */
    public String getDefaultAvatar() {
        return "";
    }
}
