/*
 * Splash screen that prepares local user state and stores remote settings before the main tabs
 * open. startLoading runs the base loading and then initStateInfo. When no user row exists,
 * initStateInfo hands first-run setup to SyncDataService; otherwise it makes sure a level id for
 * the user's grade and level is cached. processFeature and processExtra put server-sent switches
 * and extra properties onto Config, and jumpToMain opens MainTabActivity.
 */
package com.brinotia.bestidiom.activity;

import android.content.Intent;

import com.brinotia.base.base.BaseSplashActivity;
import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.model.FeatureConfig;
import com.brinotia.base.util.JsonUtils;
import com.brinotia.base.util.UUIDUtils;
import com.brinotia.bestidiom.data.Config;
import com.brinotia.bestidiom.database.UserInfoDAO;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.model.response.ExtraProperty;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.game.common.util.OgSharedFileUtil;
import com.brinotia.game.ogidiomxxx.data.XxxInfoDAO;
import com.brinotia.game.ogidiomxxx.model.IdiomXxxLevel;

import java.util.List;
import java.util.Map;

public class LoadingActivity extends BaseSplashActivity {

    protected void startLoading() {
        super.startLoading();
        initStateInfo();
    }


    private void initStateInfo() {
        UserInfoDAO userInfoDAO = UserInfoDAO.getInstance(getApplicationContext());
        InfoBean userInfo = userInfoDAO.getUserInfo();
        // No stored user means a first run, so preprocessing gets the installation id and the
        // level lookup below is skipped.
        if (userInfo == null) {
            SyncDataService.getInstance().preProcessing(LoadingActivity.this,
                    UUIDUtils.getInstallationId(getApplicationContext()));
        } else {
            int id = OgSharedFileUtil.getValue(getApplicationContext(), "KEY_IDIOM_XXX_LD", Integer.class, 0);
            // A missing key reads as 0 and triggers the lookup. Once a level is found, its id is
            // saved and later starts skip the query. When no level matches, nothing is saved and
            // the lookup runs again next time.
            if (id <= 0) {
                int grade = SyncDataService.getInstance().getInfoBean(getApplicationContext()).getGrade();
                int levelNum = SyncDataService.getInstance().getInfoBean(getApplicationContext()).getLevel();
                XxxInfoDAO xxxInfoDAO = new XxxInfoDAO();
                IdiomXxxLevel level = xxxInfoDAO.getIdiomByGradeLevel(getApplicationContext(), grade, levelNum);
                if (level != null) {
                    id = level.getId();
                    OgSharedFileUtil.saveValue(getApplicationContext(), "KEY_IDIOM_XXX_LD", id);
                }
            }
        }
    }


    protected void jumpToMain() {
        Intent intent = new Intent(LoadingActivity.this, MainTabActivity.class);
        startActivity(intent);
    }

    @Override
    public void processFeature(List<FeatureConfig> featureConfigs) {
        for (FeatureConfig config : featureConfigs) {
            String feature = config.getFeature();
            // Only "test" has an effect, and it sets Config.testMode to true; "more" and unknown
            // names are passed over.
            if ("more".equals(feature)) {
                continue;
            } else if ("test".equals(feature)) {
                Config.testMode = true;
            }
        }
    }

    @Override
    public void processExtra(Map<String, Object> result) {
        if (result != null && result.size() > 0) {
            // The map is serialised once so the same JSON can be stored for later starts and
            // parsed into ExtraProperty. A null or empty map leaves both the preference and
            // Config.extras unchanged.
            String extraJson = JsonUtils.GSON.toJson(result);
            SharedPreferenceUtil.saveValue(getApplicationContext(), "key_extra_property", extraJson);
            Config.extras = JsonUtils.GSON.fromJson(extraJson, ExtraProperty.class);
        }
    }
}
