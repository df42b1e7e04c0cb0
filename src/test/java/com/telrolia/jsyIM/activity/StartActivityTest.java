package com.telrolia.jsyIM.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private SharePreferenceUtil prefs() {
        return SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static AlertDialog policyDialog(StartActivity activity) {
        WebLinkDialog fragment = (WebLinkDialog) activity.getSupportFragmentManager().findFragmentByTag("WebLinkDialog");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    @Test
    public void firstStartAsksForPolicyThenOpensLogin() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        assertTrue(prefs().getInt("margintop", -1) >= 0);
        assertTrue(prefs().getBoolean("startgo", false) && prefs().getBoolean("coldboot", false));
        idle(1000);
        AlertDialog dialog = policyDialog(activity);
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle());
        TextView text = (TextView) shadowOf(dialog).getView();
        assertTrue(text.getText().toString().contains("防灾云"));
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(BuildConfig.URL_PRIVACY_POLICY, links[0].getURL());
        assertEquals(BuildConfig.URL_SERVICE_CONTRACT, links[1].getURL());
        assertEquals("不同意", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(prefs().getBoolean("is_agree_policy", false));
        assertEquals(LoginActivity.class.getName(), next(activity));

        activity = Robolectric.setupActivity(StartActivity.class);
        idle(1000);
        assertNull(policyDialog(activity));
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void policyGateHoldsUntilAgreedAndDisagreeFinishes() {
        prefs().setValue(BuildConfig.APP_LOGIN, true);
        prefs().setValue("lauchforstart", true);
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        idle(0);
        assertNull(next(activity));
        policyDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        assertNull(next(activity));
        assertFalse(prefs().getBoolean("is_agree_policy", false));
    }

    @Test
    public void autoLoginCheckOpensTabsOrLogin() {
        prefs().setValue("is_agree_policy", true);
        prefs().setValue("lauchforstart", true);
        assertEquals(LoginActivity.class.getName(), next(Robolectric.setupActivity(StartActivity.class)));
        prefs().setValue(BuildConfig.APP_LOGIN, true);
        assertEquals(FragmentTabs.class.getName(), next(Robolectric.setupActivity(StartActivity.class)));
    }

    @Test
    public void storedOrganizationShowsItsName() {
        prefs().setValue("is_agree_policy", true);
        prefs().setValue("mechainsmid", "jg001");
        prefs().setValue("jgname", "测试机构");
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        TextView name = activity.findViewById(R.id.theName);
        idle(600);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("测试机构", name.getText().toString());
        assertEquals(0xFF387AC9, name.getCurrentTextColor());
        assertEquals(23f * activity.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01f);
        assertNull(next(activity));
        idle(1000);
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void launchImageShowsOrFallsBackToName() throws Exception {
        prefs().setValue("is_agree_policy", true);
        prefs().setValue("mechainsmid", "jg002");
        prefs().setValue("jgname", "图片机构");
        File image = File.createTempFile("launch", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        prefs().setValue("launchImage_url_jg002", image.getPath());
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        ImageView picture = activity.findViewById(R.id.ibMainpic);
        idle(600);
        for (int i = 0; i < 500 && picture.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(picture.getDrawable() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.theName).getVisibility());
        idle(1000);
        assertEquals(LoginActivity.class.getName(), next(activity));

        prefs().setValue("launchImage_url_jg002", image.getPath() + ".missing");
        activity = Robolectric.setupActivity(StartActivity.class);
        TextView name = activity.findViewById(R.id.theName);
        idle(600);
        for (int i = 0; i < 500 && name.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertEquals("图片机构", name.getText().toString());
    }

    @Test
    public void onlyWebLinksOpenWebActivity() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        idle(1000);
        TextView text = (TextView) shadowOf(policyDialog(activity)).getView();
        ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].onClick(text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("web", intent.getStringExtra("webtype"));
        assertEquals(BuildConfig.URL_PRIVACY_POLICY, intent.getStringExtra("weburl"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(BuildConfig.URL_PRIVACY_POLICY, shadowOf(page).getLastLoadedUrl());

        activity.onWebLinkClick(new URLSpan("mailto:help@policy.example"));
        assertNull(next(activity));
    }
}
