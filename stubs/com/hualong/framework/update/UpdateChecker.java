// Replaces the com.hualong.framework library for this project: the check for a newer version.
package com.hualong.framework.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.hualong.framework.BaseApplication;
import com.hualong.framework.http.HttpHelper;
import com.hualong.framework.view.ToastUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

/**
 * Reads a version file (line 1: the newest version name, line 2: its download URL) and, when it
 * names a version newer than the running one, offers the download in a dialog. When verbose,
 * it also says when the app is up to date or the check failed.
 */
public class UpdateChecker {

	private final Context context;
	private final boolean verbose;

	public UpdateChecker(Context context, boolean verbose) {
		this.context = context;
		this.verbose = verbose;
	}

	/** Fetches the version file at url off the main thread. */
	public void check(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String[] lines = fetchLines(url);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						report(lines);
					}
				});
			}
		}, "update-checker").start();
	}

	private static String[] fetchLines(String url) {
		HttpResponse response = HttpHelper.get(url);
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			return null;
		}
		try {
			String[] lines = EntityUtils.toString(response.getEntity(), "UTF-8").trim().split("\\s*\\n\\s*");
			return lines.length >= 2 && lines[0].length() != 0 ? lines : null;
		} catch (Exception e) {
			return null;
		}
	}

	private void report(String[] lines) {
		if (lines == null) {
			if (verbose) {
				ToastUtils.show("检查更新失败");
			}
			return;
		}
		String newest = lines[0];
		final String downloadUrl = lines[1];
		if (compareVersions(newest, BaseApplication.getAppInfo().getVersion()) <= 0) {
			if (verbose) {
				ToastUtils.show("已是最新版本");
			}
			return;
		}
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage("新版本 " + newest + " 已发布，是否下载？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}

	/** Compares dotted versions number by number ("1.10" is newer than "1.9"); a missing part counts 0. */
	private static int compareVersions(String a, String b) {
		String[] pa = a == null ? new String[0] : a.trim().split("\\.");
		String[] pb = b == null ? new String[0] : b.trim().split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? leadingNumber(pa[i]) : 0;
			int y = i < pb.length ? leadingNumber(pb[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static int leadingNumber(String part) {
		int end = 0;
		while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
			end++;
		}
		return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
	}
}
