/*
 * Loads the forum tag list for the activity's user in the background while a progress dialog is
 * shown. On completion it dismisses the dialog and ends the pull-to-refresh state. It then either
 * puts a new TextItemAdapter over the tags on the list or shows a failure toast.
 */
package com.mirito.liuxue.ui;

import android.os.AsyncTask;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.ToastUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.adapter.TextItemAdapter;
import com.mirito.liuxue.api.LiuxueApi;

import java.util.List;

class ForumLoadTask extends AsyncTask<Void, Void, List> {

    ForumActivity activity;
    
    ForumLoadTask(ForumActivity activity){
        this.activity = activity;
    }
    
    @Override
    protected List doInBackground(Void... params) {
        // A failed API call is logged and leaves null here, which onPostExecute treats as a failed
        // load.
        List tags = null;
        try {
            tags = LiuxueApi.getTags(activity.userId);
        } catch (Exception te) {
            Logger.error(activity.tag, te.toString(), te);
        }
        return tags;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(List tags) {
        super.onPostExecute(tags);
        activity.progressDialog.dismiss();
        activity.listView.onRefreshComplete();
        if (tags != null) {
            activity.adapter = new TextItemAdapter(activity, tags);
            activity.listView.setAdapter(activity.adapter);
        } else {
            ToastUtils.show(R.string.load_failed);
        }
    }

}
