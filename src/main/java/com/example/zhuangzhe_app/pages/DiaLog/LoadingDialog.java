/*
 * Builds a modal dialog in code, with a progress spinner, a text label and 16 dp of padding, and
 * dismisses it on request. show and dismiss share the one dialog field. Because show first
 * dismisses the dialog it made before, each object has at most one of its dialogs on screen.
 */
package com.example.zhuangzhe_app.pages.DiaLog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.zhuangzhe_app.pages.commons.DisplayUtil;

/**
 * A modal dialog with a spinner and a text, shown on the context it is built on.
 */
public class LoadingDialog {
    private final Context context;
    /**
     * Null until the first show, and it keeps pointing at the last dialog after that dialog is
     * dismissed.
     */
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /** Replaces a dialog this one already shows. */
    public void show(String text) {
        dismiss();
        // Converted once and used for both the box padding and the gap before the label; at
        // density 2.0 this is 32 px.
        int padding = DisplayUtil.dpTopx(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText(text);
        label.setPadding(padding, 0, 0, 0);
        content.addView(label);
        dialog = new Dialog(context);
        // Back presses and outside taps leave the dialog open, so only dismiss closes it.
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.show();
    }

    /** Does nothing when the dialog is not showing. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
