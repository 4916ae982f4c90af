// Replaces the com.hualong.framework library for this project: file name helpers.
package com.hualong.framework.file;

public class FileNameUtils {

	private FileNameUtils() {
	}

	/** The part of the path after its last "/" (the whole path when it has none); null for null. */
	public static String getName(String path) {
		if (path == null) {
			return null;
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
