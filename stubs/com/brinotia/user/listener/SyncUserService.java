// Stand-in for the maker's user module (com.brinotia.user.listener.SyncUserService): what the user
// module asks the app to change in its user.
package com.brinotia.user.listener;

import com.brinotia.base.model.UserMetaData;

public interface SyncUserService {
    void deleteLocalUser();

    void syncGameData(String type, int level, int changeAmount);

    void changeMetadata(UserMetaData userMetaData);

    void changeName(String name);

    void changeAvatar(String avatar);

    void changeComment(String comment);

    void changeUnionId(String unionId);

    void changeGold(int changeValue, String source);

    void changeGold(int changeValue);
}
