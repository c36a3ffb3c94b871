package com.belvelor.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.AppConfig;
import app.dialog.AuthenticationDialog;
import app.dialog.LoginDialog;
import app.dialog.ProtocolDialog;
import app.dialog.RemindDialog;

import com.gyf.immersionbar.ImmersionBar;
import com.talks.R;

import util.StringUtils;

/*活动基类*/
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*创建*/
        super.onCreate(savedInstanceState);
        // The status bar is styled before the layout is set.
        ImmersionBar.with(this).i0(R.color.bg).k0(true).N(R.color.menu_bar).F();
        initPage();
    }

    /**
     * The order matters. The layout comes first so initViews can find views. The launcher is
     * registered while the activity is still being created. Data loads last so responses find the
     * views ready.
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

    public Context getContext() {
        /*获取上下文*/
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Returns true when the action is blocked and a dialog has been shown. A missing token asks
     * for login before authentication is checked.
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

    public void openDetailPage(long id) {
        /*打开详情页面*/
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        ProtocolDialog.newInstance(d0(), bundle);
    }

    public void setStatusBarColor(int color) {
        /*设置状态栏颜色*/
        ImmersionBar.with(this).N(color).F();
    }

    public void showLoginDialog() {
        /*登录对话框*/
        Bundle bundle = new Bundle();
        bundle.putString("content", "登录后，体验完整功能");
        bundle.putString("define", "登录");
        // Confirming the reminder opens the login dialog on top.
        RemindDialog.newInstance(d0(), bundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                RemindDialog.RemindListener.super.onConfirm();
                LoginDialog.newInstance(d0());
            }
        });
    }

    public void showAuthDialog() {
        /*认证对话框*/
        Bundle bundle = new Bundle();
        bundle.putString("content", "实名认证后，体验完整功能");
        bundle.putString("define", "认证");
        // Confirming the reminder opens the authentication dialog.
        RemindDialog.newInstance(d0(), bundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                RemindDialog.RemindListener.super.onConfirm();
                AuthenticationDialog.newInstance(d0());
            }
        });
    }
}
