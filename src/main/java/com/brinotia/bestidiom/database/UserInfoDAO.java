/*
 * Keeps the player profile in the info table of the UserInfoDBHelper database. getUserInfo maps
 * the first row into an InfoBean with gold, grade and levels for several game modes, the login
 * streak, nickname, avatar, ids and roles. Inserts and updates write every field through
 * generateValue, and deleteUser empties the table. Every method that touches the database is
 * synchronized on the shared instance and opens and closes the database each time. updateUserInfo
 * inserts instead when nothing was updated and no row exists.
 */
package com.brinotia.bestidiom.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.db.DBUtils;
import com.brinotia.bestidiom.database.helper.UserInfoDBHelper;
import com.brinotia.bestidiom.model.InfoBean;

/**
 * 用户信息
 *
 */
public class UserInfoDAO {
	
	private static UserInfoDAO instance;
	private UserInfoDBHelper dbHelper;

	public static synchronized UserInfoDAO getInstance(Context context) {
		if (instance == null) {
			instance = new UserInfoDAO(context);
		}
		return instance;
	}

	public UserInfoDAO(Context context) {
		dbHelper = new UserInfoDBHelper(context);
	}
	
	/**
	 * 查询用户信息
	 */
	public synchronized InfoBean getUserInfo() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("info", null, null, null, null,
				null, null);
		InfoBean info = null;
        // Only the first row is read. An empty table returns null.
        if (cursor.moveToNext()) {
        	info = new InfoBean();
        	info.setGold(cursor.getInt(cursor.getColumnIndex("goldAll")));
        	info.setGrade(cursor.getInt(cursor.getColumnIndex("grade")));
        	info.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
        	info.setPppLevel(cursor.getInt(cursor.getColumnIndex("pppLevel")));
        	info.setNormalChainLevel(cursor.getInt(cursor.getColumnIndex("normalChainLevel")));
        	info.setGuessIdiomLevel(cursor.getInt(cursor.getColumnIndex("guessIdiomLevel")));
        	info.setGuessIdiomSubLevel(cursor.getInt(cursor.getColumnIndex("guessIdiomSubLevel")));
        	info.setLastLoginDay(cursor.getString(cursor.getColumnIndex("lastDay")));
        	info.setContinueLoginDay(cursor.getInt(cursor.getColumnIndex("continueDay")));
        	info.setRename(cursor.getInt(cursor.getColumnIndex("rename")));
        	info.setNickName(cursor.getString(cursor.getColumnIndex("name")));
        	info.setComment(cursor.getString(cursor.getColumnIndex("comment")));
        	info.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
        	// The userId column fills deviceId and is read through DBUtils, unlike the other
        	// columns.
        	info.setDeviceId(DBUtils.getString(cursor, "userId"));
        	info.setUnionId(cursor.getString(cursor.getColumnIndex("unionid")));
        	info.setAdminRoles(cursor.getString(cursor.getColumnIndex("adminRoles")));
        	info.setForbiddenRoles(cursor.getString(cursor.getColumnIndex("forbiddenRoles")));
        }
        cursor.close();
        db.close();
		return info;
	}

	/**
	 * 保存用户信息
	 * @param info
	 */
	public synchronized void insertUserInfo(InfoBean info) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if(db != null) {
			db.insert("info", null, generateValue(info));
		}
		db.close();
	}

	/**
	 * 更新用户信息
	 * @param info
	 */
	public synchronized boolean updateUserInfo(InfoBean info) {
	    boolean updated = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db != null) {
			// A null where clause updates every row with the same values.
			int n = db.update("info", generateValue(info),
					null, null);
			updated = n > 0;
		}
		// The insert only happens when the update changed nothing and getUserInfo finds no row, so
		// a table that has rows gets no second row. After that insert the method still returns
		// false. Both calls run while holding the same lock, which Java lets this thread take
		// again.
		if (!updated && getUserInfo() == null) {
			insertUserInfo(info);
		}
		db.close();
        return updated; 
	}
	
	/**
	 * Every column is written, so a field left null or zero in the bean overwrites the stored
	 * value.
	 */
	private ContentValues generateValue(InfoBean info) {
		ContentValues values = new ContentValues();
		values.put("goldAll", info.getGold());
		values.put("grade", info.getGrade());
		values.put("level", info.getLevel());
		values.put("pppLevel", info.getPppLevel());
        values.put("normalChainLevel", info.getNormalChainLevel());
        values.put("guessIdiomLevel", info.getGuessIdiomLevel());
        values.put("guessIdiomSubLevel", info.getGuessIdiomSubLevel());
		values.put("lastDay", info.getLastLoginDay());
		values.put("continueDay", info.getContinueLoginDay());
		values.put("avatar", info.getAvatar());
		values.put("rename", info.getRename());
		values.put("name", info.getNickName());
		values.put("comment", info.getComment());
		values.put("userId", info.getDeviceId());
		values.put("unionid", info.getUnionId());
		values.put("adminRoles", info.getAdminRoles());
		values.put("forbiddenRoles", info.getForbiddenRoles());
		return values;
	}
	
	/**
	 * 删除用户数据
	 */
	public synchronized void deleteUser() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes every row, so getUserInfo returns null until something is inserted again.
		db.execSQL("delete from info");
		db.close();
	}
	
	public void closeDB() {
	}
	
}
