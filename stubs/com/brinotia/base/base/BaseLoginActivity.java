// Stand-in for the maker's base module (com.brinotia.base.base.BaseLoginActivity): the login
// screen, built in code, signing in through the sns stand-in.
package com.brinotia.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinotia.base.util.ToastUtil;
import com.brinotia.sns.LoginListener;
import com.brinotia.sns.WeixinManager;
import com.brinotia.sns.model.LoginToken;
import com.brinotia.sns.model.LoginUser;

public abstract class BaseLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addButton(root, "微信登录", v -> signIn());
        if (isQQEnable()) {
            addButton(root, "QQ登录", v -> signIn());
        }
        addButton(root, "管理员登录(Union Id)", this::showUnion);
        addButton(root, "管理员登录(Device Id)", this::showDevice);
        setContentView(root);
        setHeaderText("登录");
    }

    private void addButton(LinearLayout root, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }

    private void signIn() {
        WeixinManager.login(this, new LoginListener() {
            @Override
            public void onSuccess(LoginToken token) {
                processLoginUser(WeixinManager.getUserInfo(token));
            }

            @Override
            public void onError(String message) {
                ToastUtil.showSystemLongToast(BaseLoginActivity.this, "授权失败");
            }
        });
    }

    protected abstract void processLoginUser(LoginUser loginUser);

    protected void loginDone() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** Whether the sign-in must give a union id; the stand-in always gives one. */
    public boolean fetchUnionId() {
        return false;
    }

    protected boolean isQQEnable() {
        return false;
    }

    public abstract void showUnion(View view);

    public abstract void showDevice(View view);
}
