// Stand-in for the maker's notification module (com.brinotia.notification.model.NotificationEvent):
// an event the server sends a device (a gold reward, a message ban or its lifting).
package com.brinotia.notification.model;

public class NotificationEvent {
    public static class RewardModel {
        private int amount;

        public int getAmount() {
            return amount;
        }
    }

    private long id;
    private String notificationType;
    private long createTime;
    private RewardModel reward;

    public long getId() {
        return id;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public RewardModel getReward() {
        return reward;
    }
}
