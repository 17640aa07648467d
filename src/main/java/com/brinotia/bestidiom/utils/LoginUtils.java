/*
 * Binds a WeixinManager login to the local user record. showLogin gets a token and passes its
 * unionid to checkWeChatUser, which asks the rank server for a user with that unionId. If there is
 * none, setUserUnionId stores the id in the local InfoBean through SyncDataService and posts
 * REFRESH_USER to the caller's Handler. If one exists, confirmOverride compares device ids: a
 * different one prompts the user to switch to that account through verifyUser, and otherwise the
 * id is bound locally. The Handler is how callers learn that the user data changed.
 */
package com.brinotia.bestidiom.utils;

import android.app.Activity;
import android.os.Handler;

import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.RankInterface;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.server.HttpUrlConfig;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.sns.LoginListener;
import com.brinotia.sns.WeixinManager;
import com.brinotia.sns.model.LoginToken;

public class LoginUtils {
    private static final String TAG = "YongjunTest";
    /**
     * The message code posted to the caller's Handler whenever the local user record is changed by
     * this flow.
     */
    public static final int REFRESH_USER = 101;

    /**
     * 显示登录界面
     *
     * @param context
     */
    public static void showLogin(final Activity context, final Handler handler) {
        WeixinManager.login(context, new LoginListener() {
            @Override
            public void onSuccess(LoginToken token) {
                // Only the token's unionid is used. The rest of the token is not read here.
                checkWeChatUser(context, token.getUnionid(), handler);
            }

            @Override
            public void onError(String message) {
                // A failed or cancelled authorisation only shows a toast, and the handler gets no
                // message.
                ToastUtil.showSystemLongToast(context, "授权失败");
            }
        });
    }

    /***
     * 去设置unionId。
     * @param context
     * @param unionId
     */
    private static void setUserUnionId(Activity context, String unionId, Handler handler) {
        // This is a read-modify-write of the local InfoBean. The handler is used without a null
        // check on this path, so callers reaching it must pass one.
        InfoBean info = SyncDataService.getInstance().getInfoBean(context);
        info.setUnionId(unionId);
        SyncDataService.getInstance().updateUserInfo(context, info);
        handler.sendEmptyMessage(REFRESH_USER);
    }

    /****
     * 校验是否在别的设备上绑定微信了。
     * @param context
     * @param unionId
     */
    public static void checkWeChatUser(final Activity context, final String unionId, final Handler handler) {
        HttpUrlConfig.buildRankServer().create(RankInterface.class).
                getUserInfoByUnionId(unionId).enqueue(new AiwordCallback<BaseResponse<InfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<InfoBean> response) {
                // A null response, a non-200 code or a null result all count as "no user". For
                // example, a response with code 500 still binds the unionId locally.
                if (response != null && response.getCode() == 200 && response.getResult() != null) {
                    //有用户。去询问覆盖
                    confirmOverride(context, unionId, response.getResult(),handler);
                } else {
                    //没用户，直接绑定
                    setUserUnionId(context, unionId, handler);
                }
            }

            @Override
            public void onFailed(String message) {
                // A transport failure binds nothing and only shows a toast.
                ToastUtil.showSystemLongToast(context, "绑定失败。");
            }
        });
    }

    /***
     * 询问是否确认覆盖用户。
     * @param context
     * @param unionId
     * @param existBean
     */
    public static void confirmOverride(final Activity context, String unionId, final InfoBean existBean, final Handler handler) {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(context);
        // Binding is refused only when the server record has a non-empty device id that differs
        // from the local one. The same device, or an empty remote device id, falls through to
        // overwriting.
        if (existBean != null && !StringUtil.isEmpty(existBean.getDeviceId()) && !existBean.getDeviceId().equals(infoBean.getDeviceId())) {
            //这是另外的设备上的。不能覆盖
            String info = "当前微信已绑定至《" + context.getString(R.string.app_name) + "》账号，无法再次绑定。\n" +
                    "账号信息：" + existBean.getNickName() + "(" + existBean.getGold() + "金币)\n\n" +
                    "你想要登录并使用原有账号吗？";
            // This dialog has no cancel action. Only submit does something: it switches to the
            // existing account through verifyUser with true and then requests a refresh.
            AiwordDialog.showDialog(context, context.getString(R.string.dialog_title), info,
                    "登录", "取消", "登录原账号后，当前所有数据将丢失。", new AiwordDialog.DialogListener() {
                        @Override
                        public void submit() {
                            SyncDataService.getInstance().verifyUser(context, existBean, true);
                            // The null check here means a null handler still lets the account
                            // switch happen, just without the refresh message.
                            if (handler!=null){
                                handler.sendEmptyMessage(REFRESH_USER);
                            }
                        }
                    });
            return;
        }
        //如果可以，直接覆盖
        setUserUnionId(context, unionId, handler);
    }
}
