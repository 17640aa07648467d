// Stand-in for the maker's sns module (com.brinotia.sns.WeixinManager): WeChat/QQ sign-in is not
// rebuilt. It asks for an account name ("name" or "name/city") and signs that account in.
package com.brinotia.sns;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.brinotia.sns.model.LoginToken;
import com.brinotia.sns.model.LoginUser;

public class WeixinManager {
    /** An empty name or cancel is an error, as a refused authorisation is. */
    public static void login(Activity activity, LoginListener listener) {
        EditText input = new EditText(activity);
        input.setHint("账号名");
        new AlertDialog.Builder(activity).setTitle("授权登录").setView(input).setCancelable(false)
                .setPositiveButton("授权", (d, w) -> {
                    String account = input.getText().toString().trim();
                    if (account.isEmpty()) {
                        listener.onError("未授权");
                    } else {
                        listener.onSuccess(new LoginToken(account));
                    }
                })
                .setNegativeButton("取消", (d, w) -> listener.onError("取消授权"))
                .show();
    }

    /** The signed-in account's profile. */
    public static LoginUser getUserInfo(LoginToken token) {
        return new LoginUser(token.getAccount());
    }
}
