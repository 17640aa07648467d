// Stand-in for the maker's base module (com.brinotia.base.base.BaseSplashActivity): the splash
// screen that loads the app's remote feature list and extras before the main screen.
package com.brinotia.base.base;

import android.os.Bundle;

import com.brinotia.GameApplication;
import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.api.AppConfigInterface;
import com.brinotia.base.config.BaseUrlConfig;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.model.FeatureConfig;

import java.util.List;
import java.util.Map;

public abstract class BaseSplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startLoading();
    }

    /** Features first, then extras; a failed call hands on nothing and the app starts anyway. */
    protected void startLoading() {
        AppConfigInterface api = BaseUrlConfig.buildRankServer().create(AppConfigInterface.class);
        String key = GameApplication.getInstance().getKey();
        api.getFeatures(key).enqueue(new AiwordCallback<BaseResponse<List<FeatureConfig>>>() {
            @Override
            public void onSuccess(BaseResponse<List<FeatureConfig>> response) {
                if (response.getResult() != null) {
                    processFeature(response.getResult());
                }
                loadExtras(api, key);
            }

            @Override
            public void onFailed(String error) {
                loadExtras(api, key);
            }
        });
    }

    private void loadExtras(AppConfigInterface api, String key) {
        api.getExtras(key).enqueue(new AiwordCallback<BaseResponse<Map<String, Object>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, Object>> response) {
                processExtra(response.getResult());
                done();
            }

            @Override
            public void onFailed(String error) {
                done();
            }
        });
    }

    private void done() {
        jumpToMain();
        finish();
    }

    protected abstract void jumpToMain();

    public abstract void processFeature(List<FeatureConfig> featureConfigs);

    public abstract void processExtra(Map<String, Object> result);
}
