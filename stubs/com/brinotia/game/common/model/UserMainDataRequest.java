// Stand-in for the maker's game module (com.brinotia.game.common.model.UserMainDataRequest): the
// user's profile, as sent to the server.
package com.brinotia.game.common.model;

public class UserMainDataRequest {
    private String deviceId;
    private int version;
    private String avatar;
    private String nickName;
    private String comment;
    private int continueLoginDay;
    private String lastLoginDay;
    private String unionId;
    private int renameCount;
    private String telNumber;
    private String deviceName;
    private int systemVersion;
    private int sex;
    private String cityId;
    private String identifier;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContinueLoginDay(int continueLoginDay) {
        this.continueLoginDay = continueLoginDay;
    }

    public void setLastLoginDay(String lastLoginDay) {
        this.lastLoginDay = lastLoginDay;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setRenameCount(int renameCount) {
        this.renameCount = renameCount;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSystemVersion(int systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
