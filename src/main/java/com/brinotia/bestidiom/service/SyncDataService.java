/*
 * Keeps one user record per process in a lazily created singleton. On first read the record is
 * loaded from UserInfoDAO and passed through verifyUser, which fills missing fields, applies any
 * server game progress and saves when needed. Most profile edits write to the DAO, replace the
 * cached bean and then push the main profile to the rank server. Gold changes are the exception:
 * they save locally and send only the balance. The cached infoBean field is shared by every
 * method, and destroy clears it so the next read reloads.
 */
package com.brinotia.bestidiom.service;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.api.EmptyCallback;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.model.UserMetaData;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.TextUtils;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.UUIDUtils;
import com.brinotia.bestidiom.MyApplication;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.RankInterface;
import com.brinotia.bestidiom.data.Config;
import com.brinotia.bestidiom.database.UserInfoDAO;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.server.HttpUrlConfig;
import com.brinotia.game.common.api.SyncDataInterface;
import com.brinotia.game.common.data.Constant;
import com.brinotia.game.common.data.NameDao;
import com.brinotia.game.common.model.SingleGameDataRequest;
import com.brinotia.game.common.model.UserMainDataRequest;
import com.brinotia.game.common.util.GameRestoreUtil;
import com.brinotia.user.listener.SyncUserService;

public class SyncDataService implements SyncUserService {
    /**
     * Created by getInstance and shared by every caller, so all of them see the same cached user.
     */
    private static SyncDataService instance;
    /**
     * Null until the first getInfoBean call and again after destroy; each change method loads it
     * first when it is null.
     */
    private InfoBean infoBean;

    public static SyncDataService getInstance() {
        // The null check is repeated inside the lock so that threads passing the outer check
        // together still create only one instance.
        if (instance == null) {
            synchronized (SyncDataService.class) {
                if (instance == null) {
                    instance = new SyncDataService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户信息对象
     */
    public InfoBean getInfoBean(Context context) {
        if (infoBean != null) {
            return infoBean;
        }
        infoBean = UserInfoDAO.getInstance(context).getUserInfo();
        // When the DAO has no user, verifyUser builds one and saves it through updateUserInfo.
        // That call sets the field before syncMain calls getInfoBean again, so the nested call
        // returns the cached bean instead of recursing. The return below then yields the new bean.
        verifyUser(context, infoBean, false);
        return infoBean;
    }

    /**
     * 只保存到本地，不同步到服务器
     */
    public void updateUserInfoWithoutSync(Context context, InfoBean infoBean) {
        this.infoBean = infoBean;
        UserInfoDAO.getInstance(context).updateUserInfo(this.infoBean);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(Context context, InfoBean infoBean) {
        this.infoBean = infoBean;
        UserInfoDAO.getInstance(context).updateUserInfo(this.infoBean);
        // Must follow the field assignment, because syncMain reads the user back through
        // getInfoBean.
        syncMain(context);
    }

    /**
     * 同步基本信息给到服务器
     */
    public void syncMain(Context context) {
        infoBean = getInfoBean(context);
        UserMainDataRequest userMainDataRequest = new UserMainDataRequest();
        userMainDataRequest.setDeviceId(infoBean.getDeviceId());
        userMainDataRequest.setVersion(AppUtils.getVersionCode(context));
        userMainDataRequest.setAvatar(infoBean.getAvatar());
        userMainDataRequest.setNickName(infoBean.getNickName());
        userMainDataRequest.setComment(infoBean.getComment());
        userMainDataRequest.setContinueLoginDay(infoBean.getContinueLoginDay());
        userMainDataRequest.setLastLoginDay(infoBean.getLastLoginDay());
        userMainDataRequest.setUnionId(infoBean.getUnionId());
        userMainDataRequest.setRenameCount(infoBean.getRename());
        userMainDataRequest.setTelNumber(infoBean.getPhoneNumber());
        userMainDataRequest.setDeviceName(Build.DEVICE);
        userMainDataRequest.setSystemVersion(AppUtils.getSystemVersionInt());
        userMainDataRequest.setSex(infoBean.getSex());
        userMainDataRequest.setCityId(infoBean.getCityId());
        userMainDataRequest.setIdentifier(UUIDUtils.getInstallationId(context));
        // The app key comes from a string resource here, while syncGameData takes it from
        // MyApplication. Success is ignored, and failure shows a long toast without a retry.
        HttpUrlConfig.buildRankServer().create(SyncDataInterface.class).syncUserData(context.getString(R.string.config_app_key), userMainDataRequest).enqueue(new AiwordCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.showSystemLongToast(context,"数据同步失败");
            }
        });
    }

    /**
     * 同步金币信息到服务器
     */
    public void syncGold(Context context) {
        infoBean = getInfoBean(context);
        // Sends the whole balance as the amount, with type GOLD and level 0, so a balance of 250
        // is sent as amount 250.
        syncGameData("GOLD", 0, infoBean.getGold());
    }

    @Override
    public void deleteLocalUser() {
        // Removes only the stored record; the cached bean stays in memory until destroy is called.
        UserInfoDAO.getInstance(MyApplication.getContext()).deleteUser();
    }

    /**
     * 同步用户数据到服务器
     */
    @Override
    public void syncGameData(String type, int level, int changeAmount) {
        // Uses the application context so it can run without a screen. getInfoBean creates and
        // saves a user first if none exists.
        infoBean = getInfoBean(MyApplication.getContext());
        SingleGameDataRequest singleGameDataRequest = new SingleGameDataRequest();
        singleGameDataRequest.setDeviceId(infoBean.getDeviceId());
        singleGameDataRequest.setType(type);
        singleGameDataRequest.setLevel(level);
        singleGameDataRequest.setAmount(changeAmount);
        singleGameDataRequest.setVersion(AppUtils.getVersionCode(MyApplication.getContext()));
        // The token is computed by TextUtils.encrypt from the amount's decimal string.
        singleGameDataRequest.setToken(TextUtils.encrypt("YOUR_TOKEN_KEY", String.valueOf(changeAmount)));
        singleGameDataRequest.setIdentifier(UUIDUtils.getInstallationId(MyApplication.getContext()));
        // EmptyCallback discards the server's answer.
        HttpUrlConfig.buildRankServer().create(SyncDataInterface.class).syncSingleGameData(MyApplication.getInstance().getKey(), singleGameDataRequest).enqueue(new EmptyCallback());
    }

    public void preProcessing(Activity activity, String deviceId) {
        // Fetches the server copy of the user by device id and falls back to the local DAO record
        // on failure. Either way verifyUser is forced to save, so the chosen bean becomes the
        // cached user and is synced.
        HttpUrlConfig.buildRankServer().create(RankInterface.class).getUserInfo(deviceId).enqueue(new AiwordCallback<BaseResponse<InfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<InfoBean> response) {
                verifyUser(activity, response.getResult(), true);
            }

            @Override
            public void onFailed(String error) {
                verifyUser(activity, UserInfoDAO.getInstance(activity).getUserInfo(), true);
            }
        });
    }

    public void destroy() {
        this.infoBean = null;
    }

    /**
     * Completes a user record and saves it when anything was added or when the caller forces a
     * save.
     */
    public void verifyUser(Context context, InfoBean infoBean, boolean directToMainActivity) {
        boolean needToSave = false;
        if (infoBean == null) {
            infoBean = new InfoBean();
            infoBean.setGrade(1);
            infoBean.setLevel(1);
            infoBean.setGuessIdiomLevel(1);
            infoBean.setGuessIdiomSubLevel(0);
            // A new user starts at grade and level 1 with the new-user gold.
            infoBean.setGold(Config.GOLD_NEWUSER);
            infoBean.setDeviceId(UUIDUtils.getInstallationId(context));
            needToSave = true;
        }
        if (StringUtil.isEmpty(infoBean.getNickName())) {
            // A blank nickname is replaced with a random name from NameDao.
            infoBean.setNickName(NameDao.getRandomName(context));
            needToSave = true;
        }
        if (StringUtil.isEmpty(infoBean.getDeviceId())) {
            infoBean.setDeviceId(UUIDUtils.getInstallationId(context));
            needToSave = true;
        }
        // Server game progress, when present, is restored through GameRestoreUtil and overrides
        // the local levels.
        if (infoBean.getGameInfo() != null) {
            GameRestoreUtil.restoreData(context, infoBean.getGameInfo());
            // A chain level of 0 or less is stored as 1.
            infoBean.setNormalChainLevel(infoBean.getGameInfo().getIdiomChainLevel() > 0 ? infoBean.getGameInfo().getIdiomChainLevel() : 1);
            int guessIdiomLevel = 1;
            int guessIdiomSubLevel = 0;
            if (infoBean.getGameInfo().getIdiomGuessLevel() > 0) {
                // The combined guess level counts ten sub-levels per level: 23 gives level 1+2=3
                // and sub-level 3, while 0 or less leaves level 1 and sub-level 0.
                guessIdiomLevel += infoBean.getGameInfo().getIdiomGuessLevel() / 10;
                guessIdiomSubLevel = infoBean.getGameInfo().getIdiomGuessLevel() % 10;
            }
            infoBean.setGuessIdiomLevel(guessIdiomLevel);
            infoBean.setGuessIdiomSubLevel(guessIdiomSubLevel);
            // Only a positive value replaces the existing ppp level.
            if (infoBean.getGameInfo().getIdiompppLevel() > 0) {
                infoBean.setPppLevel(infoBean.getGameInfo().getIdiompppLevel());
            }
        }
        if (directToMainActivity || needToSave) {
            // Saving goes through updateUserInfo, so it also replaces the cached bean and pushes
            // the profile to the server.
            updateUserInfo(context, infoBean);
        }
    }

    @Override
    public void changeMetadata(UserMetaData userMetaData) {
        // Each change method below loads the user when nothing is cached, edits one or more
        // fields, then saves and syncs through updateUserInfo.
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setNickName(userMetaData.getNickName());
        infoBean.setAvatar(userMetaData.getAvatar());
        infoBean.setComment(userMetaData.getComment());
        infoBean.setCityId(userMetaData.getCityId());
        infoBean.setSex(userMetaData.getSex());
        // Role lists are copied along with the visible profile fields.
        infoBean.setAdminRoles(userMetaData.getAdminRoles());
        infoBean.setForbiddenRoles(userMetaData.getForbiddenRoles());
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void changeName(String name) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setNickName(name);
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void changeAvatar(String avatar) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setAvatar(avatar);
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void changeComment(String comment) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setComment(comment);
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void changeUnionId(String unionId) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setUnionId(unionId);
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void changeGold(int changeValue, String source) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        // The balance is floored at 0: a balance of 30 changed by -50 is stored as 0, not -20.
        infoBean.setGold(infoBean.getGold() + changeValue);
        if (infoBean.getGold() < 0) {
            infoBean.setGold(0);
        }
        // Kept in a static field; the one-argument overload sets it to null.
        Constant.lastSource = source;
        // Saved without syncMain; only the gold balance is then reported through syncGold.
        UserInfoDAO.getInstance(MyApplication.getContext()).updateUserInfo(infoBean);
        syncGold(MyApplication.getContext());
    }

    @Override
    public void changeGold(int changeValue) {
        changeGold(changeValue, null);
    }

}
