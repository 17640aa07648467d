/*
 * Gives static read access to a bundled story database. openDatabase copies the raw resource
 * idiom_story into the app's data folder the first time and then opens it. Each query calls
 * openDatabase, reads from a table named like the file, and closes both cursor and database. If
 * anything fails, the error is printed and the query returns an empty list or null.
 */
package com.brinotia.bestidiom.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.brinotia.base.util.StringUtil;
import com.brinotia.bestidiom.R;
import com.brinotia.game.common.model.IdiomInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 成语DAO
 * 
 */
public class IdiomStoryDao {

	/** 成语故事 **/
	public static final String DATABASE_FILENAME = "idiom_story";
	private static SQLiteDatabase database;

	/**
	 * 拷贝数据库文件到指定目录
	 * 
	 */
	public static SQLiteDatabase openDatabase(Context context) {
		try {
			// Builds "/data" plus the data directory path, then the package name, as the folder
			// for the database file.
			String databaseFilename = "/data"
					+ Environment.getDataDirectory().getAbsolutePath()
					+ File.separator;
			String pakFilename = databaseFilename + context.getPackageName()
					+ File.separator;
			String databaseFilepath = pakFilename + File.separator
					+ DATABASE_FILENAME;

			final File dir = new File(databaseFilename);
			if (!dir.exists())
				dir.mkdir();
			// The copy only runs when the file is missing, so an existing file is kept as it is.
			if (!(new File(databaseFilepath)).exists()) {
				// 拷贝数据库文件
				InputStream is = context.getResources().openRawResource(
						R.raw.idiom_story);
				FileOutputStream fos = new FileOutputStream(databaseFilepath);
				byte[] buffer = new byte[8192];
				int count = 0;

				try {
					// Copies in chunks of up to 8192 bytes until read returns -1 at the end of the
					// stream.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} catch (IOException e) {
					// A copy cut short leaves no partial file to be taken for the database later.
					new File(databaseFilepath).delete();
					throw e;
				} finally {
					// Both streams are closed whether the copy succeeds or fails.
					fos.close();
					is.close();
				}
			}
			// The static field holds the most recent handle; each call opens a new one.
			database = SQLiteDatabase.openOrCreateDatabase(databaseFilepath,
					 null);
			return database;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<IdiomInfo> findStoryList(Context context, String idiom) {
		List<IdiomInfo> list = new ArrayList<>();
		SQLiteDatabase database = openDatabase(context);
		String sql;
		String[] selectionArgs = null;
		// An empty search lists every story. Otherwise LIKE '%idiom%' matches any idiom that
		// contains the text.
		if (!StringUtil.isEmpty(idiom)) {
			sql = "select * from " + DATABASE_FILENAME + " where idiom like ?";
			selectionArgs = new String[] { "%" + idiom + "%" };
		} else {
			sql = "select * from " + DATABASE_FILENAME;
		}
		try {
			Cursor cursor = database.rawQuery(sql, selectionArgs);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				IdiomInfo m = new IdiomInfo();
				m.setIdiom(cursor.getString(cursor.getColumnIndex("idiom")));
				list.add(m);
				cursor.moveToNext();
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
			if (database.isOpen()) {
				database.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static IdiomInfo findStoryById(Context context, String id) {
		IdiomInfo vo = null;
		SQLiteDatabase database = openDatabase(context);
		// The id argument is matched against the idiom column, and the story column is returned as
		// provenance.
		String sql = "select * from " + DATABASE_FILENAME + " where idiom=?";
		try {
			Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(id) });
			if(cursor.moveToNext()) {
				vo = new IdiomInfo();
				vo.setIdiom(cursor.getString(cursor.getColumnIndex("idiom")));
				vo.setProvenance(cursor.getString(cursor.getColumnIndex("story")));
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
			if (database.isOpen()) {
				database.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return vo;
	}
	
	/**
	 * 查询随机成语
	 */
	public static String findRandomIdiom(Context context) {
		String idiom = null;
		SQLiteDatabase database = openDatabase(context);
		// abs(random()) % max(id) picks a value from 0 to max-1, and the query takes a row whose
		// id is at least that. For example, with max id 100 and random 257 the value is 57. An
		// empty table gives no row, so null is returned.
		String sql = "select * from " + DATABASE_FILENAME + " WHERE id >= (abs(random()) % (SELECT max(id) FROM " + DATABASE_FILENAME + "))  LIMIT 1";
		try {
			Cursor cursor = database.rawQuery(sql, null);
			if(cursor.moveToNext()) {
				idiom = cursor.getString(cursor.getColumnIndex("idiom"));
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
			if (database.isOpen()) {
				database.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return idiom;
	}
}
