/*
 * Wraps one SQLite file whose five tables are created on first open. The track tables share four
 * text columns, which addItem writes and getItems reads back ordered by the autoincrement id, so
 * insertion order is list order. Favorites and downloads keep one row per file, while playlist and
 * history accept duplicates. The deleteAll methods empty a whole table so that it can be filled
 * again.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.CategoryData;
import app.model.ContentItem;

import java.util.ArrayList;

/**
 * The app's tables: the loaded playlist and categories, and the user's favorites, downloads and
 * history. Every list comes back as a new ArrayList in stored order; the adapters filter them in
 * place.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wayanggolek.db";
    /**
     * Version 1 with an empty onUpgrade: raising this number would run onUpgrade, which changes no
     * tables.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_PLAYLIST = "playlist";
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_FAVORITE = "favorite";
    private static final String TABLE_DOWNLOAD = "download";
    private static final String TABLE_HISTORY = "history";

    /**
     * Shared column list whose order matches the projection in getItems, which reads the columns
     * by index 0 to 3.
     */
    private static final String ITEM_COLUMNS = "file TEXT, title TEXT, description TEXT, type TEXT";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PLAYLIST + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + ITEM_COLUMNS + ")");
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + ITEM_COLUMNS + ")");
        db.execSQL("CREATE TABLE " + TABLE_CATEGORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, catname TEXT, catimg TEXT)");
        // one row per file: adding a favorite or a download again replaces it
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + ITEM_COLUMNS + ", UNIQUE (file) ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + ITEM_COLUMNS + ", UNIQUE (file) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void addItem(String table, ContentItem item) {
        ContentValues values = new ContentValues();
        values.put("file", item.getFile());
        values.put("title", item.getTitle());
        values.put("description", item.getDescription());
        values.put("type", item.getType());
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * A null selection reads every row. Each row becomes a new ContentItem, in id order.
     */
    private ArrayList<ContentItem> getItems(String table, String selection, String... args) {
        ArrayList<ContentItem> items = new ArrayList<>();
        // try-with-resources closes the cursor even if building an item throws.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"file", "title", "description", "type"},
                selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                items.add(new ContentItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return items;
    }

    public void AddtoPlaylist(ContentItem item) {
        addItem(TABLE_PLAYLIST, item);
    }

    /**
     * Adding a file that is already a favorite deletes the old row and inserts a new one with a
     * new id, so the item moves to the end of the list.
     */
    public void AddtoFavorite(ContentItem item) {
        addItem(TABLE_FAVORITE, item);
    }

    public void AddtoDownload(ContentItem item) {
        addItem(TABLE_DOWNLOAD, item);
    }

    /**
     * Each call adds a row, so a file played twice appears twice.
     */
    public void addHistory(ContentItem item) {
        addItem(TABLE_HISTORY, item);
    }

    public void AddtoCategory(CategoryData category) {
        ContentValues values = new ContentValues();
        values.put("catname", category.getCatname());
        values.put("catimg", category.getCatimg());
        getWritableDatabase().insert(TABLE_CATEGORY, null, values);
    }

    public void deleteAllDataPlaylist() {
        getWritableDatabase().delete(TABLE_PLAYLIST, null, null);
    }

    public void deleteAllDataCategory() {
        getWritableDatabase().delete(TABLE_CATEGORY, null, null);
    }

    public void deleteAllHistory() {
        getWritableDatabase().delete(TABLE_HISTORY, null, null);
    }

    /**
     * Deletes the oldest history row of the item's file, one row per call.
     */
    public void deleteHistory(ContentItem item) {
        // The subquery picks the smallest id among that file's rows; with no such row it yields
        // NULL, and id = NULL matches nothing. Example: rows 3 and 7 both hold track1, so one call
        // deletes row 3 and leaves row 7.
        getWritableDatabase().delete(TABLE_HISTORY,
                "id = (SELECT MIN(id) FROM " + TABLE_HISTORY + " WHERE file = ?)", new String[]{item.getFile()});
    }

    /**
     * Deletes at most one row, since file is unique in the favorite table.
     */
    public void removeFavorite(String file) {
        getWritableDatabase().delete(TABLE_FAVORITE, "file = ?", new String[]{file});
    }

    public ArrayList<CategoryData> getAllDataCategory() {
        ArrayList<CategoryData> categories = new ArrayList<>();
        // Read here rather than through getItems because categories have their own two columns.
        try (Cursor cursor = getReadableDatabase().query(TABLE_CATEGORY, new String[]{"catname", "catimg"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                categories.add(new CategoryData(cursor.getString(0), cursor.getString(1)));
            }
        }
        return categories;
    }

    public ArrayList<ContentItem> getAllDataFavorite() {
        return getItems(TABLE_FAVORITE, null);
    }

    public ArrayList<ContentItem> getAllDataDownload() {
        return getItems(TABLE_DOWNLOAD, null);
    }

    /**
     * The history, oldest first.
     */
    public ArrayList<ContentItem> getAllData() {
        return getItems(TABLE_HISTORY, null);
    }

    public ArrayList<ContentItem> getLatest() {
        return getItems(TABLE_PLAYLIST, null);
    }

    /**
     * The tracks of one category: those whose description is the category's name.
     */
    public ArrayList<ContentItem> getAllDataPlaylistType(String description) {
        // The match is exact and case-sensitive on the stored description: "Cepot" finds only rows
        // saved with description "Cepot".
        return getItems(TABLE_PLAYLIST, "description = ?", description);
    }

    /**
     * Gives a list of zero or one item, since file is unique in the favorite table; an empty list
     * means the file is not a favorite.
     */
    public ArrayList<ContentItem> getSingleFavorite(String file) {
        return getItems(TABLE_FAVORITE, "file = ?", file);
    }
}
