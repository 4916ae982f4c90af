/*
 * Fetches one page of up to 10 teachers for AtTeacherActivity off the UI thread and merges it into
 * that activity's teachers list. The footer button is hidden behind a progress view while the
 * request runs and comes back afterwards, whether or not the request succeeded. The activity's
 * loading flag chooses between replacing and appending.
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
class LoadTeachersTask extends AsyncTask<Void, Void, List> {
    
    public LoadTeachersTask(AtTeacherActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }
    
    /**
     * Exceptions are logged under the activity's tag and turned into a null result rather than
     * propagated.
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
        activity.footerButton.setVisibility(View.VISIBLE);
        activity.footerProgress.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        
        if (result != null) {
            // When loading is true the fetched page replaces the list. Otherwise it is appended,
            // or becomes the list if none exists yet.
            if (activity.loading) {
                activity.teachers = result;
            } else {
                if (activity.teachers == null) {
                    activity.teachers = result;
                } else {
                    activity.teachers.addAll(result);
                }
            }
            
            activity.adapter.setItems(activity.teachers);
            activity.adapter.notifyDataSetChanged();
            
            // Fewer than 10 results means no further page: e.g. 3 results set the no-more text and
            // disable clicks, while 10 leave the more button active.
            if (result.size() < 10) {
                activity.footerButton.setText(activity.getString(R.string.list_footer_button_no_more));
                activity.footerButton.setClickable(false);
            } else {
                activity.footerButton.setText(activity.getString(R.string.list_footer_button_more));
                activity.footerButton.setClickable(true);
            }
        } else {
            // A null result only shows the request-exception toast; the existing list stays
            // displayed.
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
        activity.footerButton.setVisibility(View.GONE);
        activity.footerProgress.setVisibility(View.VISIBLE);
    }
    
    final AtTeacherActivity activity;
    
    private String keyword;
    
}
