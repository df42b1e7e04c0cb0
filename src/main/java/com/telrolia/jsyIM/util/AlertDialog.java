/*
 * Thin chaining wrapper around the platform AlertDialog.Builder: each setter passes its value to
 * the builder and returns this, and show() builds and shows the dialog. forward adapts View click
 * listeners to dialog button listeners, and WebLinkDialog uses it too.
 */
package com.telrolia.jsyIM.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message dialog built in chained calls. A button closes the dialog and runs its listener.
 */
public class AlertDialog {

    private final android.app.AlertDialog.Builder builder;

    public AlertDialog(Context context) {
        builder = new android.app.AlertDialog.Builder(context);
    }

    /**
     * Returns this unchanged, so a chain can begin with it.
     */
    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, forward(listener));
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, forward(listener));
        return this;
    }

    public void show() {
        // Each call builds and shows a new dialog from the same builder.
        builder.show();
    }

    /** A dialog button's listener that runs the given View listener with the clicked button. */
    public static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cast holds for dialogs built by the platform AlertDialog.Builder, which both
                // callers use. The value of which, for example BUTTON_POSITIVE, selects the button
                // that is passed on.
                listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
            }
        };
    }
}
