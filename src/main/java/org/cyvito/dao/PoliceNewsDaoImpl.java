/*
 * Stores and reads news rows in the SQLite table police_news through the PageStore interface,
 * carrying each row in a ProductDetail whose fields are reused for news columns. The readers skip
 * rows flagged by news_isdelete and select by newIsRead, and getNewsOfType also selects by
 * news_type. deleteByTime only sets that flag, and updateEntry sets newIsRead to 1. Each database
 * method opens its own DatabaseHelper connection and closes it in finally. Exceptions there are
 * caught and printed, so failures show up only as a false, empty or null result, or not at all for
 * void methods.
 */
package org.cyvito.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.cyvito.store.PageStore;
import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.ProductDetail;

/**
 * The two readers, insertEntry and updateEntry share one column-to-field mapping: news_time is
 * origin, newIsRead is stock and news_isdelete is sales. The four news_txt columns are unit, spec,
 * barcode and description, the img URLs are name, code, category and subCategory, and the news
 * URLs are brand, model, color and material.
 */
public final class PoliceNewsDaoImpl implements PageStore {
	private Context context;

	/**
	 * Built in the constructor; the query and write methods each create a local DatabaseHelper of
	 * the same name and use that instead.
	 */
	private DatabaseHelper dbHelper;

	public PoliceNewsDaoImpl(Context context) {
		this.context = context;
		dbHelper = new DatabaseHelper(context);

		// TAG is assigned by its initializer before this body runs, even though it is declared
		// below, so the log line carries the class name.
		Log.d(TAG, "PoliceNewsDaoImpl"+dbHelper);
	}

	private String TAG = "PoliceNewsDaoImpl";

/**
 * Returns every row with news_isdelete 0 and newIsRead equal to isRead; getNews(1), for example,
 * binds the arguments "0" and "1". The list is created before the try, so a failure while opening
 * or querying gives an empty list, and a failure partway through gives the beans read so far.
 */
@Override
public final List getNews(int isRead) {
  DatabaseHelper dbHelper = new DatabaseHelper(context);
  SQLiteDatabase db = null;
  Cursor cursor = null;
  List returnBeans = new ArrayList();
  try {
   db = dbHelper.getReadableDatabase();
   // Selection arguments are bound as strings, built by concatenating each int with the empty
   // string.
   cursor =
     db.query("police_news", null,
       "news_isdelete = ?  and newIsRead = ? ",
       new String[] { 0 + "",
         isRead + "" },
       null, null, null);
   // Each cursor row becomes one ProductDetail; column indexes are looked up by name on every row.
   while (cursor.moveToNext()) {
    ProductDetail bean = new ProductDetail();
    int newIsRead =
      cursor.getInt(cursor.getColumnIndex("newIsRead"));
    int news_isdelete =
      cursor.getInt(cursor
        .getColumnIndex("news_isdelete"));
    String news_time =
           cursor.getString(cursor.getColumnIndex("news_time"));
     String news_txt_one =
        cursor.getString(cursor.getColumnIndex("news_txt_one"));
     String news_txt_two =
       cursor.getString(cursor.getColumnIndex("news_txt_two"));
     String news_txt_three =
       cursor.getString(cursor.getColumnIndex("news_txt_three"));
     String news_txt_four =
       cursor.getString(cursor.getColumnIndex("news_txt_four"));

     String news_one_url =
       cursor.getString(cursor.getColumnIndex("news_one_url"));
     String news_two_url =
       cursor.getString(cursor.getColumnIndex("news_two_url"));
     String news_three_url =
       cursor.getString(cursor.getColumnIndex("news_three_url"));
     String news_four_url =
       cursor.getString(cursor.getColumnIndex("news_four_url"));

     String img_one_url =
       cursor.getString(cursor.getColumnIndex("img_one_url"));
     String img_two_url =
       cursor.getString(cursor.getColumnIndex("img_two_url"));
     String img_three_url =
       cursor.getString(cursor.getColumnIndex("img_three_url"));
     String img_four_url =
       cursor.getString(cursor.getColumnIndex("img_four_url"));
      // The four news_img blobs hold encoded images; insertEntry and updateEntry write none of
      // these columns.
      byte[] one =
        cursor.getBlob(cursor.getColumnIndex("news_img_one"));
      byte[] two =
        cursor.getBlob(cursor.getColumnIndex("news_img_two"));
      byte[] three =
        cursor.getBlob(cursor.getColumnIndex("news_img_three"));
      byte[] four =
        cursor.getBlob(cursor.getColumnIndex("news_img_four"));
      Bitmap bitmapOne = null;
      Bitmap bitmapTwo = null;
      Bitmap bitmapThree = null;
      Bitmap bitmapFour = null;
      // A null blob leaves its Bitmap null, and BitmapFactory also returns null for bytes it
      // cannot decode, so any of the four images may be null.
      if (one != null) {
       bitmapOne = BitmapFactory.decodeByteArray(one, 0, one.length);

      }
      if (two != null) {
       bitmapTwo = BitmapFactory.decodeByteArray(two, 0, two.length);
      }

      if (three != null) {
       bitmapThree = BitmapFactory.decodeByteArray(three, 0, three.length);
      }

      if (four != null) {
       bitmapFour = BitmapFactory.decodeByteArray(four, 0, four.length);
      }


    bean.setOrigin(news_time);
    bean.setStock(newIsRead);
    bean.setSales(news_isdelete);
    bean.setUnit(news_txt_one);
    bean.setSpec(news_txt_two);
    bean.setBarcode(news_txt_three);
    bean.setDescription(news_txt_four);
    bean.setMainImage(bitmapOne);
    bean.setImage2(bitmapTwo);
    bean.setImage3(bitmapThree);
    bean.setImage4(bitmapFour);
    bean.setName(img_one_url);
    bean.setCode(img_two_url);
    bean.setCategory(img_three_url);
    bean.setSubCategory(img_four_url);
    bean.setBrand(news_one_url);
    bean.setModel(news_two_url);
    bean.setColor(news_three_url);
    bean.setMaterial(news_four_url);
    returnBeans.add(bean);
   }
  } catch (Exception e) {
   e.printStackTrace();
  } finally {
   // The cursor is closed before the database it reads from.
   if (cursor != null) {
    cursor.close();
   }
   if (db != null) {
    db.close();
   }
  }
  return returnBeans;
 }
  /**
   * This filters like getNews and also by news_type, which insertEntry fills from getUpdatedAt.
   * isRead is matched against newIsRead. A null newsType becomes the literal "null"
   * through string concatenation.
   */
  @Override
  public final List getNewsOfType(String newsType, int isRead) {
  DatabaseHelper dbHelper = new DatabaseHelper(context);
  SQLiteDatabase db = null;
  List returnBeans = null;
  Cursor cursor = null;
  try {
   db = dbHelper.getReadableDatabase();
   cursor =
     db.query("police_news", null,
       "news_isdelete= ?  and news_type= ?  and newIsRead= ? ",
       new String[] { 0 + "",
         newsType + "",
         isRead + "" }, null, null, null);
   // The list is created only after the query succeeds, so a failure while opening or querying
   // returns null, unlike getNews.
   returnBeans = new ArrayList();
   // Rows become beans with the same column mapping and image decoding as getNews.
   while (cursor.moveToNext()) {
    ProductDetail bean = new ProductDetail();
    int newIsRead =
      cursor.getInt(cursor.getColumnIndex("newIsRead"));
    int news_isdelete =
      cursor.getInt(cursor
        .getColumnIndex("news_isdelete"));
    String news_time =
           cursor.getString(cursor.getColumnIndex("news_time"));
     String news_txt_one =
        cursor.getString(cursor.getColumnIndex("news_txt_one"));
     String news_txt_two =
       cursor.getString(cursor.getColumnIndex("news_txt_two"));
     String news_txt_three =
       cursor.getString(cursor.getColumnIndex("news_txt_three"));
     String news_txt_four =
       cursor.getString(cursor.getColumnIndex("news_txt_four"));

     String news_one_url =
       cursor.getString(cursor.getColumnIndex("news_one_url"));
     String news_two_url =
       cursor.getString(cursor.getColumnIndex("news_two_url"));
     String news_three_url =
       cursor.getString(cursor.getColumnIndex("news_three_url"));
     String news_four_url =
       cursor.getString(cursor.getColumnIndex("news_four_url"));

     String img_one_url =
       cursor.getString(cursor.getColumnIndex("img_one_url"));
     String img_two_url =
       cursor.getString(cursor.getColumnIndex("img_two_url"));
     String img_three_url =
       cursor.getString(cursor.getColumnIndex("img_three_url"));
     String img_four_url =
       cursor.getString(cursor.getColumnIndex("img_four_url"));
      byte[] one =
        cursor.getBlob(cursor.getColumnIndex("news_img_one"));
      byte[] two =
        cursor.getBlob(cursor.getColumnIndex("news_img_two"));
      byte[] three =
        cursor.getBlob(cursor.getColumnIndex("news_img_three"));
      byte[] four =
        cursor.getBlob(cursor.getColumnIndex("news_img_four"));

     Bitmap bitmapOne = null;
     Bitmap bitmapTwo = null;
     Bitmap bitmapThree = null;
     Bitmap bitmapFour = null;
     if (one != null) {
      bitmapOne = BitmapFactory.decodeByteArray(one, 0, one.length);
     }
     if (two != null) {
      bitmapTwo = BitmapFactory.decodeByteArray(two, 0, two.length);
     }
     if (three != null) {
      bitmapThree = BitmapFactory.decodeByteArray(three, 0, three.length);
     }
     if (four != null) {
      bitmapFour = BitmapFactory.decodeByteArray(four, 0, four.length);
     }

    bean.setOrigin(news_time);
    bean.setStock(newIsRead);
    bean.setSales(news_isdelete);
    bean.setUnit(news_txt_one);
    bean.setSpec(news_txt_two);
    bean.setBarcode(news_txt_three);
    bean.setDescription(news_txt_four);
    bean.setMainImage(bitmapOne);
    bean.setImage2(bitmapTwo);
    bean.setImage3(bitmapThree);
    bean.setImage4(bitmapFour);
    bean.setName(img_one_url);
    bean.setCode(img_two_url);
    bean.setCategory(img_three_url);
    bean.setSubCategory(img_four_url);
    bean.setBrand(news_one_url);
    bean.setModel(news_two_url);
    bean.setColor(news_three_url);
    bean.setMaterial(news_four_url);
    returnBeans.add(bean);
   }
  } catch (Exception e) {
   e.printStackTrace();
  } finally {
   if (cursor != null) {
    cursor.close();
   }
   if (db != null) {
    db.close();
   }
  }
  return returnBeans;
 }

// Marks the news entry with the given time as deleted.
@Override
public final void deleteByTime(String newsTime) {
  SQLiteDatabase db = null;
  DatabaseHelper dbHelper = new DatabaseHelper(context);
  try {
   db = dbHelper.getWritableDatabase();
   // The flag is set on every row whose news_time equals newsTime, and the rows stay in the table;
   // both readers then skip them because they require news_isdelete 0.
   db.execSQL(" update police_news set news_isdelete=1"
     + " where news_time=?", new Object[] { newsTime });
  } catch (Exception e) {
   e.printStackTrace();
  } finally {
   if (db != null) {
    db.close();
   }
  }
 }

 /**
  * Inserts the beans one at a time through insertEntry, each on its own connection, ignoring the
  * boolean results, so a failed row does not stop later ones. A null list, or an element that is
  * not a ProductDetail, throws to the caller because this loop has no catch.
  */
 @Override
 public final void insertAll(List list) {
  Iterator iterator = list.iterator();
  while (true) {
   if (!iterator.hasNext()) {
    return;
   }
   insertEntry((ProductDetail)iterator.next());
  }
 }

/**
 * Inserts one row with the shared mapping plus news_type from getUpdatedAt. Returns true only when
 * SQLiteDatabase.insert gives a row id, since it returns -1 on error; a caught exception,
 * including one from a null bean, also yields false.
 */
@Override
public final boolean insertEntry(ProductDetail bean) {
  DatabaseHelper dbHelper = new DatabaseHelper(context);
  SQLiteDatabase db = null;
  boolean result = false;
  try {
   db = dbHelper.getWritableDatabase();
   ContentValues values = new ContentValues();
   values.put("news_time", bean.getOrigin());
   values.put("news_txt_one", bean.getUnit());
   values.put("news_txt_two", bean.getSpec());
   values.put("news_txt_three", bean.getBarcode());
   values.put("news_txt_four", bean.getDescription());
   values.put("img_one_url", bean.getName());
   values.put("img_two_url", bean.getCode());
   values.put("img_three_url", bean.getCategory());
   values.put("img_four_url", bean.getSubCategory());
   values.put("news_one_url", bean.getBrand());
   values.put("news_two_url", bean.getModel());
   values.put("news_three_url", bean.getColor());
   values.put("news_four_url", bean.getMaterial());
   values.put("newIsRead", bean.getStock());
   values.put("news_isdelete", bean.getSales());
   // news_type is the column getNewsOfType filters on.
   values.put("news_type", bean.getUpdatedAt());
   long rowId = db.insert("police_news", null, values);
   if (rowId >= 0)
    result = true;
  } catch (Exception e) {
   e.printStackTrace();
  } finally {
   if (db != null) {
    db.close();
   }
  }
  
  return result;
 }
 
 /**
  * Rewrites the text, URL and delete-flag columns of every row whose news_time equals
  * bean.getOrigin(), leaving news_time and news_type unchanged. Because news_isdelete comes from
  * bean.getSales(), an update can also set or clear the delete flag. The values are built outside
  * the try, so a null bean throws to the caller rather than being printed.
  */
 @Override
 public final void updateEntry(ProductDetail bean) {
  DatabaseHelper dbHelper = new DatabaseHelper(context);
  SQLiteDatabase db = null;
  ContentValues values = new ContentValues();
  values.put("news_txt_one", bean.getUnit());
  values.put("news_txt_two", bean.getSpec());
  values.put("news_txt_three", bean.getBarcode());
  values.put("news_txt_four", bean.getDescription());
  values.put("img_one_url", bean.getName());
  values.put("img_two_url", bean.getCode());
  values.put("img_three_url", bean.getCategory());
  values.put("img_four_url", bean.getSubCategory());
  values.put("news_one_url", bean.getBrand());
  values.put("news_two_url", bean.getModel());
  values.put("news_three_url", bean.getColor());
  values.put("news_four_url", bean.getMaterial());
  values.put("news_isdelete", bean.getSales());
  // Every updated entry is marked read whatever bean.getStock() holds, which moves it from
  // getNews(0) results to getNews(1).
  values.put("newIsRead", 1 + "");
  try {
   db = dbHelper.getWritableDatabase();
   db.update("police_news", values, "news_time = ? ",
     new String[] { bean.getOrigin() });
  } catch (Exception e) {
   e.printStackTrace();
  } finally {
   if (db != null) {
    db.close();
   }
  }
 }
}
