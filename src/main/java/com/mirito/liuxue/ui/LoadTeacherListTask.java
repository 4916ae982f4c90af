/*
 * Fetches one page of up to 10 teachers for TeacherActivity in the background and merges it into
 * the activity's list on the UI thread. onPreExecute swaps the load-more button for a progress
 * view. doInBackground calls LiuxueApi.getTeachers with the user id, page size and keyword.
 * onPostExecute restores the footer, ends the pull-to-refresh and updates the adapter. The
 * activity's loading flag decides whether the page replaces or extends the items list.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api.LiuxueApi;

/** AsyncTask to load teachers. */
class LoadTeacherListTask extends AsyncTask<Void, Void, List> {
    
    public LoadTeacherListTask(TeacherActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }
    
    /**
     * Any exception from the request is logged and becomes a null result, which showTeachers
     * reports with the request-exception toast.
     */
    protected List fetchTeachers(Void... params) {
        List teachers = null;
        
        try {
            teachers = LiuxueApi.getTeachers(activity.userId, 
                    10,
                    keyword);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        
        return teachers;
    }
    
    protected void showTeachers(List result) {
        super.onPostExecute(result);
        activity.loadMoreButton.setVisibility(View.VISIBLE);
        activity.loadMoreProgress.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        
        if (result != null) {
            // A refresh, with loading true, replaces the list. A load-more appends to the list, or
            // starts it if nothing was loaded yet.
            if (activity.loading) {
                activity.items = result;
            } else {
                if (activity.items == null) {
                    activity.items = result;
                } else {
                    activity.items.addAll(result);
                }
            }
            
            activity.adapter.setItems(activity.items);
            activity.adapter.notifyDataSetChanged();
            
            // A page shorter than the page size of 10 marks the end. For example, 7 results show
            // the no-more text and make the button unclickable, while exactly 10 keep it
            // clickable.
            if (result.size() < 10) {
                activity.loadMoreButton.setText(activity.getString(R.string.list_footer_button_no_more));
                activity.loadMoreButton.setClickable(false);
            } else {
                activity.loadMoreButton.setText(activity.getString(R.string.list_footer_button_more));
                activity.loadMoreButton.setClickable(true);
            }
        } else {
            // On failure the footer and refresh state are still reset above, but the items and the
            // adapter are left untouched.
            ToastUtils.show(R.string.msg_request_exception);
        }
    }
    
    @Override
    protected List doInBackground(Void... params) {
        return fetchTeachers(params);
    }

    @Override
    protected void onPostExecute(List result) {
        showTeachers(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadMoreButton.setVisibility(View.GONE);
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
    }
    
    final TeacherActivity activity;
    
    private String keyword;
    
}
