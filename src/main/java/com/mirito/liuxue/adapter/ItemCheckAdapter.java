/*
 * Binds UserInfo objects to at_teacher_adapter rows, each with an avatar, a name and a check box.
 * The check box shows the item's verified flag, and an ItemCheckChangeListener writes user toggles
 * back into that same UserInfo. Callers can then read the selection from the list that getItems
 * returns.
 */
package com.mirito.liuxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.UserInfo;
import com.mirito.liuxue.api2.SignedUrlBuilder;

import java.util.List;

public class ItemCheckAdapter extends BaseAdapter {

    public ItemCheckAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Returns the list object the adapter holds, so verified flags changed through the check boxes
     * are visible in it without copying.
     */
    public List getItems() {
        return items;
    }
    
    public void setItems(List items) {
        this.items = items;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? (UserInfo) items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemCheckHolder holder;
        // A view with no tag is re-inflated instead of cast, so the holder read in the else branch
        // comes from this adapter's own inflation.
        if(convertView == null || convertView.getTag() == null) { 
            convertView = LayoutInflater.from(context).inflate(R.layout.at_teacher_adapter, null);
            holder = new ItemCheckHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.at_teacher_icon);
            holder.title = (TextView) convertView.findViewById(R.id.at_teacher_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.at_teacher_check);
            convertView.setTag(holder);
        } else {
            holder = (ItemCheckHolder) convertView.getTag();
        }
        
        UserInfo info = (UserInfo) getItem(position);
        if(info != null) {
            String url = info.getAvatar();
            if(StringUtils.isNotEmpty(url)) {
                ImageLoader.loadImage(url, SignedUrlBuilder.buildBackupUrl(url), new ItemCheckImageCallback(this, holder));
            } else {
                holder.icon.setImageResource(R.drawable.icon_user_default_small);
            }
            holder.title.setText(info.getUserName());
            // The previous row's listener is dropped first, so setting this row's state leaves the
            // earlier user's flag alone.
            holder.checkBox.setOnCheckedChangeListener(null);
            // setChecked runs with no listener attached, so restoring the stored flag doesn't
            // write anything back; only the listener added next reacts to user taps.
            holder.checkBox.setChecked(info.isVerified());
            holder.checkBox.setOnCheckedChangeListener(new ItemCheckChangeListener(this, info));
        }
        return convertView;
    }
    
    private Context context;
    private List items;
}
