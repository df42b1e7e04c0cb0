/*
 * Dialog fragment configured through chained setters and built in onCreateDialog. The HTML content
 * becomes a TextView whose link spans are replaced with spans that call the link listener. The
 * left button maps to negative and the right to positive. Every setting is read only when the
 * dialog is created, so the setters must be called before show. Button clicks go through
 * util.AlertDialog.forward.
 */
package com.telrolia.jsyIM.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog with a title, HTML text whose links go to the listener instead of being opened, and
 * two buttons. A button closes the dialog and runs its listener.
 */
public class WebLinkDialog extends DialogFragment {

    public interface OnWebLinkClickListener {
        void onWebLinkClick(URLSpan span);
    }

    private OnWebLinkClickListener linkListener;
    private String title;
    private String content;
    /**
     * Index 0 is the left (negative) button and index 1 the right (positive) one; the colour and
     * listener arrays use the same order.
     */
    private final String[] btnTexts = new String[2];
    /**
     * Stays 0 unless btnColor is called; 0 as an ARGB colour is fully transparent.
     */
    private final int[] btnColors = new int[2];
    private final View.OnClickListener[] btnListeners = new View.OnClickListener[2];
    /**
     * Read in onCreateDialog, so changing it after the dialog exists has no effect.
     */
    private boolean canceledOnTouchOutside = true;

    public WebLinkDialog onWebLinkClick(OnWebLinkClickListener listener) {
        linkListener = listener;
        return this;
    }

    public WebLinkDialog title(String title) {
        this.title = title;
        return this;
    }

    public WebLinkDialog content(String html) {
        content = html;
        return this;
    }

    public WebLinkDialog btnText(String left, String right) {
        btnTexts[0] = left;
        btnTexts[1] = right;
        return this;
    }

    public WebLinkDialog btnColor(int left, int right) {
        btnColors[0] = left;
        btnColors[1] = right;
        return this;
    }

    public WebLinkDialog btnClickListener(View.OnClickListener left, View.OnClickListener right) {
        btnListeners[0] = left;
        btnListeners[1] = right;
        return this;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void show(FragmentManager manager) {
        show(manager, "WebLinkDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Html.fromHtml gives a Spanned; copying it into a SpannableStringBuilder lets its spans
        // be replaced.
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(content));
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // The original bounds are kept, so the new span covers exactly the old link text.
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    // Passes the original span, so the listener reads its URL and decides what to
                    // do; the URL is not opened here.
                    linkListener.onWebLinkClick(span);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView message = new TextView(getActivity());
        // 20 density-independent pixels, for example 40 px at density 2.0; the bottom gets no
        // padding.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without LinkMovementMethod, taps on the spans would not reach their onClick.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(message)
                .setNegativeButton(btnTexts[0], com.telrolia.jsyIM.util.AlertDialog.forward(btnListeners[0]))
                .setPositiveButton(btnTexts[1], com.telrolia.jsyIM.util.AlertDialog.forward(btnListeners[1]))
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The buttons exist only once the dialog is shown, so their colours are set in the show
        // listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(btnColors[0]);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(btnColors[1]);
            }
        });
        return dialog;
    }
}
