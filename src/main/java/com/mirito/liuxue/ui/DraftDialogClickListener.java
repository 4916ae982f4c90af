/*
 * Handles the choice made in the long-press dialog for a draft. Option 0 removes the draft at the
 * stored position, and option 1 deletes the whole cached draft object. Either way the list is
 * reread from the cache under the same key and redrawn through updateDrafts.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

import com.hualong.framework.util.CacheUtil;
import com.mirito.liuxue.api.DraftCache;

import java.util.List;

class DraftDialogClickListener implements DialogInterface.OnClickListener {

		final DraftItemLongClickListener longClickListener;

		private final int position;

		DraftDialogClickListener(DraftItemLongClickListener longClickListener, int position){
			this.longClickListener = longClickListener;
			this.position = position;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case 0:
				DraftCache.removeDraft(longClickListener.activity, position);
				// Rereading from the cache, rather than editing the in-memory list, keeps the
				// activity's list equal to what is stored.
				longClickListener.activity.drafts = (List) CacheUtil
						.readObject(longClickListener.activity, "com.mirito.szrbfile_draft");
				longClickListener.activity.updateDrafts();
				break;
			case 1:
				CacheUtil.deleteObject(longClickListener.activity,
						"com.mirito.szrbfile_draft");
				longClickListener.activity.drafts = (List) CacheUtil
						.readObject(longClickListener.activity, "com.mirito.szrbfile_draft");
				longClickListener.activity.updateDrafts();
				break;

			default:
				break;
			}
		}

	}
