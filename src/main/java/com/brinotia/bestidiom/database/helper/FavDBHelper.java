/*
 * Creates the local SQLite database of saved entries: one table keyed by an integer id, holding a
 * numeric type and a text target. The schema is built once in onCreate, and nothing changes it on
 * upgrade.
 */
package com.brinotia.bestidiom.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavDBHelper extends SQLiteOpenHelper
{
    public static final String DB_NAME = "idiom_fav.db";

    public static final int DB_VERSION = 1;

    /**
     * The COL_* constants name the same columns that onCreate writes out as literals, so renaming
     * a constant does not rename the stored column.
     */
    public static final String TABLE_NAME = "notebooks";
    public static final String COL_ID = "id";
    public static final String COL_TYPE = "type";
    public static final String COL_TARGET = "target";



    public FavDBHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // An "integer primary key" column is SQLite's rowid alias, so id is assigned when an
        // insert omits it. Because target is unique, a plain insert of a duplicate target fails;
        // type falls back to 0 when not given.
        db.execSQL("create table " + TABLE_NAME + "("
                + "id integer primary key,"
                + "type integer default 0,"
                + "target varchar(255) unique"
                + ")");
    }

    /**
     * Empty at version 1; raising DB_VERSION without code here leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }





}
