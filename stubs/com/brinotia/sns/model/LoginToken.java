// Stand-in for the maker's sns module (com.brinotia.sns.model.LoginToken).
package com.brinotia.sns.model;

public class LoginToken {
    private final String account;

    public LoginToken(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    /** The account's id across apps: its name. */
    public String getUnionid() {
        return new LoginUser(account).getUnionid();
    }
}
