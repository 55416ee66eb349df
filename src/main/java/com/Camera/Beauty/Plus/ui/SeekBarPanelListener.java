/*
 * Actions a seek bar panel reports when it is dismissed or confirmed.
 */
package com.Camera.Beauty.Plus.ui;

/**
 * Callbacks for the cancel and submit buttons of SeekBarPanel.
 */
public interface SeekBarPanelListener {
    void onCancel();
    void onSubmit();
}
