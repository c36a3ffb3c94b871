/*
 * Dialog that collects a name and an ID number, submits them over HTTP and switches to a success
 * panel once the server accepts them. bindViews stores the layouts and inputs that the other
 * methods read, so initData and the result handler depend on it having run first. A submit click
 * validates the trimmed inputs and calls submitAuthentication. The reply comes back through the
 * HttpCallback methods to onAuthenticationResult. A successful reply sets the shared
 * AppConfig.isAuthentication flag and writes it to PrefsStore; initData reads that flag, so the
 * dialog opens straight on the success panel when the flag is already set.
 */
package app.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.belvelor.entity.BaseResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.Map;

import app.base.AppConfig;
import app.base.BaseDialogFragment;

import manager.PrefsStore;

import collection.MapUtils;

import request.HttpRequester;

import callback.HttpCallback;

import util.KeyboardUtils;
import util.ResUtils;
import util.StringUtils;
import util.ToastUtil;
import util.ViewUtils;

public class AuthenticationDialog extends BaseDialogFragment implements HttpCallback {

    /**
     * Built with this dialog as its callback, so every reply lands in onRequestSuccess or
     * onRequestError.
     */
    public final HttpRequester http = new HttpRequester(this);
    public ConstraintLayout successLayout;
    public ConstraintLayout infoLayout;
    public EditText nameInput;
    public EditText idNumberInput;

    /**
     * The keyboard is hidden before dismiss() so it does not stay open once the dialog is gone.
     */
    private void onBackClick(final View v) {
        if (getContext() != null) {
            KeyboardUtils.hideKeyboard(getContext(), v);
        }
        dismiss();
    }

    private void onSubmitClick(final View v) {
        KeyboardUtils.hideKeyboard(getContext(), v);
        // Inputs are trimmed before the check, so a field of only spaces counts as empty. The name
        // is checked first, so when both fields are empty only the name toast shows.
        String name = nameInput.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.show(getContext(), "请填写真实姓名");
            return;
        }
        String number = idNumberInput.getText().toString().trim();
        if (StringUtils.isEmpty(number)) {
            ToastUtil.show(getContext(), "请填写身份证号");
            return;
        }
        submitAuthentication(name, number);
    }

    public static AuthenticationDialog newInstance(final FragmentManager fragmentManager) {
        AuthenticationDialog dialog = new AuthenticationDialog();
        dialog.setCancelable(true);
        // Shows the dialog at once, tagged with the simple class name.
        dialog.show(fragmentManager, AuthenticationDialog.class.getSimpleName());
        return dialog;
    }

    public final void submitAuthentication(String name, final String number) {
        Map<String, Object> map = MapUtils.createParams(2);
        map.put("name", name);
        map.put("shenfenzhen", number);
        // The reply handler ignores the HttpEnum tag and casts any successful result to
        // BaseResult.
        http.request("https://api-host.example/", "api/user/shimingrenzhen", map, BaseResult.class, HttpEnum.USER_AUTHENTICATION);
    }

    public final void onAuthenticationResult(final BaseResult result) {
        if (result == null) {
            return;
        }
        // Only code 200 falls through. Any other code shows the server's message and leaves the
        // form open; a null result is ignored without feedback.
        switch (result.getCode()) {
            case 200:
                break;
            default:
                ToastUtil.show(getContext(), result.getMsg());
                return;
        }
        // The flag is set in memory for initData and is also stored in PrefsStore under the key
        // "isAuthentication".
        AppConfig.isAuthentication = true;
        PrefsStore.getInstance().put("isAuthentication", Boolean.TRUE);
        successLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRequestSuccess(HttpEnum requestContext, Object resultData) {
        HttpCallback.super.onRequestSuccess(requestContext, resultData);
        onAuthenticationResult((BaseResult) resultData);
    }

    @Override
    public void onRequestError(HttpEnum requestContext) {
        HttpCallback.super.onRequestError(requestContext);
        ToastUtil.show(getContext(), "请求失败");
    }

    @Override
    public void initData() {
        // Exactly one of the two layouts is visible, chosen by the shared flag.
        successLayout.setVisibility(AppConfig.isAuthentication ? View.VISIBLE : View.GONE);
        infoLayout.setVisibility(AppConfig.isAuthentication ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_authentication;
    }

    @Override
    public void initViews() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void bindViews(final View view) {
        // The back button hides the keyboard before dismissing, as does the submit button before
        // validating.
        view.findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        ViewUtils.setCornerRadius(view.findViewById(R.id.btn_submit), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        view.findViewById(R.id.btn_submit).setOnClickListener(this::onSubmitClick);

        successLayout = view.findViewById(R.id.cl_success);
        infoLayout = view.findViewById(R.id.cl_info);
        nameInput = view.findViewById(R.id.et_name);
        idNumberInput = view.findViewById(R.id.et_number);

    }
}
