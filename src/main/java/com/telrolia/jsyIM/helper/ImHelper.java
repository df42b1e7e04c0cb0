/*
 * Process-wide singleton that wraps the cloud store's queries and saves. An account record is
 * built in two steps: setNullAccount puts the fields that don't depend on the organization, then
 * setAccount adds the organization and both timestamps and saves. selectAccount reads the records
 * back by product and login. loadConfigforLeanCloud copies one organization's configuration into
 * SharePreferenceUtil under keys suffixed with the orgId, then signals completion through a
 * Handler. Every store call runs in the background, so its results arrive only through callbacks.
 */
package com.telrolia.jsyIM.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.telrolia.jsyIM.util.SharePreferenceUtil;

import java.util.Date;
import java.util.List;

/**
 * The app's link to the cloud: account activation records ("AccountActivation") and each
 * organization's configuration ("OrganizationConfig").
 */
public class ImHelper {

    private static final ImHelper instance = new ImHelper();

    public static ImHelper getInstance() {
        return instance;
    }

    public boolean isNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which yields false here
        // rather than an exception.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Finds the activation records of this login in this product. */
    public void selectAccount(String productId, String login, FindCallback<AVObject> callback) {
        AVQuery<AVObject> query = new AVQuery<>("AccountActivation");
        query.whereEqualTo("productId", productId);
        query.whereEqualTo("login", login);
        // Results arrive only in the callback, including an empty list or an error.
        query.findInBackground(callback);
    }

    /** Fills a new activation record with what does not depend on the organization. */
    public void setNullAccount(AVObject account, String productId, String appName, String login, AVUser user) {
        // Only fills fields; nothing is saved until the caller adds orgId and saves the record.
        account.put("productId", productId);
        account.put("appName", appName);
        account.put("login", login);
        account.put("user", user);
    }

    /** Saves a new activation record for the organization. */
    public void setAccount(String orgId, String orgName, String productId, String appName, String login, AVUser user) {
        AVObject account = new AVObject("AccountActivation");
        setNullAccount(account, productId, appName, login, user);
        account.put("orgId", orgId);
        account.put("orgName", orgName);
        // The two timestamps come from separate Date objects, so they can differ by a few
        // milliseconds.
        account.put("activationTime", new Date());
        account.put("loginLastTime", new Date());
        // No callback is passed, so the caller never learns the outcome of the save.
        account.saveInBackground();
    }

    /**
     * Reads the organization's configuration for the product and stores each setting locally as
     * "<setting>_<orgId>". The handler gets a message once the read is over, whatever its outcome.
     */
    public void loadConfigforLeanCloud(final Context context, final String orgId, final Handler handler, boolean flag, String cpnumber) {
        AVQuery<AVObject> query = new AVQuery<>("OrganizationConfig");
        query.whereEqualTo("orgId", orgId);
        query.whereEqualTo("productId", cpnumber);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null && !list.isEmpty()) {
                    SharePreferenceUtil preferences = SharePreferenceUtil.getInstance(context);
                    AVObject config = list.get(0);
                    // Only the first matching configuration is read.
                    for (String key : config.keySet()) {
                        Object value = config.get(key);
                        // Skips the query keys, which would otherwise be stored as, for example,
                        // orgId_jg100.
                        if (key.equals("orgId") || key.equals("productId")) {
                            continue;
                        } else if (value instanceof Boolean) {
                            preferences.setValue(key + "_" + orgId, (Boolean) value);
                        } else if (value instanceof Integer) {
                            preferences.setValue(key + "_" + orgId, (Integer) value);
                        } else if (value != null) {
                            preferences.setValue(key + "_" + orgId, value.toString());
                        }
                    }
                }
                // The message is sent on success, on error and on an empty result alike, so the
                // handler can't assume the settings were written.
                handler.sendEmptyMessage(0);
            }
        });
    }
}
