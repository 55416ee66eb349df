/*
 * Told by MenuLayout which of its four tabs was just selected.
 */
package com.Camera.Beauty.Plus.ui;

public interface MenuActionListener {
    void onSmoothSelected();
    void onFilterSelected();
    void onRotateSelected();
    void onColorSelected();
}
