/*
 * Works out the daily check-in streak and its gold, and shows a dialog with both.
 * showCheckInDayDialog gets the streak from continueDay using the InfoBean's last login day and
 * streak count, prices it with goldOfDay and opens CheckInDayDialog. The dialog's button passes
 * the listener the dialog, wrapped in a DialogMessage, together with the count and the gold.
 * Saving the new streak and adding the gold are left to the listener.
 */
package com.brinotia.bestidiom.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.brinotia.base.util.BaseDateUtil;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.data.Config;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.view.helper.DialogMessage;

import java.util.Date;

/**
 * The daily check-in: a streak of days in a row and its gold.
 */
public class CheckInDayDialogUtil {
    /**
     * Lazily created singleton; getInstance is synchronized so two threads cannot each create one.
     */
    private static CheckInDayDialogUtil instance;

    public interface CheckInDayDialogBtnOnClickListener {
        void onDone(DialogMessage msg, int count, int gold);
    }

    public static synchronized CheckInDayDialogUtil getInstance() {
        if (instance == null) {
            instance = new CheckInDayDialogUtil();
        }
        return instance;
    }

    public void showCheckInDayDialog(Activity activity, InfoBean infoBean, CheckInDayDialogBtnOnClickListener listener) {
        int count = continueDay(infoBean, new Date());
        new CheckInDayDialog(activity, count, goldOfDay(count), listener).show();
    }

    /** Checked in yesterday: the streak goes on; otherwise it starts again at 1. */
    public static int continueDay(InfoBean infoBean, Date today) {
        // Yesterday is today minus exactly 24 hours, formatted by BaseDateUtil and compared with
        // the stored last login day; for example, a stored yesterday with continueLoginDay 3 gives
        // 4, and any other day gives 1.
        String yesterday = BaseDateUtil.getSimpleDateFormat(new Date(today.getTime() - 24L * 3600 * 1000));
        return yesterday.equals(infoBean.getLastLoginDay()) ? infoBean.getContinueLoginDay() + 1 : 1;
    }

    /** Day 5 and on all give the day-5 gold. */
    public static int goldOfDay(int day) {
        // For example, day 7 gets GOLD_CONTINUE_DAY_5; a day of 0 or below would too, since only
        // days 1 to 4 have their own case.
        switch (day) {
            case 1:
                return Config.GOLD_CONTINUE_DAY_1;
            case 2:
                return Config.GOLD_CONTINUE_DAY_2;
            case 3:
                return Config.GOLD_CONTINUE_DAY_3;
            case 4:
                return Config.GOLD_CONTINUE_DAY_4;
            default:
                return Config.GOLD_CONTINUE_DAY_5;
        }
    }

    public static class CheckInDayDialog extends Dialog {
        private final int count;
        private final int gold;
        private final CheckInDayDialogBtnOnClickListener listener;

        CheckInDayDialog(Activity activity, int count, int gold, CheckInDayDialogBtnOnClickListener listener) {
            super(activity);
            this.count = count;
            this.gold = gold;
            this.listener = listener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitle("每日签到");
            // Back or an outside tap cannot dismiss it; closing it is left to the listener, which
            // receives the dialog in msg.dialogInterface.
            setCancelable(false);
            setContentView(R.layout.dialog_check_in);
            ((TextView) findViewById(R.id.tv_check_in_day)).setText("已连续签到" + count + "天");
            ((TextView) findViewById(R.id.tv_check_in_gold)).setText("+" + gold + "金币");
            findViewById(R.id.btn_check_in).setOnClickListener(v -> {
                DialogMessage msg = new DialogMessage();
                msg.dialogInterface = this;
                listener.onDone(msg, count, gold);
            });
        }
    }
}
