/*
 * Splash screen that decides where the app goes at launch. onCreate sets up edge-to-edge bars,
 * stores the status bar height as "margintop", reads the saved organization and its launch image
 * settings, then either routes at once through chekcAutoLogin or shows a timed splash first. The
 * goLogin handler drives the timed step: any message it handles calls goLogin(), which, like
 * goMain, first requires the stored policy agreement and otherwise shows the policy dialog.
 * Agreeing records consent and reruns chekcAutoLogin; links in the dialog open WebActivity only
 * for network URLs.
 */
package com.telrolia.jsyIM.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.burnweb.rnwebview.AppUtil;
import com.telrolia.jsyIM.BuildConfig;
import com.telrolia.jsyIM.R;
import com.telrolia.jsyIM.util.LogUtils;
import com.telrolia.jsyIM.util.SharePreferenceUtil;
import com.telrolia.jsyIM.widget.dialog.WebLinkDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class StartActivity extends AppCompatActivity implements WebLinkDialog.OnWebLinkClickListener {

    private String TAG = StartActivity.class.getSimpleName();
    private ImageView ibMainpic;

    private String groupname;
    private String groupnumber;
    /**
     * Per-organization switch, defaulting to true, so a saved organization shows its splash unless
     * disabled.
     */
    private Boolean launchImageBoolean;
    private String lauchUrl = "";
    private TextView theName;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From Lollipop the content is laid out under transparent status and navigation bars;
        // KitKat only has the translucent flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置导航栏颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置透明导航栏,这样才能让 ContentView 向上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.start);
        Log.d("godaddw", "开始");
        //获取statusBar高度


        int margintop = 0;
        // getIdentifier returns 0 when the framework dimension is missing, in which case a fixed
        // 60 px is stored instead.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            margintop = getResources().getDimensionPixelSize(resourceId);
        } else {
            margintop = 60;
        }
        SharePreferenceUtil.getInstance(StartActivity.this).setValue("margintop", margintop);

        ibMainpic = findViewById(R.id.ibMainpic);
        theName = findViewById(R.id.theName);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/hanyidaheijian.otf");
        theName.setTypeface(typeface);
        groupnumber = SharePreferenceUtil.getInstance(this).getString("mechainsmid", "");
        groupname = SharePreferenceUtil.getInstance(this).getString("jgname", "");
        // Keys are suffixed with the organization id, e.g. "displayOrganizationLaunchImage_m1";
        // with no saved organization the suffix is empty.
        launchImageBoolean = SharePreferenceUtil.getInstance(this).getBoolean("displayOrganizationLaunchImage_" + groupnumber, true);
        SharePreferenceUtil.getInstance(this).setValue("startgo", true);
        SharePreferenceUtil.getInstance(this).setValue("coldboot", true);
        // The value is used as a local file path, since it is loaded through new File below.
        lauchUrl = SharePreferenceUtil.getInstance(StartActivity.this).getString("launchImage_url_" + groupnumber, "");
        LogUtils.d(TAG, "launchImageBoolean=" + launchImageBoolean + "  lauchUrl=" + lauchUrl);
        // When "lauchforstart" is true the splash is skipped and routing depends only on the saved
        // login state.
        Boolean lauchforstart = SharePreferenceUtil.getInstance(StartActivity.this).getBoolean("lauchforstart", false);
        if (lauchforstart) {
            chekcAutoLogin();
        } else {
            // The splash needs both a saved organization and its launch image flag; otherwise the
            // app waits 1 s and calls goLogin.
            if (!groupnumber.equals("") && launchImageBoolean) {

                LogUtils.d(TAG, "lauchUrl=" + lauchUrl);

                // Posted as a Runnable, so it runs its own code after 600 ms rather than reaching
                // handleMessage; the follow-up message 1000 ms later triggers goLogin, about 1.6 s
                // in total.
                goLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (lauchUrl.equals("")) {
                            String theColor = SharePreferenceUtil.getInstance(StartActivity.this).getString("common_launch_text_color_" + groupnumber, "#FF387AC9");
                            // The stored size is halved into sp for setTextSize, e.g. the default
                            // 46 gives 23 sp.
                            float theSize = SharePreferenceUtil.getInstance(StartActivity.this).getInt("common_launch_text_size_" + groupnumber, 46) / 2.0f;
                            theName.setVisibility(View.VISIBLE);
                            theName.setTextColor(Color.parseColor(theColor));
                            theName.setTextSize(theSize);
                            theName.setText(groupname);
                            goLogin.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            // Both cache policies force a fresh read from the file, so an image
                            // replaced at the same path is shown rather than a cached copy.
                            Picasso.with(StartActivity.this)
                                    .load(new File(lauchUrl))
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .into(ibMainpic, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            goLogin.sendEmptyMessageDelayed(0, 1000);
                                        }

                                        @Override
                                        public void onError() {
                                            String theColor = SharePreferenceUtil.getInstance(StartActivity.this).getString("common_launch_text_color_" + groupnumber, "#FF387AC9");
                                            float theSize = SharePreferenceUtil.getInstance(StartActivity.this).getInt("common_launch_text_size_" + groupnumber, 46) / 2.0f;
                                            theName.setVisibility(View.VISIBLE);
                                            theName.setTextColor(Color.parseColor(theColor));
                                            theName.setTextSize(theSize);
                                            theName.setText(groupname);
                                            goLogin.sendEmptyMessageDelayed(0, 1000);
                                        }
                                    });
                        }
                    }
                }, 600);
            } else {
                goLogin.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }


    private void chekcAutoLogin() {
        // APP_LOGIN is set true once an organization has been confirmed in GroupStructureActivity.
        boolean login = SharePreferenceUtil.getInstance(StartActivity.this).getBoolean(BuildConfig.APP_LOGIN, false);
        if (login) {
            goMain();
        } else {
            goLogin();
        }
    }

    private void goLogin() {
        // Without consent the activity stays open behind the policy dialog; agreeing calls
        // chekcAutoLogin, so a logged-in user reaching here from the splash ends up in
        // FragmentTabs instead.
        if (!SharePreferenceUtil.getInstance().getBoolean("is_agree_policy", false)) {
            showPolicyDialog();
            return;
        }

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void goMain() {
        if (!SharePreferenceUtil.getInstance().getBoolean("is_agree_policy", false)) {
            showPolicyDialog();
            return;
        }

        Intent intent = new Intent(this, FragmentTabs.class);
        startActivity(intent);
        finish();
    }

    /**
     * Every message handled here leads to goLogin(), which is why the splash path always ends at
     * the login screen or the policy dialog.
     */
    final Handler goLogin = new Handler() {
        public void handleMessage(Message msg) {
            goLogin();
        }
    };

    /** Back during the splash delay: nothing pending may open a screen after the activity is gone. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        goLogin.removeCallbacksAndMessages(null);
        Picasso.with(this).cancelRequest(ibMainpic);
    }

    final Handler goFrag = new Handler() {
        public void handleMessage(Message msg) {
            goMain();
        }
    };

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must either disagree,
     * which finishes this activity, or agree.
     */
    private void showPolicyDialog() {
        WebLinkDialog dialog = new WebLinkDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // String.format fills the app_policy text with the app name, then the privacy policy URL,
        // then the service contract URL, in that order.
        String htmlContent = String.format(getString(R.string.app_policy),
                AppUtil.getAppName(this),
                BuildConfig.URL_PRIVACY_POLICY,
                BuildConfig.URL_SERVICE_CONTRACT);
        dialog.onWebLinkClick(this)
                .title("提示")
                .content(htmlContent)
                .btnText(getString(R.string.disagree), getString(R.string.agree))
                .btnColor(getResources().getColor(R.color.dialoglib_gray), getResources().getColor(R.color.theme_color))
                .btnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharePreferenceUtil.getInstance().setValue("is_agree_policy", true);
                        chekcAutoLogin();
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onWebLinkClick(URLSpan span) {
        String url = span.getURL();
        // Only http and https links, as URLUtil.isNetworkUrl checks, open in WebActivity; any
        // other link in the policy text is ignored.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webtype", "web");
        intent.putExtra("weburl", url);
        startActivity(intent);
    }
}
