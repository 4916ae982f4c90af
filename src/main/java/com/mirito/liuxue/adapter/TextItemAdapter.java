/*
 * Shows a list of Tag objects as single-label tag_item rows. getView reuses a tagged
 * TextItemHolder and sets each label from the tag's name.
 */
package com.mirito.liuxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.liuxue.R;
import com.mirito.liuxue.model.Tag;

import java.util.List;

public class TextItemAdapter extends BaseAdapter {

    /**
     * The list is fixed at construction with no setter; a null list gives zero rows.
     */
    public TextItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items != null ? (Tag) items.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextItemHolder holder;
        if(convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
            holder = new TextItemHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.tag_item_name);
            convertView.setTag(holder);
        } else {
            holder = (TextItemHolder) convertView.getTag();
        }
        Tag tag = (Tag) getItem(position);
        // A null tag leaves the recycled row's label showing its earlier text.
        if(tag != null)
            holder.label.setText(tag.getTagName());
        return convertView;
    }

    private Context context;
    private List items;
}
