/*
 * Opens the app's SQLite file through SQLiteOpenHelper, using the MyApplication context so one
 * shared helper serves the process. On first creation it builds the imgcache and baseinfo tables
 * and fills baseinfo with fixed option lists keyed by the BaseInfoDb type codes. BaseInfoDb and
 * ImageDb reach the database only through getInstance. At version 1, onUpgrade changes nothing, so
 * raising DB_VERSION alone leaves the schema and the seed rows as they are.
 */
package com.auto.topcars.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.auto.topcars.base.MyApplication;

/**
 * SqliteHelper
 * 
 */
public class MyDbHelper extends SQLiteOpenHelper {

  private static final String DB_FILE_NAME = "topcars.db";
  /**
   * SQLiteOpenHelper compares this value with the version stored in the file. A higher value
   * triggers onUpgrade with the old number, and onUpgrade would then have to migrate both tables.
   */
  private static final int DB_VERSION = 1;
  private static MyDbHelper sDbOpenHelper = null;

  public MyDbHelper(final Context context) {
    super(context, DB_FILE_NAME, null, DB_VERSION);
  }

  /**
   * Building the helper does not open the file. That happens on the first getWritableDatabase
   * call, which is also when onCreate runs.
   */
  public synchronized static MyDbHelper getInstance() {
    if (sDbOpenHelper == null) {
    	sDbOpenHelper = new MyDbHelper(MyApplication.getInstance());
    }
    return sDbOpenHelper;
  }

  /**
   * SQLiteOpenHelper calls this inside a transaction when the file has no stored version. IF NOT
   * EXISTS keeps the statements from failing if a table is already there.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("create table IF NOT EXISTS imgcache (\n" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
        "img_url varchar(200) not null,\n" +
        "img_path varchar(200) not null);");
    // _id is the autoincrement key that BaseInfoDb.search orders by. id is the app-level code and
    // repeats across types. type defaults to 0, which matches none of the BaseInfoDb codes.
    db.execSQL("create table IF NOT EXISTS baseinfo (" +
        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
        "id int not null," +
        "name varchar(200) not null," +
        "type int not null default 0" + ");");
    // Seeding happens only here, so installs that already have a database never receive rows added
    // to initBaseInfo later, unless onUpgrade inserts them.
    initBaseInfo(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, final int oldVersion,
      final int newVersion) {
    // Only case 1 is listed, and it does nothing. A move to version 2 would arrive with oldVersion
    // 1 and pass through without any schema change.
    switch (oldVersion) {
    case 1:
      break;
    }
  }
  
  /**
   * Seeds 24 rows: 7 ImportType, 2 CarState, 12 Color and 3 ShouXu. ImportType ids run 1 to 5,
   * then 8 and 9, skipping 6 and 7, so code must not assume the ids are contiguous.
   */
  private void initBaseInfo(SQLiteDatabase db){
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "1", "美规",BaseInfoDb.ImportType+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] { "2", "欧规",BaseInfoDb.ImportType+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] { "3", "中东版",BaseInfoDb.ImportType+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] { "4", "墨西哥版",BaseInfoDb.ImportType+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {"5", "加版",BaseInfoDb.ImportType+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "8", "德版",BaseInfoDb.ImportType+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "9", "中规",BaseInfoDb.ImportType+"" });
	  // ids restart at 1 for each type, so an id means something only together with its type,
	  // which is why BaseInfoDb.delete matches on both.
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {"1", "现货", BaseInfoDb.CarState+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "2", "期货",BaseInfoDb.CarState+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] { "1", "黑",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {   "2", "白",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] { "3", "棕",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] { "4", "银",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {"5", "灰",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "6", "红",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "7", "蓝",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] { "8", "金",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] { "9", "绿",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {"10", "紫",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "11", "铜",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "12", "黄",BaseInfoDb.Color+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "1", "关单",BaseInfoDb.ShouXu+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {  "2", "商检",BaseInfoDb.ShouXu+"" });
	  db.execSQL("insert into baseinfo(id, name,type) values (?, ?, ?)", 
			  new String[] {"3", "手续齐全",BaseInfoDb.ShouXu+"" });
  }
}
