/*
 * Tests the organization chooser. open() starts GroupStructureActivity with a login and a
 * one-entry organization list in its extras. choose() taps that entry and presses a button of the
 * dialog the tap raises; AccountActivationTest reuses both helpers. The tests check what
 * confirming stores in SharePreferenceUtil, how StartActivity then shows the organization, and
 * that cancelling, or having no network, stores nothing.
 */
package com.telrolia.jsyIM.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.telrolia.jsyIM.BuildConfig;
import com.telrolia.jsyIM.R;
import com.telrolia.jsyIM.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupStructureActivityTest {

    /**
     * Each test gets a fresh Application, so getInstance(Context) binds a new instance to it.
     */
    private final SharePreferenceUtil prefs = SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());

    /** Opens the chooser for the login with one organization, and lets its lookup finish. */
    static GroupStructureActivity open(String login, String orgId) {
        HashMap<String, String> org = new HashMap<>();
        // jgname carries the displayed name, built from the orgId, and mechainsmid carries the
        // orgId itself.
        org.put("jgname", "机构" + orgId);
        org.put("mechainsmid", orgId);
        ArrayList<HashMap<String, String>> orgs = new ArrayList<>();
        orgs.add(org);
        Intent intent = new Intent().putExtra("login", login).putExtra("groupslist", orgs);
        GroupStructureActivity activity = Robolectric.buildActivity(GroupStructureActivity.class, intent).setup().get();
        // Lets posted work, such as the lookup, finish before the activity is returned.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the organization, then the given button of the dialog that shows. */
    static AlertDialog choose(GroupStructureActivity activity, int button) {
        shadowOf((ListView) activity.findViewById(R.id.listgroupstructure)).performItemClick(0);
        // The latest alert dialog is the one the tap raised; without a network it is the error
        // dialog instead of the confirmation.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void choosingStoresTheOrganizationAndItsConfiguration() {
        AVObject config = new AVObject("OrganizationConfig");
        config.put("orgId", "jg100");
        config.put("productId", BuildConfig.PRODEUCT_ID);
        config.put("common_launch_text_color", "#FF00AA00");
        config.put("common_launch_text_size", 60);
        // Seeds the configuration that choosing jg100 is expected to copy into preferences as keys
        // ending in _jg100.
        config.saveInBackground();
        // Set to true so the test can see that choosing resets it to false.
        prefs.setValue("TXL_OK", true);
        GroupStructureActivity activity = open("13800000100", "jg100");
        ListView list = activity.findViewById(R.id.listgroupstructure);
        shadowOf(list).populateItems();
        assertEquals("机构jg100", ((TextView) list.getChildAt(0)).getText().toString());

        assertEquals("进入机构", shadowOf(choose(activity, BUTTON_POSITIVE)).getTitle());
        // The waiting dialog must be closed once choosing is over.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals(BuildConfig.PRODEUCT_ID, prefs.getString("cpnumber", null));
        assertTrue(prefs.getBoolean(BuildConfig.APP_LOGIN, false));
        // Choosing must leave both flags false; the default of true makes a missing key fail as
        // well.
        assertFalse(prefs.getBoolean("startgo", true) || prefs.getBoolean("TXL_OK", true));

        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TextView name = start.findViewById(R.id.theName);
        assertEquals("机构jg100", name.getText().toString());
        // The colour string #FF00AA00 from the configuration is expected as the name's text
        // colour.
        assertEquals(0xFF00AA00, name.getCurrentTextColor());
        // The stored size 60 is expected as a 30 sp text size, compared in pixels through
        // scaledDensity.
        assertEquals(30f * start.getResources().getDisplayMetrics().scaledDensity, name.getTextSize(), 0.01f);

        activity.findViewById(R.id.title_back).performClick();
        // The back view in the title must finish the chooser.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOrNoNetworkStoresNothing() {
        GroupStructureActivity activity = open("13800000200", "jg200");
        choose(activity, BUTTON_NEGATIVE);
        // Cancelling the confirmation must not store the organization id.
        assertNull(prefs.getString("mechainsmid", null));

        // Clearing the active network makes the chooser's network check fail.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Without a network, the tap raises the error message dialog, and still nothing is stored.
        assertEquals("网络连接错误，请检查网络", shadowOf(choose(activity, BUTTON_NEGATIVE)).getMessage());
        assertNull(prefs.getString("mechainsmid", null));
    }
}
