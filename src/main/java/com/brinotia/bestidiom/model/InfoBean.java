/*
 * Carries one user's saved progress and profile on top of the fields inherited from UserMetaData:
 * level counters for several modes, login-streak data, device and version details, a rank and an
 * attached OtherGameModel. The KEY_ constants and TABLE name the string keys for these values;
 * TABLE holds the same "info" string as TimeInfo.TABLE. clone builds a new instance field by field
 * through setters rather than calling super.clone, so the result is a shallow copy.
 */
package com.brinotia.bestidiom.model;

import com.brinotia.base.model.UserMetaData;
import com.brinotia.game.common.model.OtherGameModel;

import java.io.Serializable;

public class InfoBean extends UserMetaData implements Serializable {
    public static final String TABLE = "info";

    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_GRADE = "grade";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_NORMAL_CHAIN_LEVEL = "normalChainLevel";
    /**
     * KEY_LAST_DAY and KEY_CONTINUE_DAY map to "lastDay" and "continueDay", not to the field names
     * lastLoginDay and continueLoginDay, so a key cannot be derived from its field name.
     */
    public static final String KEY_LAST_DAY = "lastDay";
    public static final String KEY_CONTINUE_DAY = "continueDay";
    public static final String KEY_VERSION = "version";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_GOLD_ALL = "goldAll";
    public static final String KEY_RENAME = "rename";
    public static final String KEY_GUESS_IDIOM_LEVEL = "guessIdiomLevel";
    public static final String KEY_GUESS_IDIOM_SUBLEVEL = "guessIdiomSubLevel";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_PPP_LEVEL = "pppLevel";
    public static final String KEY_COMMENT = "comment";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_UNIONID = "unionid";

    /**
     * These progress counters start at 1, while guessIdiomSubLevel below defaults to 0, so a fresh
     * bean sits at the first stage of each mode.
     */
    private int grade = 1;//关
    private int level = 1;//小关
    private int pppLevel = 1;
    private int normalChainLevel = 1;

    private int guessIdiomLevel = 1;
    private int guessIdiomSubLevel;

    /**
     * continueLoginDay starts at 1 and lastLoginDay stays null until set; nothing in this class
     * updates one from the other.
     */
    private int continueLoginDay = 1;
    private String lastLoginDay;

    /*** 1表示修改过一次*/
    private int rename;

    /*** 游戏版本*/
    private String version;
    /*** 手机类型*/
    private String device;
    /**
     * phoneNumber and systemVersion have no KEY_ constant of their own, unlike version and device.
     */
    private String phoneNumber;
    /*** 系统版本*/
    private String systemVersion;
    /**
     * rank defaults to 0 and gameInfo to null, and only their setters change them.
     */
    private int rank;
    private OtherGameModel gameInfo;


    /**
     * 复制
     */
    @Override
    public InfoBean clone() {
        InfoBean bean = new InfoBean();
        bean.setGrade(grade);
        bean.setVersion(version);
        bean.setGold(gold);
        bean.setNormalChainLevel(normalChainLevel);
        bean.setContinueLoginDay(continueLoginDay);
        bean.setDevice(device);
        bean.setGuessIdiomLevel(guessIdiomLevel);
        bean.setGuessIdiomSubLevel(guessIdiomSubLevel);
        bean.setLastLoginDay(lastLoginDay);
        bean.setNickName(nickName);
        bean.setLevel(level);
        bean.setPhoneNumber(phoneNumber);
        bean.setRank(rank);
        bean.setRename(rename);
        bean.setSystemVersion(systemVersion);
        bean.setDeviceId(deviceId);
        bean.setPppLevel(pppLevel);
        bean.setComment(comment);
        bean.setAvatar(avatar);
        return bean;
    }

    /**
     * These overrides read and write the inherited gold field directly, with no bounds checks.
     */
    @Override
    public int getGold() {
        return gold;
    }

    @Override
    public void setGold(int gold) {
        this.gold = gold;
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

    public int getNormalChainLevel() {
        return normalChainLevel;
    }

    public void setNormalChainLevel(int normalChainLevel) {
        this.normalChainLevel = normalChainLevel;
    }

    public int getGuessIdiomLevel() {
        return guessIdiomLevel;
    }

    public void setGuessIdiomLevel(int guessIdiomLevel) {
        this.guessIdiomLevel = guessIdiomLevel;
    }

    public int getGuessIdiomSubLevel() {
        return guessIdiomSubLevel;
    }

    public void setGuessIdiomSubLevel(int guessIdiomSubLevel) {
        this.guessIdiomSubLevel = guessIdiomSubLevel;
    }

    public String getLastLoginDay() {
        return lastLoginDay;
    }

    public void setLastLoginDay(String lastLoginDay) {
        this.lastLoginDay = lastLoginDay;
    }

    public int getContinueLoginDay() {
        return continueLoginDay;
    }

    public void setContinueLoginDay(int continueLoginDay) {
        this.continueLoginDay = continueLoginDay;
    }

    public int getRename() {
        return rename;
    }

    public void setRename(int rename) {
        this.rename = rename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPppLevel() {
        return pppLevel;
    }

    public void setPppLevel(int pppLevel) {
        this.pppLevel = pppLevel;
    }

    public OtherGameModel getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(OtherGameModel gameInfo) {
        this.gameInfo = gameInfo;
    }
}
