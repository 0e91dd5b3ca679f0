package zyxd.fish.live.utils;

import android.app.Activity;
import android.content.Intent;

import zyxd.fish.live.page.SecretaryPage;

/** Opens the system messages. */
public class SystemMessageUtils {
    public interface Navigator {
        void startSystemMessagePage(Activity activity);
    }

    /** The system messages show on the system sender's message page. */
    public static Navigator navigator = activity -> {
        if (activity == null || activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, SecretaryPage.class)
                .putExtra(SecretaryPage.PEER, SecretaryPage.SYSTEM)
                .putExtra(SecretaryPage.TITLE, "系统消息"));
    };
}
