/*
 * Runs the settings screen: a user header with avatar, name and gold, three toggles for background
 * music, tip sounds and the pay dialog, and links to account, feedback, about and share. Each
 * toggle flips its stored flag, and initSetting then re-reads all three flags into the icons'
 * selected state, so the icons follow storage rather than click history. Turning music on starts
 * PlayerService and asks for playback through a delayed handler message. handleMsg also receives
 * the user refresh signal.
 */
package com.brinotia.bestidiom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.base.activity.FeedbackActivity;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.player.PlayerService;
import com.brinotia.base.player.WarningToneUtil;
import com.brinotia.base.util.GlideUtils;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.net.BaseHttpUtil;
import com.brinotia.base.util.setting.BaseAppSetUtil;
import com.brinotia.bestidiom.MyApplication;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.bestidiom.utils.LoginUtils;
import com.brinotia.user.activity.AccountSettingActivity;

/**
 * 设置界面
 */
public class SettingActivity extends MyBaseActivity {

    /**
     * Message code posted 1000 ms after PlayerService is started; handleMsg turns it into a
     * playback call.
     */
    public static final int WHAT_PLAY_BGMUSIC = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUser();
        initSetting();
        setHeaderText("设置");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    /**
     * An empty unionId counts as not logged in, which shows the default avatar and a login prompt.
     * This runs again in onResume, on message LoginUtils.REFRESH_USER and on result 10011, so it
     * picks up changes made on other screens.
     */
    private void initUser() {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(getApplicationContext());
        TextView userNameTv = (TextView) findViewById(R.id.tv_user_name);
        TextView userGoldTv = (TextView) findViewById(R.id.tv_user_gold);
        // Gold is written before the login check, so it shows for logged-out users too.
        userGoldTv.setText(String.valueOf(infoBean.getGold()));
        // 判断是否已经登录
        if (StringUtil.isEmpty(infoBean.getUnionId())) {
            GlideUtils.setCircleImage(getApplicationContext(), (ImageView) findViewById(R.id.iv_user_avatar),"",R.drawable.icon_head_default4);
            userNameTv.setText("点击登录");
        } else {
            GlideUtils.setCircleImage(getApplicationContext(), (ImageView) findViewById(R.id.iv_user_avatar),infoBean.getAvatar(),R.drawable.icon_head_default4);
            userNameTv.setText(infoBean.getNickName());
        }
    }

    public void changeMusic(View view) {
        doMusicItemOnClick();
        // Redraws all three icons from storage, so the music icon matches the value
        // doMusicItemOnClick just saved.
        initSetting();
    }
    public void changeEffort(View view) {
        doTipItemOnClick();
        initSetting();
    }
    public void showConsume(View view) {
        // Reads the stored flag and saves its opposite, so true becomes false; initSetting then
        // redraws the icon.
        boolean enable = !BaseAppSetUtil.isShowPayDialog(activity);
        BaseAppSetUtil.updateShowPayDialog(activity,enable);
        initSetting();
    }
    public void showFeedback(View view) {
        startToActivity(FeedbackActivity.class);
    }
    public void showAbout(View view) {
        startToActivity(AboutUsActivity.class);
    }

    private void initSetting() {
        // Each icon's selected state mirrors its stored preference, so a layout selector can show
        // it as on or off.
        findViewById(R.id.iv_state_music).setSelected(BgMusicPlayUtil.isBgMusicAble(getApplicationContext()));
        findViewById(R.id.iv_state_effort).setSelected(WarningToneUtil.isTipMusicAble(getApplicationContext()));
        findViewById(R.id.iv_state_consume).setSelected(BaseAppSetUtil.isShowPayDialog(getApplicationContext()));
    }

    public void showLogin(View view) {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(getApplicationContext());
        // Login here is decided by isLoggin, while initUser decides by whether unionId is empty.
        if (infoBean.isLoggin()) {
            startToActivity(AccountSettingActivity.class);
        } else {
            MyApplication.getInstance().showLoginBinding(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUser();
    }

    private void doMusicItemOnClick() {
        boolean isAble = BgMusicPlayUtil.isBgMusicAble(activity);
        // isAble keeps the old state, so in the branches below false means "just switched on".
        BgMusicPlayUtil.setBgMusicEnable(activity, !isAble);
        // 启动PlayerService服务
        if (!isAble) {
            startService(new Intent(getApplicationContext(), PlayerService.class));
            // startService returns before the service is running; playback is requested 1000 ms
            // later through the handler instead of being called right here.
            handler.sendEmptyMessageDelayed(WHAT_PLAY_BGMUSIC, 1000);
        }
        if (isAble) {
            ToastUtil.showSystemLongToast(activity, "您已关闭背景音乐");
        } else {
            ToastUtil.showSystemLongToast(activity, "背景音乐已开启");
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Message codes other than these two are ignored.
        switch (msg.what) {
            case WHAT_PLAY_BGMUSIC:
                BgMusicPlayUtil.playDefaultBgMusic(activity);
                break;
            case LoginUtils.REFRESH_USER:
                initUser();
                break;
        }
    }

    private void doTipItemOnClick() {
        boolean isAble = WarningToneUtil.isTipMusicAble(activity);
        // Tip sounds toggle without a toast; changeEffort redraws the icon afterwards.
        WarningToneUtil.setTipMusicEnable(activity, !isAble);
    }

    public void shareApp(View view) {
        // When offline, only the tip dialog appears and no share dialog opens.
        if(!BaseHttpUtil.isNetConnected(activity)){
            AiwordDialog.showTipDialog(activity,"网络错误","您的网络已去打酱油了，无法分享和获取赠送金币，请先联网重试！");
            return;
        }
        ShareDialog shareDialog = new ShareDialog(activity,getResources().getString(R.string.share_default_content));
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not read, so a cancelled return with this request code also
        // redraws the header.
        if(requestCode == 10011) {
            initUser();
        }
    }
}
