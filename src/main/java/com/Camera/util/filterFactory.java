/*
 * Derives a cache file name from an ad image URL.
 */
package com.Camera.util;

/**
 * Names the local file an ad image is cached in.
 */
public class filterFactory {

	/** The last path segment of url, e.g. "http://host/img/a.png" gives "a.png". */
	public String getFileName(String url) {
		// A URL with no slash gives lastIndexOf -1, so the whole string is returned.
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
