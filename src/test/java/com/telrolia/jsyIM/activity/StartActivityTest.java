/*
 * Tests StartActivity's launch flow under Robolectric. It covers the policy dialog on first start,
 * where each answer leads, the splash showing an organization's name or launch image, pressing
 * back during the splash, and how policy links are handled. Helpers advance the main looper by a
 * set time, read the next started activity as a short class name, and reach the policy
 * WebLinkDialog's AlertDialog and its message text. Preference state is set or checked through
 * SharePreferenceUtil around each launch.
 */
package com.telrolia.jsyIM.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.jsyIM.BuildConfig;
import com.telrolia.jsyIM.R;
import com.telrolia.jsyIM.util.SharePreferenceUtil;
import com.telrolia.jsyIM.widget.dialog.WebLinkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final SharePreferenceUtil prefs = SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Short class names are relative to the package, for example .activity.LoginActivity; null
        // means nothing was started.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private static AlertDialog policy(StartActivity activity) {
        // Treats the policy WebLinkDialog as the activity's only fragment.
        return (AlertDialog) ((WebLinkDialog) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
    }

    private static Spanned text(AlertDialog dialog) {
        // The message is the TextView that WebLinkDialog sets as the dialog's view.
        return (Spanned) ((TextView) shadowOf(dialog).getView()).getText();
    }

    @Test
    public void firstStartAsksForPolicyThenOpensLogin() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Setup alone must store a non-negative margintop and set startgo and coldboot to true.
        assertTrue(prefs.getInt("margintop", -1) >= 0 && prefs.getBoolean("startgo", false) && prefs.getBoolean("coldboot", false));
        // With lauchforstart unset, the test waits 1000 ms before it expects the dialog.
        idle(1000);
        AlertDialog dialog = policy(activity);
        assertEquals("提示", shadowOf(dialog).getTitle());
        // Neither back nor a touch outside may close the dialog, so only a button can answer it.
        assertFalse(shadowOf(dialog).isCancelable() || shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(text(dialog).toString().contains("防灾云"));
        // Index 1 is the second link in the text; index 0 is the privacy policy link, used in
        // onlyWebLinksOpenWebActivity.
        assertEquals(BuildConfig.URL_SERVICE_CONTRACT, text(dialog).getSpans(0, 99, URLSpan.class)[1].getURL());
        assertEquals("不同意", dialog.getButton(BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(".activity.LoginActivity", next(activity));

        // A second launch must remember the agreement: no dialog, and straight to login.
        activity = Robolectric.setupActivity(StartActivity.class);
        idle(1000);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(".activity.LoginActivity", next(activity));
    }

    @Test
    public void policyGateAndAutoLoginTargets() {
        // With lauchforstart set, the dialog is there right after setup, with no idling.
        prefs.setValue("lauchforstart", true);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Refusing the policy finishes the activity and starts nothing.
        policy(activity).getButton(BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        assertNull(next(activity));

        prefs.setValue("is_agree_policy", true);
        // Agreed but not logged in opens login; once APP_LOGIN is true, FragmentTabs opens
        // instead.
        assertEquals(".activity.LoginActivity", next(Robolectric.setupActivity(StartActivity.class)));
        prefs.setValue(BuildConfig.APP_LOGIN, true);
        assertEquals(".activity.FragmentTabs", next(Robolectric.setupActivity(StartActivity.class)));
    }

    @Test
    public void organizationShowsItsNameOrLaunchImage() throws Exception {
        prefs.setValue("is_agree_policy", true);
        prefs.setValue("mechainsmid", "jg001");
        prefs.setValue("jgname", "测试机构");
        File image = File.createTempFile("launch", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        // Three launch-image paths: empty, an existing 8 by 8 PNG, and a missing file; only the
        // existing file is shown.
        for (String path : new String[] {"", image.getPath(), image.getPath() + ".missing"}) {
            prefs.setValue("launchImage_url_jg001", path);
            StartActivity activity = Robolectric.setupActivity(StartActivity.class);
            ImageView picture = activity.findViewById(R.id.ibMainpic);
            TextView name = activity.findViewById(R.id.theName);
            idle(600);
            // Polls up to 500 times at 10 ms each, so it waits at most about 5 s of real time for
            // loading done outside the main looper.
            for (int i = 0; i < 500 && picture.getDrawable() == null && name.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(10);
                idle(10);
            }
            boolean imageShown = path.equals(image.getPath());
            assertEquals(imageShown, picture.getDrawable() != null);
            // The name text is empty when the image shows; otherwise it is the stored jgname.
            assertEquals(imageShown ? "" : "测试机构", name.getText().toString());
            if (!imageShown) {
                // Fallback style: colour 0xFF387AC9 and a 23 sp text size.
                assertEquals(0xFF387AC9, name.getCurrentTextColor());
                assertEquals(23f * activity.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01f);
            }
            idle(1000);
            // Every case still moves on to login after the splash.
            assertEquals(".activity.LoginActivity", next(activity));
        }
    }

    @Test
    public void backDuringSplashOpensNothing() {
        prefs.setValue("is_agree_policy", true);
        prefs.setValue("mechainsmid", "jg001");
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Back is pressed and the activity destroyed during the splash; 2000 ms later, no screen
        // may have been started.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idle(2000);
        assertNull(next(controller.get()));
    }

    @Test
    public void onlyWebLinksOpenWebActivity() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        idle(1000);
        // Clicking the first link must open WebActivity with webtype web, and WebActivity then
        // loads the privacy policy URL.
        text(policy(activity)).getSpans(0, 99, URLSpan.class)[0].onClick(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("web", intent.getStringExtra("webtype"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(BuildConfig.URL_PRIVACY_POLICY, shadowOf(page).getLastLoadedUrl());

        // A link that is not a web address opens nothing.
        activity.onWebLinkClick(new URLSpan("mailto:help@policy.example"));
        assertNull(next(activity));
    }
}
