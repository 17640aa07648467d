/*
 * Home screen with entries to the games and features, a daily check-in prompt, an unread-message
 * badge and a reward balloon tied to a video ad. A Handler drives setup and the balloon. onCreate
 * posts an init message, which opens the DAO and may show the check-in dialog. It also posts an
 * ad-check message that re-posts itself every 60 seconds and shows the balloon whenever the video
 * ad is ready. Each onResume fetches new notification events, applies gold rewards and message
 * bans from them, and refreshes the badge. Tapping the balloon offers the video and hides the
 * balloon.
 */
package com.brinotia.bestidiom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.component.AiwordDialog;
import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.BaseDateUtil;
import com.brinotia.base.util.L;
import com.brinotia.base.util.PermissionUtils;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.data.Config;
import com.brinotia.bestidiom.database.UserInfoDAO;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.bestidiom.utils.SignUtil;
import com.brinotia.bestidiom.view.CheckInDayDialogUtil;
import com.brinotia.bestidiom.view.FlyImage;
import com.brinotia.bestidiom.view.helper.DialogMessage;
import com.brinotia.game.common.activity.MakeMoneyActivity;
import com.brinotia.game.common.activity.RankActivity;
import com.brinotia.game.online.activity.OnlineMainActivity;
import com.brinotia.notification.db.NotificationEventDAO;
import com.brinotia.notification.model.NotificationEvent;
import com.brinotia.read.activity.ReadListActivity;
import com.brinotia.timeline.activity.TimelineMessageMainActivity;
import com.brinotia.timeline.api.TimelineInterface;
import com.brinotia.timeline.api.TimelineUtils;

import java.util.Date;
import java.util.List;

/**
 * 成语填字首页
 */
public class MainActivity extends MyBaseActivity implements View.OnClickListener {

    private final String tag = MainActivity.class.getSimpleName();

    /**
     * Opened in initData and closed in onDestroy.
     */
    private UserInfoDAO userInfoDAO;
    private FlyImage flyImage;
    private int screenWidth;

    /**
     * Its value differs from the balloon and ad-check codes at the end of the class, so each
     * message reaches exactly one branch of the handler.
     */
    private final static int WHAT_INITDATA = 1001;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Posting instead of calling initData directly defers the DAO setup and the check-in
        // dialog until onCreate has returned.
        handler.sendEmptyMessage(WHAT_INITDATA);
        SignUtil.checkAppSign(activity);
        // Starts the self-repeating ad check; onDestroy removes it.
        handler.sendEmptyMessage(WHAT_CHECK_ADLOAD);
        PermissionUtils.normalRequestPermission(this, PERMISSIONS, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.d(tag, tag + " onResume***********");
        // Running on every resume keeps the badge current after returning from other screens.
        requestMessageCount();
    }

    private void requestMessageCount() {
        InfoBean bean = SyncDataService.getInstance().getInfoBean(getApplicationContext());
        TimelineInterface service = TimelineUtils.buildTimelineServer().create(TimelineInterface.class);
        final NotificationEventDAO dao = NotificationEventDAO.getInstance(getApplicationContext());
        // Only events newer than the latest stored search time are requested. They are saved
        // before processing, so the unread count read afterwards includes them.
        service.fetchLatestEvent(bean.getDeviceId(), dao.findMaxSearchTime())
                .enqueue(new AiwordCallback<BaseResponse<List<NotificationEvent>>>() {
            @Override
            public void onSuccess(BaseResponse<List<NotificationEvent>> response) {
                dao.saveNotificationList(response.getResult());
                processNotification(response.getResult());
                refreshMessageCount();
            }
        });
    }

    private void processNotification(List<NotificationEvent> result) {
        // Types other than the three cases below fall through with no effect.
        for (NotificationEvent notificationEvent : result) {
            String type = notificationEvent.getNotificationType();
            switch (type) {
                // A gold reward adds its amount through changeGold; an event without a reward
                // model changes nothing.
                case "REWARD_GOLD":
                    NotificationEvent.RewardModel reward = notificationEvent.getReward();
                    if (reward != null) {
                        SyncDataService.getInstance().changeGold(reward.getAmount());
                    }
                    break;
                case "MSG_FORBIDDEN":
                    InfoBean infoBean = SyncDataService.getInstance().getInfoBean(getApplicationContext());
                    // A ban puts "MSG" in front of any stored roles, so "X" becomes "MSGX", and
                    // saves the bean.
                    String roles = "MSG";
                    if (!StringUtil.isEmpty(infoBean.getForbiddenRoles())) {
                        roles = roles + infoBean.getForbiddenRoles();
                    }
                    infoBean.setForbiddenRoles(roles);
                    SyncDataService.getInstance().updateUserInfo(getApplicationContext(), infoBean);
                    break;
                case "MSG_ALLOW":
                    infoBean = SyncDataService.getInstance().getInfoBean(getApplicationContext());
                    // Lifting a ban removes every "MSG" from the roles, so "MSGX" goes back to
                    // "X". It saves only when isForbidden("MSG") reports a ban.
                    if (infoBean.isForbidden("MSG")) {
                        infoBean.setForbiddenRoles(infoBean.getForbiddenRoles().replace("MSG", ""));
                        SyncDataService.getInstance().updateUserInfo(getApplicationContext(), infoBean);
                    }
                    break;
            }
        }
    }

    private void refreshMessageCount() {
        TextView textView = findViewById(R.id.tv_message_amount);
        // The badge view may be missing from the layout; then nothing is shown.
        if (textView == null) {
            return;
        }
        final NotificationEventDAO dao = NotificationEventDAO.getInstance(MainActivity.this);
        int count = dao.findUnreadNotificationEventsAmount();
        // A count of zero hides the badge instead of showing "0".
        if (count != 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    protected void onPause() {
        super.onPause();
        L.e(TAG + " NewVideoAdManager Main  onPause**********");
        // flyImage is assigned in initView during onCreate, so it is set by the time any pause
        // happens.
        flyImage.stop();
    }

    private void initView() {
        L.d(tag, tag + " initView***********");
        screenWidth = AppUtils.getScreenWidth(activity);

        flyImage = findViewById(R.id.img_fly);
        flyImage.setOnClickListener(this);
    }

    private void initData() {
        userInfoDAO = UserInfoDAO.getInstance(activity);
        // The balloon starts hidden and appears only after an ad check finds a video ready.
        flyImage.setVisibility(View.INVISIBLE);

        //查看签到
        getCheckInDayGold();

    }

    private void getCheckInDayGold() {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(activity);
        if (null != infoBean) {
            String lastLoginDay = infoBean.getLastLoginDay();
            // Check-in is due when no last login day is stored, or when today's formatted date
            // sorts after it. That string comparison relies on BaseDateUtil's format sorting in
            // date order.
            if (null == lastLoginDay || TextUtils.isEmpty(lastLoginDay) || BaseDateUtil.getSimpleDateFormat(new Date()).compareTo(lastLoginDay) > 0) {
                CheckInDayDialogUtil.getInstance().showCheckInDayDialog(activity, infoBean, new CheckInDayDialogUtil.CheckInDayDialogBtnOnClickListener() {

                    @Override
                    public void onDone(DialogMessage msg, int count, int gold) {
                        ToastUtil.showSystemToast(MainActivity.this, "领取成功~", Toast.LENGTH_SHORT);
                        InfoBean bean = SyncDataService.getInstance().getInfoBean(activity);
                        bean.setLastLoginDay(BaseDateUtil.getSimpleDateFormat(new Date()));
                        bean.setContinueLoginDay(count);
                        SyncDataService.getInstance().updateUserInfo(activity, bean);
                        SyncDataService.getInstance().changeGold(gold);
                        ((CheckInDayDialogUtil.CheckInDayDialog) msg.dialogInterface).dismiss();
                    }
                });
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // initData runs from a posted message, so the DAO may still be null if the screen closes
        // first.
        if (userInfoDAO != null) {
            userInfoDAO.closeDB();
            userInfoDAO = null;
        }
        // Removing the pending ad check stops the 60-second loop from outliving the screen.
        handler.removeMessages(WHAT_CHECK_ADLOAD);
    }

    /************** View Listener **************/
    long currentTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // The first press, or a press more than 2000 ms after the last, only shows a hint and
            // records the time. Presses at 0 and 1500 ms quit the app. Presses at 0 and 2500 ms
            // make the second press count as a new first press.
            if (now - currentTime > 2000) {
                ToastUtil.showSystemToast(this, "连续点击两次退出", Toast.LENGTH_SHORT);
                currentTime = System.currentTimeMillis();
                return true;
            } else {
                // Background music and its service are stopped first, because System.exit ends the
                // process at once.
                BgMusicPlayUtil.destoryPlayer(activity);
                BgMusicPlayUtil.destoryPlayServer(activity);
                System.exit(0);
                currentTime = 0;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showWrite(View view) {
        startToActivity(TimelineMessageMainActivity.class);
    }

    public void showOnlineGame(View view) {
        startToActivity(OnlineMainActivity.class);
    }

    public void showRead(View view) {
        startToActivity(ReadListActivity.class);
    }

    public void showRank(View view) {
        Intent intent = new Intent(MainActivity.this, RankActivity.class);
        startActivity(intent);
    }

    public void showMoreGame(View view) {
        // Records that the other-games list has been opened.
        SharedPreferenceUtil.saveValue(activity, "key_is_play_more", true);
        Intent intent = new Intent(MainActivity.this, OtherGameListActivity.class);
        startActivity(intent);
    }

    public void showDictionary(View view) {
        Intent intent = new Intent(this, DictionaryMainActivity.class);
        startActivity(intent);
    }

    public void showMoney(View view) {
        Intent intent = new Intent(activity, MakeMoneyActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MakeMoneyActivity in the task and
        // finishes the activities above it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void showSetting(View view) {
        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
        startActivity(intent);
    }

    public void showIdiomxxx(View view) {
        Intent intent = new Intent(MainActivity.this, BestidiomXxxLevelActivity.class);
        startActivity(intent);
    }

    public void showGuessIdiom(View view) {
        Intent intent = new Intent(MainActivity.this, BestidiomGuessLevelActivity.class);
        startActivity(intent);
    }

    public void showIdiomChain(View view) {
        Intent intent = new Intent(MainActivity.this, BestidiomChainLevelActivity.class);
        startActivity(intent);
    }

    public void showIdiomppp(View view) {
        Intent intent = new Intent(MainActivity.this, BestidiomPPPLevelActivity.class);
        startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_fly:
                // The quoted range runs from baloonMoney to twice that value, so 50 shows
                // "50~100". The actual amount is not decided here.
                String msg = "观看视频可获得随机金币！"
                        + "\n数值为：" + Config.getExtras().baloonMoney + "~" + (Config.getExtras().baloonMoney + Config.getExtras().baloonMoney) +
                        "金币。";
                AiwordDialog.showDialog(activity, getString(R.string.dialog_title),
                        msg, getString(R.string.system_ok),
                        getString(R.string.system_cancel), null,
                        new AiwordDialog.DialogListener() {
                            @Override
                            public void submit() {
                                // Confirming plays the video and hides the balloon right away.
                                // Cancelling leaves the balloon visible for another try.
                                videoManager.show();
                                handler.sendEmptyMessage(WHAT_REMOVE_BALOON);
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void check(boolean isCheck) {

                            }
                        });
                break;
        }
    }

    /**
     * Created while the activity is constructed, so it uses the main thread's Looper and every
     * branch can update views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_INITDATA) {
                initData();
            } else if (msg.what == WHAT_INIT_BALOON) {
                flyImage.setVisibility(View.VISIBLE);
            } else if (msg.what == WHAT_REMOVE_BALOON) {
                flyImage.setVisibility(View.INVISIBLE);
            } else if (msg.what == WHAT_CHECK_ADLOAD) {
                // When a video is ready, the ad check shows the balloon. It then clears any
                // pending check and schedules the next one in 60000 ms, so at most one check is
                // queued at a time.
                L.d(TAG + " WHAT_CHECK_ADLOAD isAdLoaded=" + videoManager.isReady());
                if (videoManager.isReady()) {
                    doOnAdShowReady();
                }
                handler.removeMessages(WHAT_CHECK_ADLOAD);
                Message msg2 = Message.obtain();
                msg2.what = WHAT_CHECK_ADLOAD;
                handler.sendMessageDelayed(msg2, 60000);
            }
        }

    };

    /**
     * Balloon and ad-check codes, kept apart from WHAT_INITDATA so the handler's branches never
     * overlap.
     */
    private static final int WHAT_INIT_BALOON = 10005;
    private static final int WHAT_REMOVE_BALOON = 10006;
    private static final int WHAT_CHECK_ADLOAD = 10009;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; no request code is handled here.
        L.i("onActivityResult : requestCode -> " + requestCode + " resultCode -> " + resultCode);
    }


    private void doOnAdShowReady() {
        // Routed through the handler so showing the balloon goes through the same queue as hiding
        // it.
        handler.sendEmptyMessage(WHAT_INIT_BALOON);
    }
}
