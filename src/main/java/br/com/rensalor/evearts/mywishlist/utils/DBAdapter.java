/*
 * Wraps a SQLite database of two tables: wish lists, and wish items that point to their list
 * through _id_wish_list. A private SQLiteOpenHelper creates the schema on first use and rebuilds
 * it on upgrade. open must run before any read or write, because it fills the shared db handle
 * that every other method uses, and close releases it. Reads either return raw cursors or copy
 * rows into WishList and WishItem objects, and writes take every value as a string.
 */
package br.com.rensalor.evearts.mywishlist.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
	
	DatabaseHelper DBHelper;
	Context context;
	/**
	 * Null until open runs; every query, insert, update and delete goes through it.
	 */
	SQLiteDatabase db;

	public DBAdapter(Context ctx){
		context = ctx;
		// Database file name and schema version; raising the version makes onUpgrade run on
		// existing installs.
		DBHelper = new DatabaseHelper(context, "myWishListDB", null, 1);
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper{
		
		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Called by the helper only when the database file does not exist yet.
			db.execSQL("CREATE TABLE wish_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, "
					+ "img TEXT NOT NULL)");
			// price is declared DOUBLE, so SQLite numeric affinity stores numeric text such as
			// "12.50" as the real 12.5, and getString later returns "12.5".
			db.execSQL("CREATE TABLE wish_item (_id INTEGER PRIMARY KEY AUTOINCREMENT, _id_wish_list INTEGER NOT NULL, "
					+ "name TEXT NOT NULL, description TEXT, brand TEXT, store TEXT, price DOUBLE, site TEXT, who_for TEXT, "
					+ "realized TEXT)");
		}
		
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        // Drops both tables with all their rows before recreating them, so an upgrade keeps no
	        // data.
	        db.execSQL("DROP TABLE IF EXISTS wish_list");
	        db.execSQL("DROP TABLE IF EXISTS wish_item");
	        onCreate(db);
	    }
	}
	
	public DBAdapter open(){
		db = DBHelper.getWritableDatabase();
		return this;
	}
	
	public void close(){
		DBHelper.close();
	}
	
	public Cursor getAllWishList(){
		// Sorts lists by name ignoring case, so "apple" comes before "Banana".
		return db.query("wish_list", new String[]{"_id", "name", "img"}, null, null, null, null, "name COLLATE NOCASE");
	}
	
	public List<WishList> getAllWishListWithTheme() {
		List<WishList> wishes = new ArrayList<WishList>();
		Cursor wishLists = this.getAllWishList();
		
		if (wishLists.getCount() > 0) {
			// A new cursor starts before the first row, so moveToNext reads each row once; indexes
			// 0 to 2 follow the projection order _id, name, img.
			while (wishLists.moveToNext()) {
				String id = wishLists.getString(0);
				String name = wishLists.getString(1);
				String theme = wishLists.getString(2);
				WishList w = new WishList(id, name, theme);
				wishes.add(w);
			}
		}

		wishLists.close();
		return wishes;
	}
	
	public Cursor getWishListById(String id) {
		Cursor cursor = db.query("wish_list", new String[]{"_id", "name", "img"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
		// Leaves the cursor on its single match; with no match moveToFirst returns false and the
		// caller gets an empty cursor.
		if(cursor != null) cursor.moveToFirst();
		return cursor;
	}
	
	public Cursor getWishesFromList(String idList) {
		// Orders by realized as text, so rows holding "false" come before "true" ones, then by
		// name without case inside each group.
		Cursor cursor = db.query("wish_item", new String[]{"_id", "_id_wish_list", "name", "description", "brand", "store", "price", 
												 "site", "who_for", "realized"}, 
												 "_id_wish_list = ?", new String[]{String.valueOf(idList)}, null, null, "realized, name COLLATE NOCASE");
		return cursor;
	}
	
	public List<WishItem> getAllWishItemsFromList(String idList) {
		List<WishItem> wishes = new ArrayList<WishItem>();
		Cursor wishItems = this.getWishesFromList(idList);
		
		if (wishItems.getCount() > 0) {
			while (wishItems.moveToNext()) {
				String id = wishItems.getString(0);
				String idWishList = wishItems.getString(1);
				String name = wishItems.getString(2);
				String description = wishItems.getString(3);
				String brand = wishItems.getString(4);
				String store = wishItems.getString(5);
				// Price is read as text whatever type SQLite stored it as.
				String price = wishItems.getString(6);
				String site = wishItems.getString(7);
				String whoFor = wishItems.getString(8);
				String realized = wishItems.getString(9);
				WishItem w = new WishItem(id, idWishList, name, description, brand, store, price, site, whoFor, realized);
			    wishes.add(w);
			}
		}
		
		wishItems.close();
		return wishes;
	}
	
	public Cursor getWishById(String id) {
		Cursor cursor = db.query("wish_item", new String[]{"_id", "_id_wish_list", "name", "description", "brand", "store", "price", 
				 "site", "who_for", "realized"}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
		if(cursor != null) cursor.moveToFirst();
		return cursor;
	}
	
	public long insertWishList(String name, String img) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("img", img);
		// Returns the new row id, or -1 if the insert failed.
		long id = db.insert("wish_list", null, values);
		return id;
	}
	
	public long insertWishItem(String idWishList, String name, String description, String brand, String store, 
			String price, String site, String whoFor, String realized) {
		ContentValues values = new ContentValues();
		values.put("_id_wish_list", idWishList);
		values.put("name", name);
		values.put("description", description);
		values.put("brand", brand);
		values.put("store", store);
		values.put("price", price);
		values.put("site", site);
		values.put("who_for", whoFor);
		values.put("realized", realized);
		long id = db.insert("wish_item", null, values);
		return id;
	}
	
	public int updateWishList(String id, String name, String img) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("img", img);
		// Returns how many rows changed: 1 when the id exists, 0 when it does not.
		int qtdd = db.update("wish_list", values, "_id = ?", new String[]{String.valueOf(id)});
		return qtdd;
	}
	
	public int updateWish(String id, String name, String description, String brand, String store, String price,
			String site, String whoFor, String realized) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("description", description);
		values.put("brand", brand);
		values.put("store", store);
		values.put("price", price);
		values.put("site", site);
		values.put("who_for", whoFor);
		values.put("realized", realized);
		int qtdd = db.update("wish_item", values, "_id = ?", new String[]{String.valueOf(id)});
		return qtdd;
	}

	public boolean deleteWish(String id) {
		return db.delete("wish_item", "_id = ?", new String[]{String.valueOf(id)}) > 0;
	}
	
	public boolean deleteWishFromList(String id) {
		// Removes every item of the list; returns false for a list that had no items.
		return db.delete("wish_item", "_id_wish_list = ?", new String[]{String.valueOf(id)}) > 0;
	}
	
	public boolean deleteWishList(String id) {
		// Items go first so none are left pointing at a deleted list; the result reflects only the
		// list row.
		this.deleteWishFromList(id);
		return db.delete("wish_list", "_id = ?", new String[]{String.valueOf(id)}) > 0;
	}
}
