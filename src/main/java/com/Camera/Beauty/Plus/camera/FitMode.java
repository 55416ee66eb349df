package com.Camera.Beauty.Plus.camera;

/**
 * How the camera preview is sized in the area it is given.
 */
public enum FitMode {
    /**
     * The whole preview shows inside the area, keeping its aspect ratio.
     */
    FitToParent
}
