/*
 * Wrapper around a one-table SQLite database that holds a saved user name and password. Callers
 * must call open before reading or saving, and close afterward. Each save replaces the row that
 * was there, so the table keeps at most one pair.
 */
package com.wj.mckn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地SQLite中保存的登录信息(只有一条)，用于下次自动登录。
 */
public class LoginCredentialsDBUtil
{
	private static final String DB_NAME = "mckn.db";
	private static final String TABLE = "login_credentials";

	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db = null;

	public LoginCredentialsDBUtil(Context context)
	{
		// Schema version is 1, and onUpgrade does nothing, so raising the version leaves the table
		// unchanged.
		helper = new SQLiteOpenHelper(context, DB_NAME, null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				db.execSQL("CREATE TABLE " + TABLE + " (UserName TEXT, PassWord TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
	}

	public void open()
	{
		// Sets db, which getLoginCredentials and saveLoginCredentials both need, so this must run
		// first.
		db = helper.getWritableDatabase();
	}

	public void close()
	{
		helper.close();
	}

	/**
	 * @return 含UserName、PassWord的Map，没有保存过时为null
	 */
	public Map<String, String> getLoginCredentials()
	{
		Map<String, String> returnValue = null;
		Cursor cursor = db.query(TABLE, new String[]{"UserName", "PassWord"}, null, null, null, null, null);
		// Only the first row is read; the save method below keeps the table to one row.
		if (cursor.moveToFirst())
		{
			returnValue = new HashMap<String, String>();
			returnValue.put("UserName", cursor.getString(0));
			returnValue.put("PassWord", cursor.getString(1));
		}
		cursor.close();
		return returnValue;
	}

	public void saveLoginCredentials(String userName, String passWord)
	{
		ContentValues values = new ContentValues();
		values.put("UserName", userName);
		values.put("PassWord", passWord);
		db.beginTransaction();
		try
		{
			// The delete and the insert share one transaction, so a failure between them rolls
			// back and the old pair remains.
			db.delete(TABLE, null, null);
			db.insert(TABLE, null, values);
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
}
