package com.mirito.liuxue.ui;

/**
 * Takes back the like of the shown post; on success the like button shows the plain icon again.
 */
class UnfollowTask extends FollowTask {

    UnfollowTask(ItemDetailActivity activity, String messageId, String userId) {
        super(activity, messageId, userId, false);
    }
}
