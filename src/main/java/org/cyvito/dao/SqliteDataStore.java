/*
 * Stores and reads location, level and person records in a local SQLite database through
 * DatabaseHelper, as the FolderStore implementation. Each database method builds a fresh
 * DatabaseHelper from the stored Context, opens a readable or writable database, runs one query,
 * insert or delete, and then closes any cursor and the database. The bulk saves loop over a list
 * and call a private single-row insert for each element, so every element gets its own open and
 * close with no enclosing transaction. An Exception raised inside a try block is printed and
 * becomes false, null or an empty list. Other Throwables close the database and propagate.
 */
package org.cyvito.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.LevelInfo;
import org.cyvito.model.LocationInfo;
import org.cyvito.model.PersonInfo;
import org.cyvito.store.FolderStore;

/**
 * FolderStore backed by SQLite through DatabaseHelper, over the location, level and person tables.
 * Every method opens its own database and closes it before returning, so no connection is held
 * between calls.
 */
public final class SqliteDataStore implements FolderStore {
    /**
     * The only state kept between calls. Each database method passes it to a new DatabaseHelper,
     * so no helper or connection is cached.
     */
    private Context context;

    /**
     * Stores the Context without opening anything; the database is first touched when a method
     * runs.
     */
    public SqliteDataStore(Context context) {
        this.context = context;
    }

    /**
     * Inserts one location row from its fields. It returns true only when SQLite reports a
     * new row id.
     */
    private boolean insertLocation(LocationInfo locationInfo) {
        boolean status = false;
        SQLiteDatabase database = null;
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        try {
            database = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DatabaseHelper.LOCATION_TITLE, locationInfo.getTitle());
            contentValues.put(DatabaseHelper.LOCATION_ADDRESS, locationInfo.getAddress());
            contentValues.put(DatabaseHelper.LOCATION_PHONE, locationInfo.getPhone());
            contentValues.put(DatabaseHelper.LOCATION_REMARK, locationInfo.getRemark());
            contentValues.put(DatabaseHelper.LOCATION_START_TIME, locationInfo.getStartTime());
            contentValues.put(DatabaseHelper.LOCATION_END_TIME, locationInfo.getEndTime());
            contentValues.put(DatabaseHelper.LOCATION_STATUS, locationInfo.getStatus());
            contentValues.put(DatabaseHelper.LOCATION_OWNER, locationInfo.getOwner());
            contentValues.put(DatabaseHelper.LOCATION_LONGITUDE, locationInfo.getLongitude());
            contentValues.put(DatabaseHelper.LOCATION_LATITUDE, locationInfo.getLatitude());
            contentValues.put(DatabaseHelper.LOCATION_EXTRA, locationInfo.getExtra());
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, so the >= 0 check
            // turns that into true or false without throwing.
            if (database.insert(DatabaseHelper.TABLE_LOCATION, null, contentValues) >= 0) {
                status = true;
            }
            // There is no finally block, so the close is done here on the normal path. Each catch
            // branch below repeats it for its own path.
            if (database != null) {
                    database.close();
            }
        } catch (Exception e) {
            // The Exception is printed and swallowed, and status stays false, so the caller sees a
            // failed insert rather than an exception.
            e.printStackTrace();
            if (database != null) {
                    database.close();
            }
        } catch (Throwable th) {
            // Only Throwables that are not Exceptions, such as Errors, reach this branch. The
            // database is still closed before they propagate.
            if (database != null) {
                    database.close();
            }
            throw th;
        }
        // false covers both an insert that SQLite rejected and an Exception that was caught.
        return status;
    }

    /**
     * Inserts one level row from code, description and name, and stamps the date column with the
     * current time as text. Returns true only when insert yields a row id.
     */
    private boolean insertLevel(LevelInfo levelInfo) {
        boolean status = false;
        SQLiteDatabase database = null;
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        try {
            database = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DatabaseHelper.LEVEL_CODE, levelInfo.getCode());
            contentValues.put(DatabaseHelper.LEVEL_DESCRIPTION, levelInfo.getDescription());
            contentValues.put(DatabaseHelper.LEVEL_NAME, levelInfo.getName());
            // Concatenating with "" stores the output of Date.toString, which is in the default
            // time zone and is not a sortable timestamp.
            contentValues.put(DatabaseHelper.LEVEL_DATE, new Date() + "");
            if (database.insert(DatabaseHelper.TABLE_LEVEL, null, contentValues) >= 0) {
                status = true;
            }
            if (database != null) {
                    database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (database != null) {
                    database.close();
            }
        } catch (Throwable th) {
            if (database != null) {
                    database.close();
            }
            throw th;
        }
        return status;
    }

    /**
     * Returns a raw List whose elements are LocationInfo. It is empty both when no row matches and
     * when an Exception is caught, so callers cannot tell the two apart.
     */
    @Override
    public final List findLocations(String filter) {
        SQLiteDatabase database = null;
        List<LocationInfo> ret = new ArrayList<LocationInfo>();
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        Cursor cursor = null;
        try {
            // A readable database is enough here because only a query runs.
            database = databaseHelper.getReadableDatabase();
            // A null or empty filter returns every row. Otherwise filter is a substring match on
            // the point's name, so "tian" matches "Futian". It is bound as an argument, not
            // spliced into the SQL, but any % or _ in it still acts as a LIKE wildcard.
            if (filter == null || "".equals(filter)) {
                cursor = database.query(DatabaseHelper.TABLE_LOCATION, null, null, null, null, null, null);
            } else {
                // The pattern is compared against the LOCATION_PHONE column. For filter "55" the
                // bound argument is "%55%", which matches any stored value that contains 55.
                cursor = database.query(DatabaseHelper.TABLE_LOCATION, null, DatabaseHelper.LOCATION_PHONE + " like ? ", new String[]{"%" + filter + "%"}, null, null, null);
            }
            // The cursor starts before the first row, so the loop visits each row once and ends at
            // once on an empty result.
            while (cursor.moveToNext()) {
                LocationInfo locationInfo = new LocationInfo();
                int id = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.LOCATION_ID));
                String title = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_TITLE));
                String address = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_ADDRESS));
                String phone = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_PHONE));
                String remark = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_REMARK));
                String extra = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_EXTRA));
                String startTime = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_START_TIME));
                String endTime = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_END_TIME));
                String status = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_STATUS));
                String owner = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LOCATION_OWNER));
                double longitude = cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.LOCATION_LONGITUDE));
                double latitude = cursor.getDouble(cursor.getColumnIndex(DatabaseHelper.LOCATION_LATITUDE));
                // The row id is kept through setType; findPerson does the same for persons.
                locationInfo.setType(id);
                locationInfo.setTitle(title);
                locationInfo.setAddress(address);
                locationInfo.setPhone(phone);
                locationInfo.setRemark(remark);
                locationInfo.setExtra(extra);
                locationInfo.setStartTime(startTime);
                locationInfo.setEndTime(endTime);
                locationInfo.setStatus(status);
                locationInfo.setOwner(owner);
                locationInfo.setLongitude(longitude);
                locationInfo.setLatitude(latitude);
                ret.add(locationInfo);
            }
            // The cursor is closed before its database on every path.
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
            throw th;
        }
        return ret;
    }

    @Override
    public final void saveLocations(List locations) {
        // Elements are cast one at a time. A non-LocationInfo element throws ClassCastException
        // out of this method, and earlier elements stay inserted because each insert stands alone.
        // The boolean result of each insert is ignored, and a null list throws
        // NullPointerException.
        for (int i = 0; i < locations.size(); i++) {
            insertLocation((LocationInfo) locations.get(i));
        }
    }

    // Deletes every row of the location table.
    @Override
    public final boolean clearLocations() {
        boolean status = false;
        SQLiteDatabase database = null;
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        try {
            database = databaseHelper.getWritableDatabase();
            // With a null where clause, delete removes all rows and returns how many it removed.
            // That count is never negative, so status is false only when an Exception is caught.
            if (database.delete(DatabaseHelper.TABLE_LOCATION, null, null) >= 0) {
                status = true;
            }
            if (database != null) {
                    database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (database != null) {
                    database.close();
            }
        } catch (Throwable th) {
            if (database != null) {
                    database.close();
            }
            throw th;
        }
        return status;
    }

    /**
     * Inserts one person row and returns true only when insert yields a row id. No lookup for an
     * existing row with the same code is done before the insert.
     */
    @Override
    public final boolean addPerson(PersonInfo personInfo) {
        boolean status = false;
        SQLiteDatabase database = null;
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        try {
            database = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(DatabaseHelper.PERSON_CODE, personInfo.getCode());
            contentValues.put(DatabaseHelper.PERSON_PHONE, personInfo.getPhone());
            contentValues.put(DatabaseHelper.PERSON_NAME, personInfo.getName());
            // The level is boxed as an Integer so it is stored as a number.
            contentValues.put(DatabaseHelper.PERSON_LEVEL, Integer.valueOf(personInfo.getLevel()));
            contentValues.put(DatabaseHelper.PERSON_EMAIL, personInfo.getEmail());
            contentValues.put(DatabaseHelper.PERSON_ADDRESS, personInfo.getAddress());
            contentValues.put(DatabaseHelper.PERSON_SUMMARY, personInfo.getSummary());
            // This is the same Date.toString stamp that insertLevel uses. findPerson copies it
            // into the postal code field.
            contentValues.put(DatabaseHelper.PERSON_DATE, new Date() + "");
            if (database.insert(DatabaseHelper.TABLE_PERSON, null, contentValues) >= 0) {
                status = true;
            }
            if (database != null) {
                    database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (database != null) {
                    database.close();
            }
        } catch (Throwable th) {
            if (database != null) {
                    database.close();
            }
            throw th;
        }
        return status;
    }

    /**
     * Returns LevelInfo elements in a raw List. The list is empty when nothing matches or when an
     * Exception is caught.
     */
    @Override
    public final List findLevels(String filter) {
        SQLiteDatabase database = null;
        List<LevelInfo> ret = new ArrayList<LevelInfo>();
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        Cursor cursor = null;
        try {
            database = databaseHelper.getReadableDatabase();
            // As in findLocations, an empty or null filter lists all levels, and any other value is a
            // LIKE substring match on the level name.
            if (filter == null || "".equals(filter)) {
                cursor = database.query(DatabaseHelper.TABLE_LEVEL, null, null, null, null, null, null);
            } else {
                // For filter "B" the argument is "%B%", so any name containing B matches. SQLite's
                // default LIKE also ignores case for ASCII letters.
                cursor = database.query(DatabaseHelper.TABLE_LEVEL, null, DatabaseHelper.LEVEL_NAME + " like ? ", new String[]{"%" + filter + "%"}, null, null, null);
            }
            while (cursor.moveToNext()) {
                LevelInfo levelInfo = new LevelInfo();
                int id = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.LEVEL_ID));
                String code = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LEVEL_CODE));
                String description = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LEVEL_DESCRIPTION));
                String name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LEVEL_NAME));
                String date = cursor.getString(cursor.getColumnIndex(DatabaseHelper.LEVEL_DATE));
                // The table id goes into the level field and the stored date goes into extra, so
                // LevelInfo has no separate date field.
                levelInfo.setLevel(id);
                levelInfo.setCode(code);
                levelInfo.setDescription(description);
                levelInfo.setName(name);
                levelInfo.setExtra(date);
                ret.add(levelInfo);
            }
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
            throw th;
        }
        return ret;
    }

    // Looks up the stored person with the same code; the last matching row wins.
    @Override
    public final PersonInfo findPerson(PersonInfo person) {
        // Stays null when no row has the code, when person is null (getCode throws inside the try
        // and the error is caught), or when any other Exception occurs.
        SQLiteDatabase database = null;
        PersonInfo ret = null;
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        Cursor cursor = null;
        try {
            database = databaseHelper.getReadableDatabase();
            // Exact match on PERSON_CODE, bound as an argument. The query has no ordering, so the
            // last row is whichever one SQLite returns last.
            cursor = database.query(DatabaseHelper.TABLE_PERSON, null, DatabaseHelper.PERSON_CODE + "=?", new String[]{person.getCode()}, null, null, null);
            while (cursor.moveToNext()) {
                PersonInfo personInfo = new PersonInfo();
                // ret is reassigned for each row, so after the loop it holds the object built from
                // the final row.
                ret = personInfo;
                int id = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.PERSON_ID));
                String code = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PERSON_CODE));
                String phone = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PERSON_PHONE));
                String name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PERSON_NAME));
                // Read back as int to match the Integer stored by addPerson.
                int level = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.PERSON_LEVEL));
                String email = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PERSON_EMAIL));
                String address = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PERSON_ADDRESS));
                String summary = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PERSON_SUMMARY));
                String date = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PERSON_DATE));
                personInfo.setType(id);
                personInfo.setCode(code);
                personInfo.setPhone(phone);
                personInfo.setName(name);
                personInfo.setLevel(level);
                personInfo.setEmail(email);
                personInfo.setAddress(address);
                personInfo.setSummary(summary);
                // The stored date text goes into postalCode, the only field that carries it.
                personInfo.setPostalCode(date);
            }
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                    database.close();
            }
            throw th;
        }
        return ret;
    }

    @Override
    public final void saveLevels(List levels) {
        // Each entry is inserted into the level table through insertLevel. Nothing is removed,
        // and each insert result is ignored.
        for (int i = 0; i < levels.size(); i++) {
            // A non-LevelInfo element throws ClassCastException out of the loop, and the levels
            // inserted before it stay in place.
            insertLevel((LevelInfo) levels.get(i));
        }
    }

    // Deletes every row of the level table.
    @Override
    public final boolean clearLevels() {
        boolean status = false;
        SQLiteDatabase database = null;
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        try {
            database = databaseHelper.getWritableDatabase();
            // delete with no where clause removes all rows. Its count is never negative, so false
            // can only come from a caught Exception.
            if (database.delete(DatabaseHelper.TABLE_LEVEL, null, null) >= 0) {
                status = true;
            }
            if (database != null) {
                    database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (database != null) {
                    database.close();
            }
        } catch (Throwable th) {
            if (database != null) {
                    database.close();
            }
            throw th;
        }
        // True means the delete call finished, even when the table was already empty.
        return status;
    }
}
