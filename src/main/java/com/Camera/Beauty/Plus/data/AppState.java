/*
 * Process-wide static fields that the camera, home and editor screens read and write; lost when
 * the process dies.
 */
package com.Camera.Beauty.Plus.data;

import com.Camera.Beauty.Plus.camera.CameraFacing;

/**
 * State shared between the screens for the running process.
 */
public final class AppState {
	/** Facing of the camera that took the photo being edited; mirrors front shots. */
	public static CameraFacing cameraFacing = CameraFacing.UNKNOWN;
	/** Path of the last photo the in-app camera took. */
	public static String imagePath;
	/** Facing the last in-app photo was taken with. */
	public static CameraFacing lastFacing = CameraFacing.UNKNOWN;
	/**
	 * The home screen's last started action, NONE until one is set.
	 */
	public static PendingAction pendingAction = PendingAction.NONE;
	/** When set, the home screen repeats pendingAction once on resume. */
	public static boolean resumePending;
}
