/*
 * Binds a list of UserInfo objects to teacher_item rows with an avatar, a name and a signature.
 * getView reuses a tagged ImageTextHolder and starts each avatar load with a backup URL from
 * SignedUrlBuilder. ImageTextImageCallback then sets the loaded drawable, or the default icon when
 * the load yields null.
 */
package com.mirito.liuxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.UserInfo;
import com.mirito.liuxue.api2.SignedUrlBuilder;

import java.util.List;

public class ImageTextAdapter extends BaseAdapter {

    public ImageTextAdapter(Context context) {
        this.context = context;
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
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageTextHolder holder;
        // A recycled view without a tag is treated like a missing one and re-inflated, so the cast
        // in the else branch only sees views that carry a holder.
        if(convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teacher_item, null);
            holder = new ImageTextHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.teacher_icon);
            holder.title = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.teacher_desc);
 
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }
        UserInfo info = (UserInfo) getItem(position);
        // A null item skips all binding, so the recycled row keeps the previous item's icon and
        // text.
        if(info != null) {
            String url = info.getAvatar();
            // An empty avatar URL shows the default icon right away; a non-empty one leaves the
            // icon to the callback.
            if(StringUtils.isNotEmpty(url)) {

                ImageLoader.loadImage(url, SignedUrlBuilder.buildBackupUrl(url), new ImageTextImageCallback(this, holder));
            } else {

                holder.icon.setImageResource(R.drawable.icon_user_default_small);
            }
            holder.title.setText(info.getUserName());
            holder.subtitle.setText(info.getSignature());
        }
        return convertView;
    }
    
    private Context context;
    private List items;
}
