// Stand-in for the promote library's exit dialog: a dialog fragment listing the promoted apps of
// the exit promotion data (a JSON array of {"name", "marketurl"}), with a close button. init()
// reads the data and says whether there is anything to show. A tap on an app opens its market link
// and calls onPromoteClicked(name); close calls onDismiss.
package com.cc.promote;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

public class ExitDialog extends DialogFragment {
    private final Context context;
    private final String data;
    private final PromoteListener listener;
    private JSONArray apps;

    public ExitDialog(Context context, String data, PromoteListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /** Reads the promotion data; true when it holds at least one app. */
    public boolean init() {
        try {
            apps = new JSONArray(data);
        } catch (JSONException e) {
            return false;
        }
        return apps.length() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(24, 24, 24, 24);
        TextView title = new TextView(context);
        title.setText("You may also like");
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        for (int i = 0; i < apps.length(); i++) {
            final String name = apps.optJSONObject(i).optString("name");
            final String marketUrl = apps.optJSONObject(i).optString("marketurl");
            Button app = new Button(context);
            app.setText(name);
            app.setTag(name);
            app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
                    } catch (ActivityNotFoundException e) {
                    }
                    dismiss();
                    listener.onPromoteClicked(name);
                }
            });
            layout.addView(app);
        }
        Button close = new Button(context);
        close.setText("Close");
        close.setTag("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDismiss();
            }
        });
        layout.addView(close);
        return layout;
    }
}
