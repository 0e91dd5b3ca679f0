package com.daltavia.module_chatroom.activity;

import android.content.Intent;

/**
 * Fills ChatRoomActivity's routed extras from its intent, as TheRouter's annotation processor would
 * generate it (TheRouter.inject calls it).
 */
public class ChatRoomActivity__TheRouter__Autowired {
    /**
     * Enters this injector in TheRouter's index of injectors, which its build plugin would fill
     * from the app's classes.
     */
    public static void register() {
        try {
            com.therouter.inject.DebugOnlyKt.getAutowiredIndex().put(ChatRoomActivity.class,
                    ChatRoomActivity__TheRouter__Autowired.class.getDeclaredMethod("autowiredInject", Object.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void autowiredInject(Object obj) {
        if (!(obj instanceof ChatRoomActivity)) return;
        ChatRoomActivity target = (ChatRoomActivity) obj;
        Intent intent = target.getIntent();
        if (intent == null) return;
        target.mUserId = intent.getLongExtra("intent_user_id", target.mUserId);
        target.mRoomId = intent.getLongExtra("intent_room_id", target.mRoomId);
        target.mRoomType = intent.getIntExtra("intent_room_type", target.mRoomType);
        target.mEnterType = intent.getIntExtra("intent_enter_source", target.mEnterType);
        String source = intent.getStringExtra("intent_open_source");
        if (source != null) target.mSource = source;
    }
}
