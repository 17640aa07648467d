/*
 * Opens the local user profile database at schema version 6 and keeps its single info table
 * current. A fresh install gets the full column set from onCreate, so onUpgrade runs only for
 * databases created at an earlier version. Each migration step adds columns through
 * DBUtils.execute.
 */
package com.brinotia.bestidiom.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinotia.base.db.DBUtils;

public class UserInfoDBHelper extends SQLiteOpenHelper {
    private static final String TAG = "UserInfoDBHelper";

    public static final String DATABASE_NAME = "user_info_xxl.db3";

    public UserInfoDBHelper(Context context) {
        // The literal 6 is the schema version; raising it requires a matching new case at the end
        // of onUpgrade.
        super(context, DATABASE_NAME, null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column named rename is wrapped in brackets because RENAME is an SQLite keyword and
        // must be quoted to be used as an identifier.
        db.execSQL("create table info("
                + "id varchar(255), "
                + "goldAll integer, "
                + "grade integer,"
                + "pppLevel integer,"
                + "normalChainLevel integer,"
                + "guessIdiomLevel integer,"
                + "guessIdiomSubLevel integer,"
                + "lastDay varchar(255), "
                + "continueDay integer, "
                + "[rename] integer, "
                + "name varchar(255), "
                + "comment varchar(255), "
                + "avatar varchar(255), "
                + "adminRoles varchar(255), "
                + "forbiddenRoles varchar(255), "
                + "unionid varchar(255), "
                + "userId varchar(255), "
                + "level integer"
                + ")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // cases fall through so every later migration is applied as well
        switch (oldVersion) {
            case 1:
                DBUtils.execute(db, "ALTER table info ADD COLUMN pppLevel integer default 1");
            case 2:
                DBUtils.execute(db, "ALTER table info ADD COLUMN comment varchar(255)");
            case 3:
                DBUtils.execute(db, "ALTER table info ADD COLUMN avatar varchar(255)");
                DBUtils.execute(db, "ALTER table info ADD COLUMN unionid varchar(255)");
            case 4:
                DBUtils.execute(db, "ALTER table info ADD COLUMN userId varchar(255)");
            case 5:
                DBUtils.execute(db, "ALTER table info ADD COLUMN adminRoles varchar(255)");
                DBUtils.execute(db, "ALTER table info ADD COLUMN forbiddenRoles varchar(255)");
                break;
        }
    }

}
