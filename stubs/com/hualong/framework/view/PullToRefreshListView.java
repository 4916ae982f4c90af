// Replaces the com.hualong.framework library for this project: a list with pull-to-refresh.
package com.hualong.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose first row is a header that is hidden while idle. Pulling the list down from
 * its top shows the header; letting go once it is fully shown starts a refresh, which lasts
 * until onRefreshComplete(). The header cannot be selected or clicked.
 */
public class PullToRefreshListView extends ListView {

	private static final int IDLE = 0;
	private static final int PULLING = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	/** The finger moves this many times the distance the header opens. */
	private static final int RESISTANCE = 2;

	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新…";

	private final LinearLayout header;
	private final TextView headerText;
	private final int headerHeight;

	private OnRefreshListener onRefreshListener;
	private int state = IDLE;
	private boolean tracking;
	private float startY;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
				getResources().getDisplayMetrics());
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		header = new LinearLayout(context);
		header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
		addHeaderView(header, null, false);
		showHeader(0, IDLE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/** Ends a refresh: the header is hidden again. */
	public void onRefreshComplete() {
		showHeader(0, IDLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state == REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				tracking = isAtTop();
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!tracking && isAtTop()) {
					tracking = true;
					startY = ev.getY();
				}
				if (tracking) {
					int distance = (int) (ev.getY() - startY) / RESISTANCE;
					if (distance > 0) {
						showHeader(distance, distance >= headerHeight ? RELEASE_TO_REFRESH : PULLING);
						return true;
					}
					if (state != IDLE) {
						showHeader(0, IDLE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracking = false;
				if (state != IDLE) {
					boolean refresh = state == RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP;
					showHeader(refresh ? headerHeight : 0, refresh ? REFRESHING : IDLE);
					// the list saw the press but not the pull: cancel it so no row gets clicked
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
					if (refresh && onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * True when the list shows its start: the header row is shown, or the hidden header sits just
	 * above the top and the first row starts at the top.
	 */
	private boolean isAtTop() {
		int first = getFirstVisiblePosition();
		return getChildCount() == 0 || first == 0 || (first == 1 && getChildAt(0).getTop() >= 0);
	}

	/** Opens the header to the given height and shows the text of the state. */
	private void showHeader(int height, int newState) {
		state = newState;
		header.setPadding(0, Math.min(height, headerHeight) - headerHeight, 0, 0);
		if (newState == REFRESHING) {
			headerText.setText(TEXT_REFRESHING);
		} else if (newState == RELEASE_TO_REFRESH) {
			headerText.setText(TEXT_RELEASE);
		} else {
			headerText.setText(TEXT_PULL);
		}
	}
}
