/*
 * Runs a two-step phone login in one layout whose number step and code step are switched by
 * visibility. Enter requires agreement and an 11-character number, then requests an SMS code, and
 * a successful reply shows the code step. Login with the code puts the user id and token into
 * AppConfig. If the account has a deletion time, a RemindDialog asks whether to undo the deletion
 * before continuing. Both paths end in the user-link request, whose success fills AppConfig, saves
 * it to PrefsStore and closes the dialog. All requests share one HttpRequester and are routed by
 * HttpEnum.
 */
package app.dialog;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.belvelor.entity.BaseResult;
import com.belvelor.entity.UserDataEntity;
import com.belvelor.entity.result.CodeResult;
import com.belvelor.entity.result.LoginResult;
import com.belvelor.entity.result.UserLinkResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import app.base.AppConfig;
import app.base.BaseDialogFragment;

import manager.ImManager;
import manager.PrefsStore;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.KeyboardUtils;
import util.ListUtil;
import util.ResUtils;
import util.StringUtils;
import util.ToastUtil;
import util.ViewUtils;

public class LoginDialog extends BaseDialogFragment implements HttpCallback {
    /**
     * The number the code was sent to. It is set by requestSmsCode and reused by the login
     * request, so the code step never rereads the number field.
     */
    public String mobile;
    /**
     * Starts false; only the checkbox and the ProtectDialog confirm change it.
     */
    public boolean agreed;
    public ConstraintLayout loginLayout;
    public ImageButton selectButton;
    public EditText phoneInput;
    public ConstraintLayout codeLayout;
    public TextView codeHintView;
    public EditText codeInput;
    public LoginListener listener;
    public final HttpRequester requester = new HttpRequester(this);

    /**
     * On the code step, back returns to the number step instead of running dismiss().
     */
    private void onBackClick(View v) {
        if (getContext() != null) {
            KeyboardUtils.hideKeyboard(getContext(), v);
        }
        if (loginLayout.getVisibility() == View.VISIBLE) {
            dismiss();
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
        }
    }

    private void onAgreementClick(View v) {
        if (getContext() != null) {
            KeyboardUtils.hideKeyboard(getContext(), v);
        }
        // The keyboard is hidden even when no listener is set.
        if (listener == null) return;
        listener.onAgreementRequested();
    }

    private void onPolicyClick(View v) {
        if (getContext() != null) {
            KeyboardUtils.hideKeyboard(getContext(), v);
        }
        if (listener == null) return;
        listener.onPolicyRequested();
    }

    private void onEnterClick(View v) {
        if (getContext() != null) {
            KeyboardUtils.hideInput(getContext(), phoneInput);
        }
        // The ProtectDialog confirm sets agreed but does not resend, so the user must tap enter
        // again.
        if (!agreed) {
            // 请求同意服务协议和隐私政策
            showProtectDialog();
            return;
        }
        String number = phoneInput.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            ToastUtil.show(getContext(), "请输入手机号");
            return;
        }
        // Only the length after trim is checked. For example, "138 0000 0000" has 13 characters
        // and is rejected.
        if (number.length() != 11) {
            ToastUtil.show(getContext(), "请输入完整手机号");
            return;
        }
        // 请求验证码
        requestSmsCode(number);
    }

    private void onLoginClick(View v) {
        if (getContext() != null) {
            KeyboardUtils.hideInput(getContext(), codeInput);
        }
        String code = codeInput.getText().toString().trim();
        // The code gets no length check; any non-empty text is sent.
        if (StringUtils.isEmpty(code)) {
            ToastUtil.show(getContext(), "请输入验证码");
            return;
        }
        // 请求登录
        requestLogin(mobile, code);
    }

    private void onSelectClick(View v) {
        // Toggles the flag and redraws the icon through setAgreed.
        setAgreed(!agreed);
    }

    /**
     * Without a listener, a successful login only stores the data and closes.
     */
    public static LoginDialog newInstance(FragmentManager fm) {
        LoginDialog dialog = new LoginDialog();
        dialog.setCancelable(true);
        dialog.show(fm, LoginDialog.class.getSimpleName());
        return dialog;
    }

    public static LoginDialog newInstanceWithListener(FragmentManager fm, LoginListener listener) {
        LoginDialog dialog = new LoginDialog();
        dialog.setCancelable(true);
        dialog.setListener(listener);
        dialog.show(fm, LoginDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onRequestSuccess(HttpEnum dataEnum, Object object) {
        HttpCallback.super.onRequestSuccess(dataEnum, object);
        // LOGIN stores credentials and branches. LOGIN_CODE shows the code step, USER_LINK
        // finishes the login, and USER_OFF_CANCEL continues or aborts after the undo.
        switch (dataEnum) {
            case LOGIN:
                onLoginResult((LoginResult) object);
                break;
            case LOGIN_CODE:
                onSmsResult((CodeResult) object);
                break;
            case USER_LINK:
                onUserLinkResult((UserLinkResult) object);
                break;
            case USER_OFF_CANCEL:
                onCancelLogoutResult((BaseResult) object);
                break;
        }
    }

    @Override
    public void onRequestError(HttpEnum dataEnum) {
        HttpCallback.super.onRequestError(dataEnum);
        // Every failure shows a toast. Only the link and undo failures reset credentials, because
        // only those requests run after login has set them.
        ToastUtil.show(getContext(), "请求失败");
        // 清空登录信息
        switch (dataEnum) {
            case USER_LINK:
            case USER_OFF_CANCEL:
                AppConfig.userId = 0L;
                AppConfig.userToken = "";
                break;
        }
    }

    public final void requestLogin(String mobile, String code) {
        Map<String, Object> params = MapUtils.createParams(2);
        params.put("mobile", mobile);
        params.put("code", code);
        // Uses the mobile argument, which onLoginClick passes from the field that requestSmsCode
        // stored.
        requester.request("https://app.example/", "api/login/mobileLogin", params, LoginResult.class, HttpEnum.LOGIN);
    }

    public final void requestSmsCode(String mobile) {
        // Stored before the request goes out, so onSmsResult and the later login use this number.
        this.mobile = mobile;
        Map<String, Object> params = MapUtils.createParams(2);
        params.put("mobile", mobile);
        params.put("event", "mobilelogin");
        requester.request("https://app.example/", "api/login/sendsms", params, CodeResult.class, HttpEnum.LOGIN_CODE);
    }

    public final void requestUserLink() {
        Map<String, Object> params = MapUtils.createParams(1);
        requester.request("https://app.example/", "api/user/longlink", params, UserLinkResult.class, HttpEnum.USER_LINK);
    }

    public final void requestCancelLogout() {
        Map<String, Object> params = MapUtils.createParams(1);
        requester.request("https://app.example/", "api/user/quxiaozhuxiao", params, BaseResult.class, HttpEnum.USER_OFF_CANCEL);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public final void onLoginResult(LoginResult result) {
        // A null result or a null data payload stops silently; a non-200 code shows the server
        // message.
        if (result == null) return;
        if (result.getCode() != 200) {
            ToastUtil.show(getContext(), result.getMsg());
            return;
        }
        if (result.getData() == null) return;

        // The id arrives as a string and is parsed to a long; a non-numeric value throws here.
        AppConfig.userId = Long.parseLong(result.getData().getUser_id());
        // Both credentials are set before either branch, so the undo and link requests that follow
        // run after them. Each later failure path resets them to 0 and "".
        AppConfig.userToken = result.getData().getLogin_token();
        // 判断账号是否已注销
        if (result.getData().getZhuxiaotime() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("content", "是否撤销注销并登录");
            // This dialog stays open behind the reminder. Cancel clears the credentials but leaves
            // the code step showing, so the user can log in again.
            RemindDialog.newInstance(getParentFragmentManager(), bundle, new RemindDialog.RemindListener() {
                @Override
                public void onCancel() {
                    RemindDialog.RemindListener.super.onCancel();
                    AppConfig.userId = 0L;
                    AppConfig.userToken = "";
                }

                @Override
                public void onConfirm() {
                    RemindDialog.RemindListener.super.onConfirm();
                    // 请求账号撤销注销
                    requestCancelLogout();
                }
            });
        } else {
            // 请求用户链接
            requestUserLink();
        }
    }

    public final void onSmsResult(CodeResult result) {
        if (result == null) return;
        if (result.getCode() != 200) {
            ToastUtil.show(getContext(), result.getMsg());
            return;
        }
        if (result.getData() == null) return;
        // Shows the number the code went to on the code step.
        codeHintView.setText(mobile);
        loginLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
        codeLayout.setVisibility(View.VISIBLE);
    }

    public final void onUserLinkResult(UserLinkResult result) {
        if (result == null) return;
        if (result.getCode() != 200) {
            // A non-200 link reply clears the credentials that login set, so no half-finished
            // session remains in AppConfig.
            ToastUtil.show(getContext(), result.getMsg());
            AppConfig.userId = 0L;
            AppConfig.userToken = "";
            return;
        }
        // The raw data is converted first, and its fields are copied to AppConfig before anything
        // is stored.
        UserDataEntity entity = ListUtil.toUserData(result.getData());
        AppConfig.viewCount = entity.getViewCount();
        AppConfig.noteCount = entity.getNoteCount();
        AppConfig.collectionCount = entity.getCollectionCount();
        AppConfig.isAuthentication = entity.isAuthentication();
        AppConfig.sessionToken = entity.getSessionToken();
        // 存储信息
        PrefsStore.getInstance().put("userID", AppConfig.userId);
        PrefsStore.getInstance().put("userToken", AppConfig.userToken);
        PrefsStore.getInstance().put("sessionToken", AppConfig.sessionToken);
        PrefsStore.getInstance().put("isAuthentication", AppConfig.isAuthentication);
        // IM connect, the listener and dismiss() run only after the values above are stored.
        ImManager.getInstance().connect();
        // Null when the dialog was opened through newInstance.
        if (listener != null) {
            listener.onLoginSuccess();
        }
        dismiss();
    }

    public final void onCancelLogoutResult(BaseResult result) {
        if (result == null) return;
        ToastUtil.show(getContext(), result.getMsg());
        // The server message is shown for both outcomes. Only code 200 continues to the user link;
        // any other drops the credentials that the login set.
        if (result.getCode() != 200) {
            AppConfig.userId = 0L;
            AppConfig.userToken = "";
            return;
        }
        // 请求用户链接
        requestUserLink();
    }

    /**
     * Called from the checkbox and from the ProtectDialog confirm. It needs selectButton, which
     * bindViews assigns.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
        // 改变选择图标
        selectButton.setImageResource(agreed ? R.mipmap.selected : R.mipmap.unselected);
        // The tint follows the flag: theme color when agreed, black otherwise.
        selectButton.setImageTintList(ColorStateList.valueOf(ResUtils.getColor(getContext(), agreed ? R.color.theme : R.color.black)));
    }

    public final void showProtectDialog() {
        // Cancel keeps its empty default, so agreed is unchanged when the user declines.
        ProtectDialog.newInstance(getParentFragmentManager(), new ProtectDialog.ProtectListener() {
            @Override
            public void onLinkClick(long id) {
                ProtectDialog.ProtectListener.super.onLinkClick(id);

                Bundle bundle = new Bundle();
                // Stored as a long, which matches ProtocolDialog's getLong read.
                bundle.putLong("id", id);
                ProtocolDialog.newInstance(getParentFragmentManager(), bundle);
            }

            @Override
            public void onConfirm() {
                ProtectDialog.ProtectListener.super.onConfirm();
                setAgreed(true);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    public void initViews() {
        // Sets white status and navigation bars with dark status icons for this dialog.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void bindViews(View target) {
        target.findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        target.findViewById(R.id.tv_agreement).setOnClickListener(this::onAgreementClick);
        target.findViewById(R.id.tv_policy).setOnClickListener(this::onPolicyClick);
        // Enter belongs to the number step and login to the code step; both stay bound while their
        // layout is hidden.
        target.findViewById(R.id.btn_enter).setOnClickListener(this::onEnterClick);
        target.findViewById(R.id.btn_login).setOnClickListener(this::onLoginClick);
        target.findViewById(R.id.btn_select).setOnClickListener(this::onSelectClick);

        loginLayout = target.findViewById(R.id.cl_login);
        selectButton = target.findViewById(R.id.btn_select);
        phoneInput = target.findViewById(R.id.et_number);
        codeLayout = target.findViewById(R.id.cl_code);
        codeHintView = target.findViewById(R.id.tv_code_number);
        codeInput = target.findViewById(R.id.et_code_number);

        // A null getContext() skips only the corner radii. Click handlers and view fields are already set
        // by this point.
        if (getContext() == null) return;
        ViewUtils.setCornerRadius(target.findViewById(R.id.btn_enter), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        ViewUtils.setCornerRadius(target.findViewById(R.id.btn_login), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        ViewUtils.setCornerRadius(phoneInput, ResUtils.getDimen(getContext(), R.dimen.dp_5));
        ViewUtils.setCornerRadius(codeInput, ResUtils.getDimen(getContext(), R.dimen.dp_5));
    }

    /**
     * Every method has an empty default, so callers override only what they need.
     */
    public interface LoginListener {

        default void onLoginSuccess() {}

        default void onAgreementRequested() {}

        default void onPolicyRequested() {}
    }
}
