/*
 * Base fragment that inflates a subclass layout and runs the subclass setup steps in a fixed
 * order. It also has helpers that gate actions behind login and real-name authentication.
 * checkLoginOrCertify reads AppConfig and, when a step is missing, opens a RemindDialog whose
 * confirm leads on to LoginDialog or AuthenticationDialog. All dialogs are shown on the parent
 * fragment manager.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.dialog.AuthenticationDialog;
import app.dialog.ProtocolDialog;
import app.dialog.RemindDialog;
import app.dialog.LoginDialog;

import util.StringUtils;

public abstract class BaseFragment extends Fragment {
    public Context context;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void bindViews(View view);

    public abstract void setupListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContent(inflater, container);
    }

    /**
     * 提示进行实名认证
     */
    public void showCertificationDialog() {
        // showLoginDialog builds the same two keys, content and define; only the texts and the
        // follow-up dialog differ.
        Bundle certificationBundle = new Bundle();
        certificationBundle.putString("content", "实名认证后，体验完整功能");
        certificationBundle.putString("define", "认证");
        RemindDialog.newInstance(getParentFragmentManager(), certificationBundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                // Runs the listener's default onConfirm first. getParentFragmentManager is
                // evaluated at click time, not when the prompt was built.
                RemindDialog.RemindListener.super.onConfirm();
                // 打开认证弹窗
                AuthenticationDialog.newInstance(getParentFragmentManager());
            }
        });
    }

    public Context getCachedContext() {
        // The first non-null context is kept and returned afterwards, even after the fragment
        // detaches. While getContext is null, null is returned and the next call tries again.
        if (context == null) {
            context = getContext();
        }
        return context;
    }

    /**
     * Final, so subclasses cannot change the order: inflate, initViews with no view yet, bindViews
     * with the inflated view, then setupListeners.
     */
    public final View inflateContent(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews();
        bindViews(view);
        setupListeners();
        return view;
    }

    /**
     * 检查是否需要登录或认证用户身份
     *
     * @return 如果未完成登录并认证，则显示相应提示弹窗，并返回true；否则返回false。
     */
    public boolean checkLoginOrCertify() {
        // 检查用户是否已登录
        if (StringUtils.isEmpty(AppConfig.userToken)) {
            // Login is checked before authentication, so a user with an empty token and no
            // authentication sees only the login prompt, and true is returned at once.
            showLoginDialog();
            return true;
        }

        // 检查用户是否已认证
        if (!AppConfig.isAuthentication) {
            showCertificationDialog();
            return true;
        }

        return false;
    }

    /**
     * 提示进行登录
     */
    public void showLoginDialog() {
        Bundle loginBundle = new Bundle();
        loginBundle.putString("content", "登录后，体验完整功能");
        loginBundle.putString("define", "登录");
        RemindDialog.newInstance(getParentFragmentManager(), loginBundle, new RemindDialog.RemindListener() {
            @Override
            public void onConfirm() {
                RemindDialog.RemindListener.super.onConfirm();
                // 打开登录弹窗
                LoginDialog.newInstance(getParentFragmentManager());
            }
        });
    }

    public void openDetailPage(long pid) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", pid);
        ProtocolDialog.newInstance(getParentFragmentManager(), bundle);
    }
}
