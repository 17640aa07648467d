/*
 * Completes a social login by looking up the returned union id among the rank server's users. If a
 * server account is found, confirmLogin applies it: at once when there is no local user, or after
 * a confirmation dialog when there is one. If no account is found, setUserUnionId links the union
 * id and profile fields to the local user instead. Two dialogs let someone enter a union id or a
 * device id and apply the matching account directly. Each completed path calls loginDone, which
 * opens the main tabs only when the starter asked for that.
 */
package com.brinotia.bestidiom.activity;

import android.view.View;

import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.base.BaseLoginActivity;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.component.InputDialog;
import com.brinotia.base.db.CityDB;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.model.CityModel;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.bestidiom.RankInterface;
import com.brinotia.bestidiom.database.UserInfoDAO;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.server.HttpUrlConfig;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.sns.model.LoginUser;

public class LoginActivity extends BaseLoginActivity {

    @Override
    protected void processLoginUser(LoginUser loginUser) {
        // The lookup is asynchronous. On failure a toast asks the user to retry, and the screen
        // stays open.
        HttpUrlConfig.buildRankServer().create(RankInterface.class).getUserInfoByUnionId(loginUser.getUnionid())
                .enqueue(new AiwordCallback<BaseResponse<InfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<InfoBean> response) {
                InfoBean bean = response.getResult();
                // A null result means no server account carries this union id, so the local
                // profile is linked to it instead.
                if (bean != null) {
                    confirmLogin(bean);
                } else {
                    setUserUnionId(loginUser);
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.showSystemLongToast(getApplicationContext(), "登录失败，请重试。");
            }
        });
    }

    private void confirmLogin(final InfoBean infoBean) {
        // With no local user there is no progress to lose, so the server account is applied
        // without asking.
        if (UserInfoDAO.getInstance(this).getUserInfo() == null) {
            SyncDataService.getInstance().verifyUser(getApplicationContext(), infoBean, true);
            loginDone();
        } else {
            // The prompt shows the server account's nickname and gold and warns that local gold
            // and level progress will be replaced. Declining still ends the login, but without
            // applying the account.
            AiwordDialog.showDialog(this, "登录提示", "即将登录账号:" + infoBean.getNickName()
                    + "(金币：" + infoBean.getGold() + ")，当前本地金币数据和关卡进度将被覆盖", "确认登录",
                    "暂不登录", null, new AiwordDialog.DialogListener() {
                        @Override
                        public void submit() {
                            SyncDataService.getInstance().verifyUser(getApplicationContext(), infoBean, true);
                            loginDone();
                        }

                        @Override
                        public void cancel() {
                            loginDone();
                        }
                    });
        }
    }

    private void setUserUnionId(LoginUser loginUser) {
        UserInfoDAO userInfoDAO = UserInfoDAO.getInstance(getApplicationContext());
        InfoBean bean = userInfoDAO.getUserInfo();
        // With no stored user, a fresh bean is filled from the login profile: the union id also
        // becomes the device id, and the city is mapped to an area id when CityDB knows it. With a
        // stored user, only an empty avatar or nickname is filled, so existing values are kept.
        if (bean == null) {
            bean = SyncDataService.getInstance().getInfoBean(activity);
            bean.setDeviceId(loginUser.getUnionid());
            bean.setNickName(loginUser.getNickname());
            bean.setSex(loginUser.getSex());
            CityModel cityModel = CityDB.findCityDetail(loginUser.getCity());
            if (cityModel != null) {
                bean.setCityId(cityModel.getAreaId());
            }
        } else {
            if (StringUtil.isEmpty(bean.getAvatar())) {
                bean.setAvatar(loginUser.getHeadimgurl());
            }
            if (StringUtil.isEmpty(bean.getNickName())) {
                bean.setNickName(loginUser.getNickname());
            }
        }
        // Both branches end with the union id set and the bean saved, so a later lookup by this
        // union id can find the account.
        bean.setUnionId(loginUser.getUnionid());
        SyncDataService.getInstance().updateUserInfo(getApplicationContext(), bean);
        loginDone();
    }

    @Override
    protected void loginDone() {
        // "param_1" defaults to false, so the main tabs open only when the starter passed true.
        // The base loginDone runs in both cases.
        if (getIntent().getBooleanExtra("param_1", false)) {
            startToActivity(MainTabActivity.class);
        }
        super.loginDone();
    }

    @Override
    public boolean fetchUnionId() {
        return true;
    }

    @Override
    protected boolean isQQEnable() {
        return true;
    }

    @Override
    public void showUnion(View view) {
        new InputDialog(this, "管理员登录", "请输入要登录的Union Id",
                (content, index) -> HttpUrlConfig.buildRankServer().create(RankInterface.class).getUserInfoByUnionId(content).enqueue(new AiwordCallback<BaseResponse<InfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InfoBean> response) {
                        // A failed or empty reply ends here with no toast and no login. Only a
                        // successful result replaces local data and finishes.
                        if (response != null && response.isSuccess() && response.getResult() != null) {
                            SyncDataService.getInstance().verifyUser(getApplicationContext(), response.getResult(), true);
                            ToastUtil.showSystemLongToast(activity, "登录成功");
                            loginDone();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.showSystemLongToast(activity, "登录失败：" + msg);
                    }
                })
        ).show();
    }

    @Override
    public void showDevice(View view) {
        new InputDialog(this, "管理员登录", "请输入要登录的Device Id",
                (content, index) -> HttpUrlConfig.buildRankServer().create(RankInterface.class).getUserInfo(content).enqueue(new AiwordCallback<BaseResponse<InfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InfoBean> response) {
                        if (response != null && response.isSuccess() && response.getResult() != null) {
                            SyncDataService.getInstance().verifyUser(getApplicationContext(), response.getResult(), true);
                            ToastUtil.showSystemLongToast(activity, "登录成功");
                            loginDone();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        ToastUtil.showSystemLongToast(activity, "登录失败：" + msg);
                    }
                })
        ).show();
    }
}
