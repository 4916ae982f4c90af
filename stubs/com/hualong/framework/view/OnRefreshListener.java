// Replaces the com.hualong.framework library for this project: the pull-to-refresh listener.
package com.hualong.framework.view;

public interface OnRefreshListener {

	/** Called when the user has pulled the list down and let go. */
	void onRefresh();
}
