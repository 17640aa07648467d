/*
 * Records a player's result for one grade and level: a time value, two int flags for save and
 * share, and the owning userId. TABLE is the same "info" string as InfoBean.TABLE.
 */
package com.brinotia.bestidiom.model;

import com.brinotia.bestidiom.model.request.BaseBody;

import java.io.Serializable;

public class TimeInfo extends BaseBody implements Serializable{
    public static final String TABLE = "info";

    public static final String KEY_GRADE = "grade";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_TIME = "time";
    /**
     * The flag keys use underscores, "is_save" and "is_share", while the fields are camel case.
     */
    public static final String KEY_IS_SAVE = "is_save";
    public static final String KEY_IS_SHARE = "is_share";

    private int grade;//关
    private int level;//小关
    private int time;
    private int isSave;
    private int isShare;

    private String userId;

    /**
     * Leaves every int at 0 and userId null, so all values must come from the setters.
     */
    public TimeInfo(){}
    /**
     * The parameters come in the order grade, level, time, isSave, isShare, so the save flag
     * precedes the share flag; userId is not set here and stays null.
     */
    public TimeInfo(int grade, int level,int time,int isSave ,int isShare ){
        this.grade = grade;
        this.level = level;
        this.time = time;
        this.isSave = isSave;
        this.isShare = isShare;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsSave() {
        return isSave;
    }

    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints isShare before isSave, the reverse of the constructor's parameter order.
        return "TimeInfo{" +
                "grade=" + grade +
                ", level=" + level +
                ", time=" + time +
                ", isShare=" + isShare +
                ", isSave=" + isSave +
                ", userId='" + userId + '\'' +
                '}';
    }
}
