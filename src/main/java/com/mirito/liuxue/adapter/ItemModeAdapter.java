/*
 * Binds Message objects to post_item rows. getView reuses a tagged ItemModeHolder and chooses
 * which Message fields fill the title, icon URL and badge level from subtitleShown. It hides the
 * icon area, title and badge while extrasHidden is set. Every bind resets the icon to the default
 * before starting a load with a SignedUrlBuilder backup URL. ItemModeImageCallback then replaces
 * it with the result.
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
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.api2.SignedUrlBuilder;

import java.util.List;

/**
 * List adapter for Message rows; hideExtras and showSubtitle only turn their mode on, never off.
 */
public class ItemModeAdapter extends BaseAdapter {

    /**
     * Both modes start off; the only way to change them is the two one-way methods below.
     */
    public ItemModeAdapter(Context context) {
        extrasHidden = false;
        subtitleShown = false;
        this.context = context;
    }

    public void hideExtras() {
        extrasHidden = true;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void showSubtitle() {
        subtitleShown = true;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? (Message) items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemModeHolder holder;
        // A view with no tag is re-inflated, so the else branch only casts views that carry a
        // holder.
        if(convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.post_item, null);
            holder = new ItemModeHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.post_user_icon);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.post_user_icon_area);
            holder.badge = (ImageView) convertView.findViewById(R.id.post_item_teacher_mark);
            holder.title = (TextView) convertView.findViewById(R.id.post_user_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.post_user_name_noti);
            holder.author = (TextView) convertView.findViewById(R.id.post_time);
            holder.date = (TextView) convertView.findViewById(R.id.post_content); 
            holder.count = (TextView) convertView.findViewById(R.id.post_reply_counts);    
            convertView.setTag(holder);
        } else {
            holder = (ItemModeHolder) convertView.getTag();
        }
        Message msg = (Message) getItem(position);
        // A null message skips binding and leaves the recycled row's previous content showing.
        if(msg != null) {
            // The visibility is set on both branches so a recycled row doesn't carry over a state
            // from another position.
            if(extrasHidden) {
                holder.container.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
            } else {
                holder.container.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);
            }
            String url = null;
            int level = 0;
            // The subtitle mode changes three sources at once. For example, a message whose
            // getGender returns 5 gets the badge only while subtitleShown is on and extras aren't
            // hidden; with the mode off, the badge follows getReplyCount instead.
            if(subtitleShown) {
                holder.title.setText(msg.getCountry());
                url = msg.getRegion();
                level = msg.getGender();
                holder.subtitle.setVisibility(View.VISIBLE);
            } else {
                holder.title.setText(msg.getContent());
                url = msg.getCreateTime();
                level = msg.getReplyCount();
                holder.subtitle.setVisibility(View.GONE);
            }
            // the badge marks level 5, unless extras are hidden
            if(level == 5 && !extrasHidden)
                holder.badge.setVisibility(View.VISIBLE);
            else
                holder.badge.setVisibility(View.GONE);
            // Resetting to the default first means a recycled row doesn't show the previous
            // message's icon while the new one loads.
            holder.icon.setImageResource(R.drawable.icon_user_default_small);
            if(StringUtils.isNotEmpty(url)) {
                ImageLoader.loadImage(url, SignedUrlBuilder.buildBackupUrl(url), new ItemModeImageCallback(this, holder));
            } else {
                holder.icon.setImageResource(R.drawable.icon_user_default_small);
            }      
            holder.author.setText(msg.getEncodedDescription());
            holder.date.setText(msg.getAvatar());
            // String.valueOf turns the count into text; an int passed straight to setText would be
            // read as a string resource id.
            holder.count.setText(String.valueOf(msg.getFavoriteCount()));            
        }
        return convertView;
    }
    
    private Context context;
    private List items;
    private boolean extrasHidden;
    private boolean subtitleShown;
}
