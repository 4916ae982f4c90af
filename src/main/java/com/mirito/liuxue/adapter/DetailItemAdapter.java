/*
 * Binds a list of Teacher objects to comment_item rows. getView reuses recycled rows through a
 * DetailHolder kept in the view tag. It then fills the texts, starts an icon load with a backup
 * URL from SignedUrlBuilder, and sets visibilities from two flags. The setters for the list and
 * the flags don't call notifyDataSetChanged, so the list view only picks up a change when it is
 * refreshed.
 */
package com.mirito.liuxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.Teacher;
import com.mirito.liuxue.api2.SignedUrlBuilder;

import java.util.List;

public class DetailItemAdapter extends BaseAdapter {

    public DetailItemAdapter(Context context) {
        items = null;
        subtitleShown = false;
        compactMode = false;
        this.context = context;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setSubtitleShown(boolean subtitleShown) {
        this.subtitleShown = subtitleShown;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DetailHolder holder;
        // Child ids are looked up only here; recycled rows get the same references back from the
        // tag, so the layout must keep all seven ids.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
            holder = new DetailHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.comment_icon);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.post_user_icon_area);
            holder.badge = (ImageView) convertView.findViewById(R.id.comment_item_teacher_mark);
            holder.title = (TextView) convertView.findViewById(R.id.comment_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.comment_name_noti);
            holder.date = (TextView) convertView.findViewById(R.id.comment_time);
            holder.author = (TextView) convertView.findViewById(R.id.comment_content);
            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }
        // The cast assumes every item is a Teacher; when items is null, getCount returns 0, so no
        // row is asked for.
        Teacher detail = (Teacher) getItem(position);
        String imageUrl = detail.getCollege();
        // An empty URL shows the default icon at once. Otherwise the icon keeps whatever the
        // recycled row showed until the callback sets a drawable, and it stays that way if the
        // load yields null.
        if(StringUtils.isNotEmpty(imageUrl)) {
            ImageLoader.loadImage(imageUrl, SignedUrlBuilder.buildBackupUrl(imageUrl), new DetailImageCallback(this, holder));
        } else {
            holder.icon.setImageResource(R.drawable.icon_user_default_small);
        }
        holder.date.setText(detail.getIntro());
        holder.title.setText(detail.getPhoto());
        holder.author.setText(detail.getField());
        // Each visibility is set on both branches because rows are recycled: a view hidden for one
        // position would otherwise stay hidden for the next position bound to the same row.
        if(subtitleShown)
            holder.subtitle.setVisibility(View.VISIBLE);
        else
            holder.subtitle.setVisibility(View.GONE);
        // Compact mode hides the title, the icon area and, below, the badge; for example, a
        // level-5 item in compact mode shows none of the three.
        if(compactMode) {
            holder.title.setVisibility(View.GONE);
            holder.container.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.VISIBLE);
        }
        // the badge marks level 5, unless in compact mode
        if(detail.getLevel() == 5 && !compactMode)
            holder.badge.setVisibility(View.VISIBLE);
        else
            holder.badge.setVisibility(View.GONE);           
        return convertView;
    }
    
    public static final String TAG = DetailItemAdapter.class.getSimpleName();
    private Context context;
    private List items;
    private boolean subtitleShown;
    private boolean compactMode;
}
