/*
 * Holds the comments list given to the constructor by reference, so changes made to that list
 * elsewhere show up after notifyDataSetChanged.
 */
package com.mirito.liuxue.ui.weibo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.BitmapSaver;

import java.util.List;

/** Comment rows: author, time and text. */
class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List comments;

    CommentAdapter(Context context, List comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions and are not stable across a reload.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a reused view is refilled and every field must be set on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
        }
        // Each element must be a com.a.a.a.a, or the cast throws ClassCastException. Its three
        // accessors fill the three text views, with the second value passed through
        // BitmapSaver.formatTime.
        com.a.a.a.a comment = (com.a.a.a.a) comments.get(position);
        ((TextView) convertView.findViewById(R.id.comment_row_name)).setText(comment.a());
        ((TextView) convertView.findViewById(R.id.comment_row_time)).setText(BitmapSaver.formatTime(comment.b()));
        ((TextView) convertView.findViewById(R.id.comment_row_text)).setText(comment.c());
        return convertView;
    }
}
