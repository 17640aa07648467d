// Stand-in for the maker's sns module (com.brinotia.sns.LoginListener).
package com.brinotia.sns;

import com.brinotia.sns.model.LoginToken;

public interface LoginListener {
    void onSuccess(LoginToken token);

    void onError(String message);
}
