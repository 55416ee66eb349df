/*
 * Maps the two camera facings to platform constants and finds the first camera with a given
 * facing. UNKNOWN's -1 matches no camera's facing, so it always gets -1.
 */
package com.Camera.Beauty.Plus.camera;

import android.hardware.Camera;

/**
 * Which camera took a photo; UNKNOWN for photos from elsewhere.
 */
public enum CameraFacing {
	BACK_CAMERA(Camera.CameraInfo.CAMERA_FACING_BACK),
	FRONT_CAMERA(Camera.CameraInfo.CAMERA_FACING_FRONT),
	UNKNOWN(-1);

	private final int facing;

	CameraFacing(int facing) {
		this.facing = facing;
	}

	/**
	 * Id of the first camera facing this way, or -1 when there is none.
	 */
	public int getCameraId() {
		// One CameraInfo is reused and refilled for each id.
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			Camera.getCameraInfo(id, info);
			if (info.facing == facing) {
				return id;
			}
		}

		return -1;
	}
}
