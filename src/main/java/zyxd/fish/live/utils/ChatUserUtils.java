package zyxd.fish.live.utils;

/** Chat peers' ids. */
public class ChatUserUtils {
    /** The numeric value of a user id, or 0 when it isn't a number (system senders). */
    public static long getUserIdValue(String userId) {
        try {
            return userId == null ? 0L : Long.parseLong(userId.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
