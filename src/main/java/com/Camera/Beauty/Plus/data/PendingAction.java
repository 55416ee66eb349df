/*
 * Which of the home screen's actions, if any, is pending.
 */
package com.Camera.Beauty.Plus.data;

/**
 * The action the home screen last started, which it can repeat on resume.
 */
public enum PendingAction {
	NONE, CAMERA, GALLERY
}
