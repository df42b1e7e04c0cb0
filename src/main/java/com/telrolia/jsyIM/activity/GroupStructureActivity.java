/*
 * Lists the organizations passed in the intent, lets the user confirm one, then saves that choice
 * locally, records an account activation on the LeanCloud backend and starts loading the
 * organization's configuration. onCreate runs initInfo, which reads the extras and starts an
 * asynchronous account lookup that fills mlist or prepares topAvobject, then initView, which binds
 * the list and its click handling. The confirm handler calls initsetAppcount, which relies on that
 * lookup having finished. mHandler is handed to loadConfigforLeanCloud and dismisses the waiting
 * dialog on any message it gets.
 */
package com.telrolia.jsyIM.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.telrolia.jsyIM.BuildConfig;
import com.telrolia.jsyIM.R;
import com.telrolia.jsyIM.common.BaseFragmentActvity;
import com.telrolia.jsyIM.helper.ImHelper;
import com.telrolia.jsyIM.permission.PersimmsionBiz;
import com.telrolia.jsyIM.util.AlertDialog;
import com.telrolia.jsyIM.util.CommonAdapter;
import com.telrolia.jsyIM.util.SharePreferenceUtil;
import com.telrolia.jsyIM.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GroupStructureActivity extends BaseFragmentActvity {


    public ListView mlistview;

    /**
     * Login taken from the "login" intent extra; it keys the account lookup, the activation
     * records and the analytics sign-in.
     */
    String login;

    /**
     * These three are set when a list item is tapped, before the confirm dialog opens, so the
     * confirm handler and initsetAppcount use whichever item was tapped last.
     */
    String groupName;
    String groupNumber;
    String cpnumber;

    /**
     * Each map is one organization with keys "jgname" (shown name), "mechainsmid" (id) and an
     * optional "cpnumber".
     */
    public List<Map<String, String>> groupslist;
    Myadapter mAdapter;

    /**
     * Stays empty unless the lookup succeeds with at least one record; initsetAppcount branches on
     * its size.
     */
    List<AVObject> mlist = new ArrayList<>();

    /**
     * Unsaved record for the no-record case; initsetAppcount treats a non-null "productId" as the
     * sign that setNullAccount has prepared it.
     */
    AVObject topAvobject = new AVObject("AccountActivation");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_groupstructure);
        // Translucent status bar is only requested from KitKat on, where the flag exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        initInfo();
        initView();
        initimkit();
    }

    private void initInfo() {
        // This empty list is replaced straight away by the intent extra on the next statement.
        groupslist = new ArrayList<>();
        login = getIntent().getStringExtra("login");
        groupslist = (List<Map<String, String>>) getIntent().getSerializableExtra("groupslist");

        // The offline check only warns; the account lookup below still starts.
        if (!ImHelper.getInstance().isNetWork(this)) {
            new AlertDialog(GroupStructureActivity.this).builder()
                    .setMsg("网络连接错误，请检查网络")
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                        }
                    }).show();
        }

        // The result arrives asynchronously. Until it does, or when it fails, mlist stays empty and
        // topAvobject unprepared, so initsetAppcount saves nothing.
        ImHelper.getInstance().selectAccount(BuildConfig.PRODEUCT_ID, login, new FindCallback() {
            @Override
            public void done(List list, AVException e) {
                if (e == null) {

                    // An empty or null result means the user has no activation record yet, so
                    // topAvobject is handed to setNullAccount with the product id, app name, login
                    // and current user.
                    if (list != null && list.size() > 0) {
                        Log.d("issuessAppAccess", "isok23");
                        mlist = list;
                    } else {
                        ImHelper.getInstance().setNullAccount(topAvobject, BuildConfig.PRODEUCT_ID, BuildConfig.APP_NAME, login, AVUser.getCurrentUser());
                        Log.d("issuessAppAccess", "isok256");
                    }

                }
            }
        });
    }


    private void initView() {


        mlistview = findViewById(R.id.listgroupstructure);
        // The adapter shares the groupslist reference, so rows follow the intent's order and
        // positions.
        mAdapter = new Myadapter(this, groupslist, R.layout.activity_groupstructure_listview_itemline);

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mlistview.setAdapter(mAdapter);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // Offline taps only show the warning; no organization is selected or stored.
                if (!ImHelper.getInstance().isNetWork(GroupStructureActivity.this)) {
                    new AlertDialog(GroupStructureActivity.this).builder()
                            .setMsg("网络连接错误，请检查网络")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            }).show();
                } else {

                    groupName = groupslist.get(position).get("jgname");
                    groupNumber = groupslist.get(position).get("mechainsmid");

                    // Entries without "cpnumber" fall back to the build's product id, e.g.
                    // {jgname: "A", mechainsmid: "m1"} yields cpnumber = PRODEUCT_ID.
                    if (groupslist.get(position).get("cpnumber") != null) {
                        cpnumber = groupslist.get(position).get("cpnumber");
                    } else {
                        cpnumber = BuildConfig.PRODEUCT_ID;
                    }


                    new AlertDialog(GroupStructureActivity.this).builder().setTitle("进入机构")
                            .setMsg(groupName)
                            .setPositiveButton(getString(R.string.queding), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The waiting dialog stays up until mHandler receives a
                                    // message.
                                    showWaitingDialog(getString(R.string.load_waiting));

                                    PersimmsionBiz.getInstance().loadPermissionCacheData(null);
                                    // Stores the selection and sets the APP_LOGIN flag, which
                                    // StartActivity reads on the next launch to skip the login
                                    // screen.
                                    saveLoginInfoToLocal();


                                    MobclickAgent.onProfileSignIn(login);

                                    initsetAppcount();
                                    // StartActivity sets "startgo" to true at launch; it is reset
                                    // here once an organization is entered.
                                    SharePreferenceUtil.getInstance(GroupStructureActivity.this).setValue("startgo", false);
                                    SharePreferenceUtil.getInstance(GroupStructureActivity.this).setValue("TXL_OK", false);
                                    ImHelper.getInstance().loadConfigforLeanCloud(GroupStructureActivity.this, groupNumber, mHandler, true, cpnumber);


                                }
                            }).setNegativeButton(getString(R.string.quxiao), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }

            }
        });


    }


    /**
     * Overriding dispatchMessage instead of handleMessage means every message and posted Runnable
     * only dismisses the dialog; their own contents are never run.
     */
    private Handler mHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            dismissWaitingDialog();
        }
    };


    /**
     * Creates or updates the AccountActivation record for the chosen organization. With one
     * record, a matching orgId only refreshes loginLastTime, a different orgId creates a new
     * record, and an empty orgId is claimed with a fresh activationTime. With several records, the
     * matching one is refreshed or a new one is created. With none, topAvobject is filled and
     * saved once the lookup has prepared it.
     */
    public void initsetAppcount() {
        if (mlist.size() > 0) {
            if (mlist.size() == 1) {
                // A null or empty orgId counts as an unclaimed record, which is then taken over
                // with a fresh activationTime below.
                if (mlist.get(0).getString("orgId") != null && !mlist.get(0).getString("orgId").equals("")) {
                    if (mlist.get(0).getString("orgId").equals(groupNumber)) {

                        mlist.get(0).put("orgName", groupName);
                        mlist.get(0).put("orgId", groupNumber);
                        mlist.get(0).put("loginLastTime", new Date());
                        mlist.get(0).saveInBackground();
                    } else {
                        ImHelper.getInstance().setAccount(groupNumber, groupName, BuildConfig.PRODEUCT_ID, BuildConfig.APP_NAME, login, AVUser.getCurrentUser());
                    }
                } else {
                    mlist.get(0).put("orgName", groupName);
                    mlist.get(0).put("orgId", groupNumber);
                    mlist.get(0).put("activationTime", new Date());
                    mlist.get(0).put("loginLastTime", new Date());
                    mlist.get(0).saveInBackground();
                }
            } else {
                boolean noMatch = true;


                // The first record whose orgId equals groupNumber is refreshed and the loop stops,
                // so later duplicates stay untouched.
                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).getString("orgId") != null && mlist.get(i).getString("orgId").equals(groupNumber)) {
                        mlist.get(i).put("orgName", groupName);
                        mlist.get(i).put("orgId", groupNumber);
                        mlist.get(i).put("loginLastTime", new Date());
                        mlist.get(i).saveInBackground();
                        noMatch = false;
                        break;
                    }
                }
                if (noMatch) {
                    ImHelper.getInstance().setAccount(groupNumber, groupName, BuildConfig.PRODEUCT_ID, BuildConfig.APP_NAME, login, AVUser.getCurrentUser());
                }
            }
        } else if (topAvobject.getString("productId") != null) {
            topAvobject.put("orgName", groupName);
            topAvobject.put("orgId", groupNumber);
            topAvobject.put("activationTime", new Date());
            topAvobject.put("loginLastTime", new Date());
            topAvobject.saveInBackground();

        }

    }

    /**
     * Written under the keys StartActivity reads back: "mechainsmid" and "jgname" pick the
     * organization's splash, and APP_LOGIN decides auto-login.
     */
    private void saveLoginInfoToLocal() {
        SharePreferenceUtil.getInstance(GroupStructureActivity.this).setValue("cpnumber", cpnumber);
        SharePreferenceUtil.getInstance(GroupStructureActivity.this).setValue("jgname", groupName);
        SharePreferenceUtil.getInstance(GroupStructureActivity.this).setValue("mechainsmid", groupNumber);
        SharePreferenceUtil.getInstance(GroupStructureActivity.this).setValue(BuildConfig.APP_LOGIN, true);
    }

    public class Myadapter extends CommonAdapter<Map<String, String>> {

        public Myadapter(Context context, List<Map<String, String>> res, int layoutId) {
            super(context, res, layoutId);
        }


        /**
         * Each row shows only the organization's "jgname".
         */
        @Override
        public void convert(final int position, ViewHolder helper, final Map<String, String> item) {

            helper.setText(R.id.groupname, item.get("jgname"));

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onPageEnd here pairs with onPageStart in onResume so the analytics page time covers the
        // visible period.
        MobclickAgent.onPageEnd("GroupStructureActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("GroupStructureActivity");
        MobclickAgent.onResume(this);
    }

    private void initimkit() {

    }
}
