/*
 * Shows one fragment at a time in a container, keyed by tag. switchTo hides the current fragment,
 * then either shows the cached fragment for the tag or creates one. A new fragment is instantiated
 * from the intent's component class, gets the intent's extras as arguments, and is added and
 * cached. Cache entries are SoftReferences, so a cleared entry leads to a new instance on the next
 * switch.
 */
package com.mirito.liuxue.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.hualong.framework.log.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class FragmentSwitcher {

	private FragmentManager fragmentManager;
	/**
	 * Maps a tag to a SoftReference of a Fragment; getCachedFragment gives null for a missing or
	 * cleared entry.
	 */
	private Map fragmentCache = new HashMap();
	private Context context;
	private int containerId;

	private String previousTag = null;
	private String currentTag = null;
	private Fragment currentFragment = null;

	public FragmentSwitcher(Context context, FragmentManager fragmentManager, int containerId){
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
	}
	
	public Fragment getCachedFragment(String index) {
		SoftReference ref = (SoftReference) fragmentCache.get(index);
		return ref != null ? (Fragment) ref.get() : null;
	}
	
	public void switchTo(String tag, Intent intent){
	    switchTo(tag, intent, -1);
	}
	
	public void switchTo(String tag, Intent intent, int transit) {
		try {
			Fragment fragment = getCachedFragment(tag);
			// Switching to the fragment already shown does nothing.
			if (currentFragment == null || currentFragment != fragment) {
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				if (currentFragment != null) {
					transaction.hide(currentFragment);
				}
				if (fragment == null) {
					// With no cached fragment and no intent, the transaction is abandoned
					// uncommitted and the current state stays as it was.
					if(intent == null) return;
					String className = intent.getComponent().getClassName();
					Bundle bundle = intent.getExtras();

					fragment = Fragment.instantiate(context,
							className);
					if (bundle != null)
						fragment.setArguments(bundle);
					transaction.add(containerId, fragment, tag);
					fragmentCache.put(tag, new SoftReference(fragment));

				} else {
					transaction.show(fragment);
				}
				if (fragment != null) {
				    // -1 keeps the default transition.
				    if(transit != -1){
				        transaction.setTransition(transit);
				    }
					previousTag = currentTag;
					currentFragment = fragment;
					currentTag = tag;
					transaction.commit();
				}
			}
		} catch (Exception e) {
			Logger.error("FragmentHelper", e.getMessage(), e);
		}
	}

}
