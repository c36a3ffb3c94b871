/*
 * Base class for the app's activities. onCreate styles the status and navigation bars, then
 * initPage runs a fixed setup order that subclasses fill in through four abstract hooks. The other
 * methods are shared helpers: a login and verification gate driven by AppConfig, prompt dialogs,
 * title bar, fragment and tab setup, an Alipay payment run off the main thread whose result comes
 * back through onPaid, and a common check of server answers.
 */
package com.belvelor.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.AppConfig;
import app.dialog.AuthenticationDialog;
import app.dialog.LoginDialog;
import app.dialog.ProtocolDialog;
import app.dialog.RemindDialog;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.alipay.sdk.app.PayTask;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.result.AliPayResult;
import com.hjq.bar.TitleBar;
import com.talks.R;

import java.util.Map;

import util.StringUtils;
import util.ToastUtil;
import com.hjq.bar.OnTitleBarListener;

/*活动基类*/
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*创建*/
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.bg).statusBarDarkFont(true).navigationBarColor(R.color.menu_bar).init();
        initPage();
    }

    /**
     * The order matters. The layout must be set before initViews can find views. initLauncher runs
     * inside onCreate so result launchers are registered before the activity starts. loadData
     * comes last so its answers find the views ready.
     */
    public final void initPage() {
        /*初始化页面*/
        setContentView(getLayoutId());
        initLauncher();
        initViews();
        loadData();
    }

    public abstract int getLayoutId(); //获取布局Id

    public abstract void initLauncher(); //初始化启动器

    public abstract void initViews(); //初始化视图

    public abstract void loadData(); //加载数据

    /**
     * Returns the activity itself, for helpers that take a Context.
     */
    public Context getContext() {
        /*获取上下文*/
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Returns true when it has shown a dialog and the caller should stop. The token is checked
     * first, so a user with no token sees only the login prompt whatever isAuthentication holds.
     * It returns false only when a token exists and the user is verified.
     */
    public boolean interceptUnauthorized() {
        /*拦截未授权*/
        if (StringUtils.isEmpty(AppConfig.userToken)) {
            showLoginDialog();
        } else if (!AppConfig.isAuthentication) {
            showAuthDialog();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shows the detail in a ProtocolDialog rather than a new activity, handing the id over under
     * the Bundle key "id".
     */
    public void openDetailPage(long id) {
        /*打开详情页面*/
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        ProtocolDialog.newInstance(getSupportFragmentManager(), bundle);
    }

    public void setStatusBarColor(int color) {
        /*设置状态栏颜色*/
        ImmersionBar.with(this).navigationBarColor(color).init();
    }

    public void showLoginDialog() {
        /*登录对话框*/
        Bundle bundle = new Bundle();
        bundle.putString("content", "登录后，体验完整功能");
        bundle.putString("define", "登录");
        RemindDialog.newInstance(getSupportFragmentManager(), bundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                // On confirm, the listener's default onConfirm runs first and then LoginDialog
                // opens; dismissing the prompt opens nothing.
                RemindDialog.RemindListener.super.onConfirm();
                LoginDialog.newInstance(getSupportFragmentManager());
            }
        });
    }

    public void showAuthDialog() {
        /*认证对话框*/
        Bundle bundle = new Bundle();
        bundle.putString("content", "实名认证后，体验完整功能");
        bundle.putString("define", "认证");
        RemindDialog.newInstance(getSupportFragmentManager(), bundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                // Same flow as the login prompt, except that confirming opens
                // AuthenticationDialog.
                RemindDialog.RemindListener.super.onConfirm();
                AuthenticationDialog.newInstance(getSupportFragmentManager());
            }
        });
    }

    /** The title bar's back closes the page; a null title keeps the layout's. */
    public TitleBar initTitleBar(CharSequence title) {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar bar) {
                finish();
            }
        });
        if (title != null) {
            titleBar.setTitle(title);
        }
        return titleBar;
    }

    /** Puts one fragment in fl_content. */
    public void showFragment(Fragment fragment) {
        // Uses add rather than replace, so a second call stacks another fragment. commitNow
        // applies the change before returning, so the fragment is attached when the method ends.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
    }

    /** Tabs of tab_layout over view_pager, opened on current. */
    public ViewPager2 initTabs(int current, String[] titles, Fragment... pages) {
        ViewPager2 pager = findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the caller's fragment instances by position. Titles are indexed the same
                // way, so titles needs at least pages.length entries.
                return pages[position];
            }

            @Override
            public int getItemCount() {
                return pages.length;
            }
        });
        new TabLayoutMediator(findViewById(R.id.tab_layout), pager, (tab, position) -> tab.setText(titles[position])).attach();
        // Set after the mediator is attached so the tab selection follows it; passing false jumps
        // to the page without the scroll animation.
        pager.setCurrentItem(current, false);
        return pager;
    }

    /** payV2 waits for the payment, so it runs on its own thread and answers on the main one. */
    public final void pay(String orderInfo) {
        new Thread(() -> {
            Map<String, String> map = new PayTask(this).payV2(orderInfo, true);
            // Posting to the main thread lets onPaid overrides update views directly.
            runOnUiThread(() -> onPaid(new AliPayResult(map)));
        }).start();
    }

    /** The answer of {@link #pay}. */
    public void onPaid(AliPayResult result) {

    }

    /** A server answer: null is dropped and a refusal shows its message; true when it was taken. */
    public boolean accepted(BaseResult result) {
        if (result == null) {
            return false;
        }
        // Follows the same rule as WalletActivity.showBalance: only code 200 counts. For example,
        // code 401 shows getMsg in a toast and returns false.
        if (result.getCode() != 200) {
            ToastUtil.show(this, result.getMsg());
            return false;
        }
        return true;
    }
}
