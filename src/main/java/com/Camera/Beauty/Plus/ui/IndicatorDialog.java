/*
 * Dialog that shows a single image from its own layout and starts an animation on that image when
 * the dialog is created; the dialog style is fixed by the constructor.
 */
package com.Camera.Beauty.Plus.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.Camera.Beauty.Plus.R;

public final class IndicatorDialog extends AlertDialog {

    public IndicatorDialog(final Context context) {
        super(context, R.style.transparent_dialog);
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.beauty_indicator);

        final ImageView clickableDialog = findViewById(R.id.progress_indicator);
        // Runs after setContentView, since the image only exists once the content is set.
        clickableDialog.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.indicator_animation));
    }
}
