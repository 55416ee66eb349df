/*
 * Lets a caller map the raw progress integer to any display string, such as a percentage or a
 * signed offset.
 */
package com.Camera.Beauty.Plus.ui;

/**
 * Turns a seek bar progress into the label SeekBarWithTextView shows.
 */
public interface ValueFormatter {
    String format(int progress);
}
