/*
 * Reloads the post list from the start when the user pulls down.
 */
package com.mirito.liuxue.ui;

import com.hualong.framework.view.OnRefreshListener;

class PostRefreshListener implements OnRefreshListener {
    final PostListFragment fragment;

    PostRefreshListener(PostListFragment postListFragment) {
        fragment = postListFragment;
    }

    @Override
    public void onRefresh() {
        // The flag is set before the load so that the result replaces the list instead of being
        // appended.
        fragment.refreshing = true;
        fragment.loadPosts("0");
    }
}
