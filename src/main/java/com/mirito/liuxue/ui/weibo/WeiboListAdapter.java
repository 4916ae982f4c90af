/*
 * Adapter for the timeline that also drives paging. setList installs the loaded list and the
 * number of pages it holds, and getView binds each row and loads its thumbnail asynchronously.
 * Binding the last row of a list that holds exactly pages × PAGE_SIZE items starts one
 * WeiboLoadTask for the next page. The requested flag stops repeated binds of that row from
 * starting more tasks until setList resets it.
 */
package com.mirito.liuxue.ui.weibo;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hualong.framework.image.ImageCallback;
import com.hualong.framework.image.ImageLoader;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.BitmapSaver;

import java.util.List;

/**
 * Timeline rows: author, time, text and thumbnail. Showing the last row of full pages loads the
 * next page.
 */
class WeiboListAdapter extends BaseAdapter {

    static final int PAGE_SIZE = 20;

    final WeiboActivity activity;
    private List list;
    private int pages;
    private boolean requested;

    WeiboListAdapter(WeiboActivity activity) {
        this.activity = activity;
    }

    void setList(List list, int pages) {
        this.list = list;
        this.pages = pages;
        this.requested = false;
    }

    @Override
    public int getCount() {
        // Before the first setList the list is null, so the adapter shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id comes from e() of each element, which must be a com.a.a.a.b.
        return ((com.a.a.a.b) list.get(position)).e();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.status_list_item, parent, false);
        }
        com.a.a.a.b status = (com.a.a.a.b) list.get(position);
        ((TextView) convertView.findViewById(R.id.status_item_name)).setText(status.i() == null ? "" : status.i().a());
        ((TextView) convertView.findViewById(R.id.status_item_time)).setText(BitmapSaver.formatTime(status.a()));
        ((TextView) convertView.findViewById(R.id.status_item_text)).setText(status.c());
        final ImageView picture = (ImageView) convertView.findViewById(R.id.status_item_picture);
        final String url = status.g();
        // The URL is stored in the tag so a late callback can check whether this recycled view
        // still shows the same row.
        picture.setTag(url);
        // Cleared first so a reused view does not keep the previous row's image while the new one
        // loads.
        picture.setImageDrawable(null);
        picture.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            ImageLoader.load(url, new ImageCallback() {
                @Override
                public void onImageLoaded(Drawable drawable, String loaded) {
                    // Drops results for a view that has since been rebound to another row, and
                    // drops null drawables.
                    if (drawable != null && url.equals(picture.getTag())) {
                        picture.setImageDrawable(drawable);
                    }
                }
            });
        }
        // Example: with pages 2 and 40 items, the last page is full, so showing row 39 loads page
        // 3. With 35 items the last page is short and no request is made.
        if (!requested && position == list.size() - 1 && list.size() == pages * PAGE_SIZE) {
            requested = true;
            new WeiboLoadTask(activity, pages + 1).execute();
        }
        return convertView;
    }
}
