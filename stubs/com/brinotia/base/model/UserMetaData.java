// Stand-in for the maker's base module (com.brinotia.base.model.UserMetaData): the user fields
// the shared modules know.
package com.brinotia.base.model;

import java.io.Serializable;

public class UserMetaData implements Serializable {
    protected int gold;
    protected String nickName;
    protected String deviceId;
    protected String comment;
    protected String avatar;
    private String unionId;
    private int sex;
    private String cityId;
    private String adminRoles;
    private String forbiddenRoles;

    /** Signed in with an account (WeChat or QQ) once a union id is bound. */
    public boolean isLoggin() {
        return unionId != null && !unionId.isEmpty();
    }

    public boolean isForbidden(String role) {
        return forbiddenRoles != null && forbiddenRoles.contains(role);
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAdminRoles() {
        return adminRoles;
    }

    public void setAdminRoles(String adminRoles) {
        this.adminRoles = adminRoles;
    }

    public String getForbiddenRoles() {
        return forbiddenRoles;
    }

    public void setForbiddenRoles(String forbiddenRoles) {
        this.forbiddenRoles = forbiddenRoles;
    }
}
