/*
 * Four rotation and flip actions that the layout's button handlers call.
 */
package com.Camera.Beauty.Plus.ui;

/**
 * Callbacks for RotationSetLayout, called once per button tap.
 */
public interface RotationSetListener {
    void rotateRight();
    void rotateLeft();
    void flipVertical();
    void flipHorizontal();
}
