/*
 * Loads one page of posts in the background and merges it into the fragment on the main thread.
 * onPreExecute swaps the load-more button for a spinner, fetchPosts calls the API that matches the
 * fragment's post type, and showPosts restores the footer and updates the list. A null result,
 * whether from an exception or from the API, is shown as a failure toast.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;
import android.view.View;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

import java.util.List;

class PostListLoadTask extends AsyncTask<Void, Void, List> {
    private String keyword;
    final PostListFragment fragment;

    /**
     * The last post id becomes the keyword that the paged feeds use as their starting point.
     */
    public PostListLoadTask(PostListFragment postListFragment, String lastPostId) {
        super();
        fragment = postListFragment;
        this.keyword = lastPostId;
    }

    @Override
    protected List doInBackground(Void... params) {
        return fetchPosts(params);
    }

    @Override
    protected void onPostExecute(List posts) {
        showPosts(posts);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.loadMoreButton.setVisibility(View.GONE);
        fragment.loadMoreProgress.setVisibility(View.VISIBLE);
    }

    protected List fetchPosts(Void... params) {
        List posts = null;
        try {
            // The hottest feed takes neither page size nor keyword, so it always returns the same
            // set.
            if (fragment.postType == 0) {
                posts = LiuxueApi.getHottestMessages(fragment.userId);
            } else if (fragment.postType == 1) {
                // Pages hold 10 posts; showPosts uses the same 10 to decide whether more remain.
                posts = LiuxueApi.getDigestMessages(fragment.userId, 10, keyword);
            } else {
                posts = LiuxueApi.getLatestMessages(fragment.userId, 0, 10, keyword);
            }
        } catch (Exception e) {
            // Errors are logged and posts stays null, so the user sees the failure toast.
            Logger.error("PostListFragment", e.toString(), e);
        }

        return posts;
    }

    protected void showPosts(List posts) {
        super.onPostExecute(posts);
        // The footer and pull-to-refresh header are reset before the detach check, so they are
        // reset even when the list itself is not updated.
        fragment.progressDialog.dismiss();
        fragment.loadMoreButton.setVisibility(View.VISIBLE);
        fragment.loadMoreProgress.setVisibility(View.GONE);
        fragment.listView.onRefreshComplete();
        // A fragment that has left its activity can no longer read its strings.
        if (fragment.getActivity() == null) {
            return;
        }
        if (posts != null) {
            // Refresh replaces the list, a first load fills it, and later pages are added to the
            // existing list object.
            if (fragment.refreshing) {
                fragment.posts = posts;
            } else if (fragment.posts == null) {
                fragment.posts = posts;
            } else {
                fragment.posts.addAll(posts);
            }
            fragment.adapter.setItems(fragment.posts);
            fragment.adapter.notifyDataSetChanged();
            // A short page means the end, e.g. 7 posts shows "no more" and disables the button,
            // while 10 keeps it active.
            if (posts.size() < 10) {
                fragment.loadMoreButton
                    .setText(fragment.getString(R.string.bottom_more_no));
                fragment.loadMoreButton.setClickable(false);
            }
            else {
                fragment.loadMoreButton
                    .setText(fragment.getString(R.string.bottom_more));
                fragment.loadMoreButton.setClickable(true);
            }
            // The hottest feed does not page, so load-more is always turned off for it, whatever
            // the page size.
            if (fragment.postType == 0) {
                fragment.loadMoreButton
                    .setText(fragment.getString(R.string.bottom_more_no));
                fragment.loadMoreButton.setClickable(false);
            }
        }
        else {
            ToastUtils.show(R.string.get_post_list_fail);
        }
    }
}
