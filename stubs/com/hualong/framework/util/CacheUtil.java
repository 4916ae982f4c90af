// Replaces the com.hualong.framework library for this project: objects kept in private files.
package com.hualong.framework.util;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java-serializes an object into the app's private file named by the key.
 */
public class CacheUtil {

	private CacheUtil() {
	}

	/** The object stored under the key, or null when there is none or it cannot be read. */
	public static Object readObject(Context context, String key) {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	/** True when the object was written. */
	public static boolean saveObject(Context context, Object object, String key) {
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
			out.writeObject(object);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** True when a stored object was removed. */
	public static boolean deleteObject(Context context, String key) {
		return context.deleteFile(key);
	}
}
