/*
 * Mutable static banner placement ids, read wherever a banner is built. Because they are not
 * final, code may assign them at run time.
 */
package com.Camera.util;

/**
 * Ad placement ids for the banners.
 */
public final class ExportConstants {
	public static String facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
	public static String facebookBackupId = "YOUR_FACEBOOK_BACKUP_ID";
	public static String entryFacebookBannerId = "YOUR_ENTRY_FACEBOOK_BANNER_ID";
	public static String entryFacebookBackupId = "YOUR_ENTRY_FACEBOOK_BACKUP_ID";
}
