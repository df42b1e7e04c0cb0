/*
 * Manual launch check that asserts nothing. It starts StartActivity under Robolectric, lets time
 * pass, then prints either the activity StartActivity opened next or the text of the dialog it
 * shows.
 */
package com.telrolia.jsyIM;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.telrolia.jsyIM.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app on its host here: Robolectric launches StartActivity, and this prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Advances the main looper two seconds, longer than the 1000 ms the StartActivity tests
        // wait before they expect the next screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println(next != null ? "StartActivity opened " + next.getComponent().getClassName()
                : "StartActivity shows: " + ((TextView) shadowOf(dialog).getView()).getText());
    }
}
