/*
 * Stores favourite idioms in the notebooks table of the FavDBHelper database. Saving first deletes
 * any row with the same target and then inserts a row with the current time in milliseconds as id
 * and type 1. Each idiom is therefore kept once, and saving it again makes it the newest. Reads
 * sort by id descending, so the newest comes first. Each method opens the database and closes it
 * before returning.
 */
package com.brinotia.bestidiom.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinotia.base.db.DBUtils;
import com.brinotia.bestidiom.database.helper.FavDBHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收藏.单词DAO
 * 
 */
public class FavDao {

	private FavDBHelper dbHelper;
	private static FavDao instance;

	public static synchronized FavDao getInstance(Context context) {
		if (instance == null)
			instance = new FavDao(context);
		return instance;
	}

	public FavDao(Context context) {
		dbHelper = new FavDBHelper(context);
	}

	public void saveFavIdiom(String idiom) {
		// Removing the old row first stops duplicates and refreshes the idiom's time.
		deleteFav(idiom);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db != null) {
			ContentValues values = new ContentValues();
			// The time in milliseconds is also the sort key for getFavs.
			values.put("id", (new Date()).getTime());
			values.put("target", idiom);
			values.put("type", 1); //成语类型
			db.insert("notebooks", null, values);
		}
		db.close();
	}

	public void deleteFav(String idiom) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from notebooks where target=?", new Object[] { idiom });
		db.close();
	}
	
	/**
	 * 是否有收藏
	 */
	public boolean hasFavs() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor;
		// Counts rows of every type, not just idioms.
		cursor = db.query("notebooks", null, null, null, null, null, null);
		boolean hasRecord = cursor.getCount() > 0;
		cursor.close();
		db.close();
		return hasRecord;
	}
	
	/**
	 * 是否收藏过
	 */
	public boolean isFaved(String idiom) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String selection = "target=?";
		Cursor cursor = db.query("notebooks", null, selection, new String[] { idiom }, null, null, "id DESC");
		boolean hasRecord = cursor.getCount() > 0;
		cursor.close();
		db.close();
		return hasRecord;
	}
	
	public List<String> getFavs(int type) {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// type is an int, so joining it into the selection needs no quoting.
		Cursor cursor = db.query("notebooks", null, "type=" + type, null, null, null, "id DESC");
		while (cursor.moveToNext()) {
			String idiom = DBUtils.getString(cursor, "target");
			list.add(idiom);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * 根据时间顺序获取收藏的成语
	 */
	public List<String> getFavIdioms() {
		// Type 1 is the value saveFavIdiom writes for idioms.
		return getFavs(1);
	}

}
