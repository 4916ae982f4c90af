/*
 * Fragment showing a paged, pull-to-refresh list for one user in one of three modes chosen by the
 * type argument: 0 and 1 use an ItemModeAdapter fed by LoadItemsTask, and 2 uses a compact
 * DetailItemAdapter fed by LoadCollectionTask. The tasks, the listeners and this class share
 * package-level fields: the list view, the footer's load-more button and progress bar, the two
 * stored lists and the refreshing flag. The first page loads when the view is created. The footer
 * button and pull-to-refresh call loadData with a cursor, and each task writes its page back into
 * these fields.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.adapter.DetailItemAdapter;
import com.mirito.liuxue.adapter.ItemModeAdapter;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.Teacher;

import java.util.List;

/**
 * 用户帖子列表
 * 
 */
public class UserItemListFragment extends Fragment {

	final private String TAG = "UserItemListFragment";

	PullToRefreshListView listView;
	ProgressDialog progressDialog;
	ItemModeAdapter itemAdapter;
	DetailItemAdapter collectionAdapter;
	Button loadMoreButton;
	ProgressBar loadMoreProgress;
	List itemList;
	List collectionList;
	String userId;
	final private int pageSize = 10;
	/**
	 * When true, the next loaded page replaces the list instead of being appended. The first load and
	 * pull-to-refresh set it, and load-more clears it.
	 */
	boolean refreshing = false;
	/**
	 * List mode read from the arguments in onCreateView, 0, 1 or 2; it picks the adapter, the task
	 * and the type of the list items.
	 */
	int type = 0;

	AdapterView.OnItemClickListener itemClickListener = new UserItemClickListener(this);

	View.OnClickListener loadMoreClickListener = new UserItemLoadMoreClickListener(this);

	/**
	 * Type and user id travel in the arguments so they are restored with the fragment; a null or
	 * empty userId falls back to the logged-in id in loadData.
	 */
	public static Fragment newInstance(int type, String userId) {
		UserItemListFragment fragment = new UserItemListFragment();
		Bundle b = new Bundle();
		b.putInt("com.mirito.szrbpost_type", type);
		b.putString("com.mirito.szrbsruser_id", userId);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		type = getArguments().getInt("com.mirito.szrbpost_type");
		userId = getArguments().getString("com.mirito.szrbsruser_id");
		View view = inflater.inflate(R.layout.post_list_fragment, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中……");
		progressDialog.setCanceledOnTouchOutside(false);

		// Only the adapter for this type is created, so the other adapter field stays null.
		if (type == 2) {
			collectionAdapter = new DetailItemAdapter(getActivity());
			collectionAdapter.setCompactMode(true);
		} else {
			itemAdapter = new ItemModeAdapter(getActivity());
			if (type == 1) {
				itemAdapter.hideExtras();
			}
		}

		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
		loadMoreButton = (Button) footer.findViewById(R.id.load_more_button);
		loadMoreProgress = (ProgressBar) footer.findViewById(R.id.progress);
		loadMoreButton.setText(getString(R.string.bottom_more));
		loadMoreButton.setOnClickListener(loadMoreClickListener);
		listView.addFooterView(footer);
		listView.setOnRefreshListener(new UserItemRefreshListener(this));
		if (type == 2) {
			listView.setAdapter(collectionAdapter);
		} else {
			listView.setAdapter(itemAdapter);
		}
		listView.setOnItemClickListener(itemClickListener);
		// The first page is requested with "0" as the last id and replaces the rows kept from before.
		refreshing = true;
		loadData("0");
		return view;
	}

	/**
	 * The next-page cursor is the id of the last loaded Message (type 2: the last Teacher's reply
	 * id). A null or empty list yields "0", which requests the first page.
	 */
	String getLastId(List list) {
		// For a list whose last Message has id "57", the next page is requested after "57".
		if (list != null && list.size() != 0) {
			if (type == 2) return ((Teacher) list.get(list.size() - 1)).getOffice();
			Message info = (Message) list.get(list.size() - 1);
			return info.getMessageId();
		}
		return "0";
	}

	void loadData(String lastId) {
		// When no user id came in the arguments, the stored logged-in id is used and kept for
		// later pages; with neither id, nothing loads and the list stays empty.
		if (StringUtils.isEmpty(userId)) {
			userId = PreferenceUtils.getString(getActivity(), "com.mirito.szrbuser_id");
		}
		if (StringUtils.isNotEmpty(userId)) {
			if (type == 2) {
				new LoadCollectionTask(this, lastId).execute();
			} else {
				new LoadItemsTask(this, lastId).execute();
			}
		}
	}

}
