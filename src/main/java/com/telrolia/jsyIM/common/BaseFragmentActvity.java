/*
 * Gives fragment screens one reusable progress dialog: showWaitingDialog creates it on first use
 * and then only updates its message, and dismissWaitingDialog hides it.
 */
package com.telrolia.jsyIM.common;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/** Base of the fragment screens: a waiting dialog shown during loads. */
public class BaseFragmentActvity extends FragmentActivity {

    private ProgressDialog waitingDialog;

    public void showWaitingDialog(String msg) {
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(this);
        }
        waitingDialog.setMessage(msg);
        waitingDialog.show();
    }

    public void dismissWaitingDialog() {
        // Does nothing if the dialog was never shown.
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }
}
