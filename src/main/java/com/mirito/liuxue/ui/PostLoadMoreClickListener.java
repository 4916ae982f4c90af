/*
 * Requests the next page of posts, starting after the last post already shown.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.log.Logger;

class PostLoadMoreClickListener implements View.OnClickListener {
    final PostListFragment fragment;

    PostLoadMoreClickListener(PostListFragment postListFragment) {
        fragment = postListFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Clearing the flag first makes the task add the result to the list instead of
            // replacing it.
            fragment.refreshing = false;
            String lastPostId = fragment.getLastPostId(fragment.posts);
            // Any error here is only logged, so a failed click leaves the list unchanged.
            fragment.loadPosts(lastPostId);
        }
        catch (Exception e) {
            Logger.error("PostListFragment", "", e);
        }
    }
}
