// Stand-in for the maker's sns module (com.brinotia.sns.model.LoginUser): the profile of a
// signed-in account, made from "name" or "name/city".
package com.brinotia.sns.model;

public class LoginUser {
    private final String nickname;
    private final String city;

    public LoginUser(String account) {
        int slash = account.indexOf('/');
        nickname = slash < 0 ? account : account.substring(0, slash);
        city = slash < 0 ? null : account.substring(slash + 1);
    }

    public String getUnionid() {
        return nickname;
    }

    public String getNickname() {
        return nickname;
    }

    /** Not told by the stand-in: 0, unknown. */
    public int getSex() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    /** The stand-in has no avatar. */
    public String getHeadimgurl() {
        return "";
    }
}
