/*
 * Exercises the account activation rules that run when an organization is chosen. Each case seeds
 * AccountActivation records with OLD timestamps, confirms one organization through
 * GroupStructureActivityTest's helpers, and reads the login's records back, keyed by orgId. A
 * timestamp still equal to OLD shows that a record was left alone; a changed one shows it was
 * refreshed. Each case uses its own login, so records from earlier cases never match.
 */
package com.telrolia.jsyIM.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.telrolia.jsyIM.BuildConfig;
import com.telrolia.jsyIM.helper.ImHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;

/** The AccountActivation rules of initsetAppcount, against the store. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivationTest {

    /**
     * Epoch time, a value that no refresh can produce.
     */
    private static final Date OLD = new Date(0);

    /** Stores a record of the login for each seeded orgId, chooses orgId, and returns the login's records by orgId. */
    private static Map<String, AVObject> choose(String login, String orgId, String... seeded) {
        for (String seed : seeded) {
            AVObject record = new AVObject("AccountActivation");
            ImHelper.getInstance().setNullAccount(record, BuildConfig.PRODEUCT_ID, BuildConfig.APP_NAME, login, null);
            record.put("orgId", seed);
            record.put("activationTime", OLD);
            record.put("loginLastTime", OLD);
            record.saveInBackground();
        }
        GroupStructureActivityTest.choose(GroupStructureActivityTest.open(login, orgId), BUTTON_POSITIVE);
        final Map<String, AVObject> records = new HashMap<>();
        ImHelper.getInstance().selectAccount(BuildConfig.PRODEUCT_ID, login, new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                for (AVObject record : list) {
                    // assertNull fails if two records share an orgId, so the map also checks for
                    // duplicates.
                    assertNull(records.put(record.getString("orgId"), record));
                }
            }
        });
        // Runs the pending query callback, so the map is filled before it is returned.
        ShadowLooper.idleMainLooper();
        return records;
    }

    @Test
    public void noRecordSavesOne() {
        Map<String, AVObject> records = choose("login-none", "jg1");
        // The orgName is the jgname that open() builds from the orgId.
        assertEquals("机构jg1", records.get("jg1").getString("orgName"));
        assertNotNull(records.get("jg1").get("activationTime"));
        assertEquals(1, records.size());
    }

    @Test
    public void oneRecordIsRefreshedClaimedOrJoined() {
        Map<String, AVObject> same = choose("login-same", "jg1", "jg1");
        assertEquals(1, same.size());
        // For the same organization, activationTime stays OLD while loginLastTime is refreshed.
        assertEquals(OLD, same.get("jg1").get("activationTime"));
        assertNotEquals(OLD, same.get("jg1").get("loginLastTime"));

        // A record with an empty orgId is claimed: it takes jg1 and a new activationTime, and no
        // second record appears.
        Map<String, AVObject> claimed = choose("login-empty", "jg1", "");
        assertEquals(1, claimed.size());
        assertNotEquals(OLD, claimed.get("jg1").get("activationTime"));

        // Choosing jg2 leaves the jg1 record untouched and adds a jg2 record.
        Map<String, AVObject> other = choose("login-other", "jg2", "jg1");
        assertEquals(OLD, other.get("jg1").get("loginLastTime"));
        assertNotNull(other.get("jg2").get("activationTime"));
    }

    @Test
    public void severalRecordsRefreshTheMatchOrAddOne() {
        Map<String, AVObject> matched = choose("login-match", "jg2", "jg1", "jg2");
        assertEquals(2, matched.size());
        assertEquals(OLD, matched.get("jg1").get("loginLastTime"));
        assertNotEquals(OLD, matched.get("jg2").get("loginLastTime"));

        // No seeded orgId matches jg3, so one record is added: 2 seeded plus 1 gives 3.
        assertEquals(3, choose("login-nomatch", "jg3", "jg1", "jg2").size());
    }
}
