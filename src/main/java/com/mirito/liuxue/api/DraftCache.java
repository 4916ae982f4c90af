/*
 * Keeps a list of drafts in CacheUtil under one fixed key. Each method rereads the list from the
 * cache into the shared static field, changes it, and writes the whole list back.
 */
package com.mirito.liuxue.api;

import android.content.Context;

import com.hualong.framework.util.CacheUtil;
import com.mirito.liuxue.model.ListResult;

import java.util.ArrayList;
import java.util.List;

public class DraftCache {
	private static List drafts ;
	
	public static void removeDraft(Context context, int index) {
		drafts = (List) CacheUtil.readObject(context, "com.mirito.szrbfile_draft");
		if (drafts != null) {
			if (drafts.size() > index) {
				drafts.remove(index);
			}
			CacheUtil.saveObject(context, drafts, "com.mirito.szrbfile_draft");
		}
	}
	
	public static void saveDraft(Context context, ListResult draft) {
		drafts = (List) CacheUtil.readObject(context, "com.mirito.szrbfile_draft");
		if (drafts == null) {
			drafts = new ArrayList();
		}
		// The size is checked before adding. A list of 11 drops its oldest entry and grows back to
		// 11, so the list holds at most 11 drafts.
		if (drafts.size() > 10) {
			drafts.remove(0);
		}
		drafts.add(draft);
		CacheUtil.saveObject(context, drafts, "com.mirito.szrbfile_draft");
	}
}
