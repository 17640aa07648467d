/*
 * Profile tab showing the user's avatar and nickname plus a badge with the count of unread
 * notifications. Both refresh methods are public, so other code can call them again after the user
 * data or notifications change. Each pulls its data from a singleton: SyncDataService for the
 * profile, NotificationEventDAO for the count.
 */
package com.brinotia.bestidiom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.base.util.GlideUtils;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.notification.db.NotificationEventDAO;

public class MineFragment extends BaseTabFragment {
    private TextView tvMessageCount, tvMessageNotifier;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bestidiom_fragment_mine, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The badge views are found through the activity and cached in fields; refreshMessageCount
        // depends on them being set here.
        tvMessageNotifier = getActivity().findViewById(R.id.tv_message_notification);
        tvMessageCount = getActivity().findViewById(R.id.tv_message_amount);
        refreshUser();
        refreshMessageCount();
    }

    public void refreshUser() {
        // userInfo is dereferenced without a null check, so getInfoBean must return an object.
        InfoBean userInfo = SyncDataService.getInstance().getInfoBean(getActivity());

        // Uses getView(), so this method only works while the fragment's view exists.
        ImageView ivUserAvatar = getView().findViewById(R.id.iv_user_avatar);
        // A null or failed avatar source falls back to the default head drawable passed here.
        GlideUtils.setCircleImage(getActivity(), ivUserAvatar, userInfo.getAvatar(), R.drawable.icon_head_default4);
        TextView tvUserNickName = getView().findViewById(R.id.tv_user_nickname);
        tvUserNickName.setText(userInfo.getNickName());
    }

    public void refreshMessageCount() {
        // Returns early if the badge view has not been looked up yet or is missing from the
        // layout, so it is safe to call before onActivityCreated.
        if (null == tvMessageCount) {
            return;
        }
        NotificationEventDAO dao = NotificationEventDAO.getInstance(getContext());
        int amount = dao.findUnreadNotificationEventsAmount();
        // A count of 0 hides both the number and the notifier. Any other value, for example 3,
        // shows the text "3" and the notifier.
        if (amount != 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            tvMessageCount.setText(String.valueOf(amount));
            if (null != tvMessageNotifier) {
                tvMessageNotifier.setVisibility(View.VISIBLE);
            }
        } else {
            tvMessageCount.setVisibility(View.GONE);
            if (null != tvMessageNotifier) {
                tvMessageNotifier.setVisibility(View.GONE);
            }
        }
    }
}
