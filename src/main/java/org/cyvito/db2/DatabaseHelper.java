/*
 * Defines the app's local SQLite schema as SQL strings and column-name constants, and creates or
 * upgrades it through SQLiteOpenHelper. A new install runs onCreate, which creates all twelve
 * tables; an existing database below version 16 runs onUpgrade, which adds only schedule,
 * schedule_addr, schedule_type, contacts and awardreport. Every statement uses IF NOT EXISTS, so
 * running one twice leaves existing tables and data alone. The constants at the end are second
 * names for columns of the booking tables and resolve to the same strings.
 */
package org.cyvito.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DatabaseHelper extends SQLiteOpenHelper{
	/**
	 * News rows keep four text lines, four images as BLOBs and their URLs; id uses AUTOINCREMENT,
	 * so SQLite never reuses the id of a deleted row.
	 */
	public static String CREATE_NEWS_TABLE="create table  IF NOT EXISTS police_news"
		+"(id INTEGER  primary key autoincrement,news_time text,news_txt_one text,news_txt_two text,news_txt_three text,news_txt_four text,"
		+"news_img_one BLOB ,news_img_two BLOB ,news_img_three BLOB ,news_img_four BLOB ,img_one_url text, img_two_url text, img_three_url text, "
		+"img_four_url text, news_one_url text, news_two_url text, news_three_url text, news_four_url text, news_type text, news_isdelete INTEGER, newIsRead INTEGER)";
	
	/**
	 * Quick-dial entries; sort_key is a plain text column, so ordering by it follows SQLite's
	 * default binary text comparison.
	 */
	public static String CREATE_QUICK_NUM_TABLE="create table  IF NOT EXISTS quick_num"
		+"(ID INTEGER primary key autoincrement,display_name text,number text,sort_key text)";
	
	//报警表
	public static String TABLE_ALARM = "alarm_info";
	/**
	 * Column names for alarm_info; every column but the id is TEXT, including alarm_checked.
	 */
	public static String ALARM_ID = "alarm_id";
	public static String ALARM_CONTENT = "alarm_content";
	public static String ALARM_TYPE = "alarm_type";
	public static String ALARM_PATH = "alarm_path";
	public static String ALARM_TIME = "alarm_time";
	public static String SOURCE_ID = "sourse_id";
	public static String ALARM_CHECKED = "alarm_checked";
	
	//线索附件表
	public static String TABLE_CLUE_ATTACHMENT = "clue_attachment";
	/**
	 * Shared by the clue and clue_attachment tables, which both use id, clue_id and create_time.
	 */
	public static String ROW_ID = "id";
	public static String CLUE_ID = "clue_id";
	public static String ATTACHMENT_NAME = "attachment_name";
	public static String ATTACHMENT_SIZE = "attachment_size";
	public static String ATTACHMENT_TYPE = "attachment_type";
	public static String ATTACHMENT_PATH = "attachment_path";
	public static String CLUE_CREATE_TIME = "create_time";
	/**
	 * id is INTEGER PRIMARY KEY without AUTOINCREMENT, so in SQLite it aliases the rowid, and the
	 * id of the highest deleted row can be handed out again.
	 */
	public static String CREATE_CLUE_ATTACHMENT_TABLE =
		      "create table  IF NOT EXISTS "+ TABLE_CLUE_ATTACHMENT + "("
		      + ROW_ID + " INTEGER primary key,"
		      + CLUE_ID + " text,"
		      + ATTACHMENT_NAME + " text,"
		      + ATTACHMENT_SIZE + " INTEGER,"
		      + ATTACHMENT_TYPE + " INTEGER,"
		      + ATTACHMENT_PATH + " text,"
		      + CLUE_CREATE_TIME +" text" + ");";
	
	//线索表
	public static String TABLE_CLUE = "clue";
	public static String CLUE_TYPE = "type";
	public static String CLUE_PHONE_NUMBER = "phone_number";
	public static String CLUE_ADDRESS = "address";
	public static String CLUE_PHONE_TYPE = "phone_type";
	public static String CLUE_LNG = "lng";
	public static String CLUE_LAT = "lat";
	public static String CLUE_DESCRIBE = "describe";
	/**
	 * Same id rule as clue_attachment; lng and lat are declared double, which SQLite stores with
	 * REAL affinity.
	 */
	public static String CREATE_CLUE_TABLE =
		      "create table  IF NOT EXISTS "+ TABLE_CLUE + "("
		      + ROW_ID + " INTEGER primary key,"
		      + CLUE_ID + " text,"
		      + CLUE_TYPE + " INTEGER,"
		      + CLUE_PHONE_NUMBER + " text,"
		      + CLUE_ADDRESS + " text,"
		      + CLUE_PHONE_TYPE + " text,"
		      + CLUE_LNG + " double,"
		      + CLUE_LAT + " double,"
		      + CLUE_DESCRIBE + " text,"
		      + CLUE_CREATE_TIME +" text" + ");";
	
	
	public static String CREATE_ALARM_TABLE =" CREATE TABLE IF NOT EXISTS "
		+TABLE_ALARM+" ("+ALARM_ID+" INTEGER PRIMARY KEY autoincrement," +ALARM_CONTENT+" TEXT,"
		+ALARM_TYPE+" TEXT," +ALARM_PATH+" TEXT," +ALARM_TIME+" TEXT," +SOURCE_ID+" TEXT," +ALARM_CHECKED+" TEXT);";
	
	/**
	 * Intercept has no key, so identical rows are stored as separate rows; long and timestamp are
	 * not SQLite type names and fall back to NUMERIC affinity.
	 */
	public static String CREATE_INTERCEPT_TABLE ="create table  IF NOT EXISTS Intercept"
		+"(id long,key varchar(50),createTime timestamp,id_code long,status integer,type integer);";
	/**
	 * SQLite does not enforce varchar lengths; the declared size only gives the column TEXT
	 * affinity.
	 */
	public static String CREATE_INTERCEPT_NOTE_TABLE ="create table  IF NOT EXISTS InterceptNote"
		+"(id integer primary key autoincrement,inum varchar(20),"
		+"itime varchar(50),itype varchar(20),InterceptMsg varchar(20),TelCall varchar(20));";
	
	
	//用户信息表
	public static String TABLE_SCHEDULE="schedule";
	public static String SCHEDULE_USER_ID="schedule_user_id";
	public static String SCHEDULE_PHONE="schedule_phone";
	public static String SCHEDULE_PWD="schedule_pwd";
	public static String SCHEDULE_NAME="schedule_name";
	public static String SCHEDULE_SEX="schedule_sex";
	public static String SCHEDULE_CARD_TYPE="schedule_card_type";
	public static String SCHEDULE_CARD_NUMBER="schedule_card_number";
	public static String SCHEDULE_PHONE_2="schedule_phone_2";
	public static String SCHEDULE_CREATE_TIME="create_time";
	/**
	 * The column order here differs from the constant order above; inserts by column name are
	 * unaffected.
	 */
	public static String CREATE_SCHEDULE_TABLE ="create table  IF NOT EXISTS " 
		+ TABLE_SCHEDULE+"("
	 	+ SCHEDULE_USER_ID +" integer primary key autoincrement,"
	 	+ SCHEDULE_PHONE +" TEXT,"
	 	+ SCHEDULE_PWD +" TEXT,"	
	 	+ SCHEDULE_PHONE_2 +" TEXT,"
	 	+ SCHEDULE_NAME + " TEXT," 
	 	+ SCHEDULE_SEX + " integer,"
	 	+ SCHEDULE_CARD_TYPE + " TEXT,"
	 	+ SCHEDULE_CARD_NUMBER + " TEXT," 
	 	+ SCHEDULE_CREATE_TIME + " TEXT);";
	
	//预约
	public static String TABLE_APPOINTMENT="appointment";
	public static String APPOINTMENT_ROW_ID="id";
	public static String APPOINTMENT_ACCOUNT="account";
	public static String APPOINTMENT_NAME="name";
	public static String APPOINTMENT_PAGERS="pagers";
	public static String APPOINTMENT_PAGERS_NUM="pagersnum";
	public static String APPOINTMENT_ADDR="addr";
	public static String APPOINTMENT_BUSINESS="bunisess";
	public static String APPOINTMENT_TIME="time";
	public static String APPOINTMENT_CREATE_TIME="create_time";
	/**
	 * Every appointment column besides id is TEXT, so time and create_time compare as strings.
	 */
	public static String CREATE_APPOINTMENT_TABLE="create table  IF NOT EXISTS " 
		+ TABLE_APPOINTMENT+"("
	 	+ APPOINTMENT_ROW_ID +" integer primary key autoincrement,"
	 	+ APPOINTMENT_ACCOUNT +" TEXT,"
	 	+ APPOINTMENT_NAME +" TEXT,"	
	 	+ APPOINTMENT_PAGERS +" TEXT,"
	 	+ APPOINTMENT_PAGERS_NUM +" TEXT,"
	 	+ APPOINTMENT_ADDR +" TEXT,"
	 	+ APPOINTMENT_BUSINESS + " TEXT," 
	 	+ APPOINTMENT_TIME + " TEXT,"
	 	+ APPOINTMENT_CREATE_TIME + " TEXT);";
	
	//地址表
	public static String TABLE_SCHEDULE_ADDR="schedule_addr";
	public static String ADDR_ROW_ID="id";
	public static String ADDRESS_ID="address_id";
	public static String ADDRESS_PARENT_ID="address_parent_id";
	public static String ADDRESS_NAME="address_name";
	public static String ADDRESS_PARENT_NAME="address_parent_name";
	public static String ADDRESS_TEXT="addr";
	public static String PHONE="phone";
	public static String STATION="station";
	public static String TRAIN_NUM="trainNum";
	public static String ADDR_LAT="lat";
	public static String ADDR_LNG="lng";
	public static String ADDR_CREATE_TIME="create_time";

	/**
	 * lat and lng are REAL here, while clue declares its coordinates double; both get REAL
	 * affinity.
	 */
	public static String CREATE_SCHEDULE_ADDR_TABLE="create table  IF NOT EXISTS " 
		+ TABLE_SCHEDULE_ADDR+"("
	 	+ ADDR_ROW_ID +" integer primary key autoincrement,"
	 	+ ADDRESS_ID +" TEXT,"
	 	+ ADDRESS_PARENT_ID +" TEXT,"	
	 	+ ADDRESS_NAME +" TEXT,"
	 	+ ADDRESS_PARENT_NAME +" TEXT,"
	 	+ ADDRESS_TEXT +" TEXT,"
	 	+ PHONE + " TEXT," 
	 	+ STATION + " TEXT,"
	 	+ TRAIN_NUM + " TEXT,"
	 	+ ADDR_LAT + " REAL,"
	 	+ ADDR_LNG + " REAL,"
	 	+ ADDR_CREATE_TIME + " TEXT);";
	
	//地址对应表
	public static String TABLE_SCHEDULE_TYPE="schedule_type";
	public static String TYPE_ROW_ID="id";
	public static String TYPE_ID="type_id";
	public static String TYPE_PARENT_ID="type_parent_id";
	public static String TYPE_PARENT_NAME="type_parent_NAME";
	public static String TYPE_NAME="type_name";
	public static String TYPE_CREATE_TIME="create_time";
	/**
	 * type_parent_NAME keeps its mixed case; SQLite matches column names without regard to case.
	 */
	public static String CREATE_SCHEDULE_TYPE_TABLE="create table  IF NOT EXISTS " 
			+ TABLE_SCHEDULE_TYPE+"("
		 	+ TYPE_ROW_ID +" integer primary key autoincrement,"
		 	+ TYPE_ID +" TEXT,"
		 	+ TYPE_PARENT_ID +" TEXT,"	
		 	+ TYPE_NAME +" TEXT,"
		 	+ TYPE_PARENT_NAME +" TEXT,"
		 	+ TYPE_CREATE_TIME + " TEXT);";
	//联系人
	public static String TABLE_CONTACTS = "contacts";
	public static String CONTACT_ROW_ID = "id";
	public static String CONTACT_NAME = "name";
	public static String CONTACT_CARD = "card";
	public static String CONTACT_CARD_NUM = "card_num";
	public static String CONTACT_SEX = "sex";
	public static String CONTACT_PHONE = "phone";
	public static String CONTACT_CREATE_TIME = "create_time";
	public static String CREATE_CONTACTS_TABLE = "create table  IF NOT EXISTS " 
		+ TABLE_CONTACTS +"("
		+ CONTACT_ROW_ID+" integer primary key autoincrement,"
		+ CONTACT_NAME+" TEXT,"
		+ CONTACT_CARD+" TEXT,"
		+ CONTACT_PHONE+" TEXT,"
		+ CONTACT_CARD_NUM+" TEXT,"
		+ CONTACT_SEX+" TEXT,"
		+ CONTACT_CREATE_TIME+" TEXT);";
	
	//举报查询
	public static String TABLE_AWARD_REPORT = "awardreport";
	public static String AWARD_REPORT_ROW_ID = "id";
	public static String AWARD_REPORT_CXBH = "cxbh";
	public static String AWARD_REPORT_CXMM = "cxmm";
	public static String AWARD_REPORT_CREATE_TIME = "createTime";
	public static String CREATE_AWARD_REPORT_TABLE = "create table  IF NOT EXISTS "
		+ TABLE_AWARD_REPORT +"("
    + AWARD_REPORT_ROW_ID+" integer primary key autoincrement,"
    + AWARD_REPORT_CXBH+" TEXT,"
    + AWARD_REPORT_CXMM+" TEXT,"
    + AWARD_REPORT_CREATE_TIME+" TEXT);";
	
	/**
	 * Opens the database file named szga at schema version 16 with the default cursor factory;
	 * raising the version makes SQLiteOpenHelper call onUpgrade on existing installs, so a
	 * matching case must be added there.
	 */
	public DatabaseHelper( Context context) {
		super(context, "szga", null, 16);
	}
	/**
	 * Formats the current moment in the device's default time zone as yyyy-MM-dd HH:mm:ss on a
	 * 24-hour clock. Fields are zero-padded and fixed width, so these strings sort as text in time
	 * order, which makes them usable for ordering TEXT create_time columns. A fresh
	 * SimpleDateFormat on each call avoids sharing that non-thread-safe class.
	 */
	public static String getCurrentTime(){
	    SimpleDateFormat  sDateFormat  =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
	    java.util.Date date=new java.util.Date(System.currentTimeMillis());
	    return sDateFormat.format(date);
	}	
	/**
	 * Runs once, for a database file that does not exist yet; SQLiteOpenHelper wraps it in a
	 * transaction, so a failing statement leaves no tables behind.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_INTERCEPT_TABLE);
		db.execSQL(CREATE_INTERCEPT_NOTE_TABLE);
		
		db.execSQL(DatabaseHelper.CREATE_ALARM_TABLE);
		db.execSQL(DatabaseHelper.CREATE_CLUE_ATTACHMENT_TABLE);
		db.execSQL(DatabaseHelper.CREATE_CLUE_TABLE);
		db.execSQL(DatabaseHelper.CREATE_QUICK_NUM_TABLE);
		db.execSQL(DatabaseHelper.CREATE_NEWS_TABLE);
		db.execSQL(CREATE_SCHEDULE_TABLE);
		db.execSQL(CREATE_SCHEDULE_ADDR_TABLE);
		db.execSQL(CREATE_SCHEDULE_TYPE_TABLE);
		db.execSQL(CREATE_CONTACTS_TABLE);
		db.execSQL(CREATE_AWARD_REPORT_TABLE);
	}
	/**
	 * Walks every version from oldVersion to newVersion inclusive. Example: 15 to 16 visits 15,
	 * which does nothing, then 16, which creates the five tables. Because the bounds are
	 * inclusive, a later bump from 16 would visit 16 again, which is harmless since each statement
	 * uses IF NOT EXISTS.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for(int i=oldVersion;i<=newVersion;i++){
			switch (i) {
			case 16:
				db.execSQL(DatabaseHelper.CREATE_SCHEDULE_TABLE);
				db.execSQL(DatabaseHelper.CREATE_SCHEDULE_ADDR_TABLE);
				db.execSQL(DatabaseHelper.CREATE_SCHEDULE_TYPE_TABLE);
				db.execSQL(DatabaseHelper.CREATE_CONTACTS_TABLE);
				db.execSQL(DatabaseHelper.CREATE_AWARD_REPORT_TABLE);
				db.execSQL(DatabaseHelper.CREATE_AWARD_REPORT_TABLE);
				break;
			default:
				break;
			}
		}
	}

	// The names the stores use for the booking tables above: acceptance points (schedule_addr),
	// business types (schedule_type), the local user (schedule) and the contacts.
	public static String TABLE_LOCATION = "schedule_addr";
	/**
	 * Each alias holds a column string of schedule_addr, so a query built from it reads the column
	 * with that string; LOCATION_LONGITUDE and LOCATION_LATITUDE resolve to the REAL lng and lat
	 * columns.
	 */
	public static String LOCATION_ID = "id";
	public static String LOCATION_TITLE = "address_id";
	public static String LOCATION_ADDRESS = "address_parent_id";
	public static String LOCATION_PHONE = "address_name";
	public static String LOCATION_REMARK = "address_parent_name";
	public static String LOCATION_START_TIME = "addr";
	public static String LOCATION_END_TIME = "phone";
	public static String LOCATION_STATUS = "station";
	public static String LOCATION_OWNER = "trainNum";
	public static String LOCATION_LONGITUDE = "lng";
	public static String LOCATION_LATITUDE = "lat";
	public static String LOCATION_EXTRA = "create_time";
	/**
	 * Aliases for schedule_type columns; type_parent_NAME has no alias.
	 */
	public static String TABLE_LEVEL = "schedule_type";
	public static String LEVEL_ID = "id";
	public static String LEVEL_CODE = "type_id";
	public static String LEVEL_DESCRIPTION = "type_parent_id";
	public static String LEVEL_NAME = "type_name";
	public static String LEVEL_DATE = "create_time";
	/**
	 * Aliases for schedule columns; they resolve by string value, not by alias name, so
	 * PERSON_CODE is schedule_phone and PERSON_SUMMARY is schedule_phone_2.
	 */
	public static String TABLE_PERSON = "schedule";
	public static String PERSON_ID = "schedule_user_id";
	public static String PERSON_CODE = "schedule_phone";
	public static String PERSON_PHONE = "schedule_pwd";
	public static String PERSON_NAME = "schedule_name";
	public static String PERSON_LEVEL = "schedule_sex";
	public static String PERSON_EMAIL = "schedule_card_type";
	public static String PERSON_ADDRESS = "schedule_card_number";
	public static String PERSON_SUMMARY = "schedule_phone_2";
	public static String PERSON_DATE = "create_time";
	/**
	 * Aliases for contacts; COLUMN_COUNT resolves to the id primary key.
	 */
	public static String TABLE_RECORD = "contacts";
	public static String COLUMN_COUNT = "id";
	public static String COLUMN_TITLE = "name";
	public static String COLUMN_DATE = "card_num";
	public static String COLUMN_AUTHOR = "card";
	public static String COLUMN_URL = "phone";
	public static String COLUMN_CONTENT = "sex";
	public static String COLUMN_CREATE_TIME = "create_time";
	/**
	 * COLUMN_CREATE_TIME and COLUMN_SUMMARY both resolve to create_time, so writing either sets
	 * the same column.
	 */
	public static String COLUMN_SUMMARY = "create_time";
}
