/*
 * Keeps the app's local SQLite store as one shared helper. It holds four tables: Favorite,
 * Category, Sentence and History. When the database is first created, and when it is upgraded from
 * version 2 to 3, it also fills Category with six fixed rows and fills Sentence from six raw text
 * resources. The read, insert and delete methods each open the database, run one statement, and
 * close it again through try-with-resources. Every method reuses the shared query field, and most
 * failures are swallowed, so callers get an empty list, false or nothing at all.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cytatec.voicetyping.dictationapp.voicerecognition.R;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.FavoriteModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.models.HistoryModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The private constructor plus getInstance give the process one helper, so every caller works on
 * the same schema version and connection settings.
 */
public class S2TextDatabase extends SQLiteOpenHelper {

    /**
     * Every query method and both schema callbacks overwrite this field before use, so it only
     * holds the SQL of the latest call.
     */
    private String query = null;
    private static S2TextDatabase mInstance = null;
    /**
     * The first Context handed to getInstance is kept here and used in onCreate and onUpgrade to
     * open the raw sentence files.
     */
    private final Context context;

    private S2TextDatabase(Context context) {
        // Schema version 3 means a device still at version 2 goes through onUpgrade instead of
        // onCreate.
        super(context, context.getString(R.string.DBName), null, 3);
        this.context = context;
    }

    public static synchronized S2TextDatabase getInstance(Context context) {

        // Only the first call builds the helper and runs setupDB. Later calls return the same
        // object and ignore the Context they pass.
        if (mInstance == null) {
            mInstance = new S2TextDatabase(context);
            mInstance.setupDB();
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The outer and inner catch blocks both swallow errors, so a failing execSQL here silently
        // skips every later table, including History, which is created last.
        try {

            try {
                query = "CREATE TABLE if not exists " + DBColumns.Tables.Favorite.name() + "("
                        + DBColumns.Favorite.fav_id.name() + " integer primary key autoincrement,"
                        + DBColumns.Favorite.fav_title.name() + " text, "
                        + DBColumns.Favorite.fav_date.name() + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                        + DBColumns.Favorite.fav_detail.name() + " text,"
                        + DBColumns.Favorite.fav_from_lang.name() + " text not null default 'English',"
                        + DBColumns.Favorite.fav_from_flag.name() + " text not null default 'us',"
                        + DBColumns.Favorite.fav_from_code.name() + " text not null default 'en-GB',"
                        + DBColumns.Favorite.fav_to_lang.name() + " text not null default 'English',"
                        + DBColumns.Favorite.fav_to_flag.name() + " text not null default 'us',"
                        + DBColumns.Favorite.fav_to_code.name() + " text not null default 'en-GB')";
                db.execSQL(query);
                query = "CREATE TABLE if not exists " + DBColumns.Tables.Category.name() + "("
                        + DBColumns.Category.cat_id.name() + " integer primary key autoincrement,"
                        + DBColumns.Category.cat_title.name() + " text, "
                        + DBColumns.Category.cat_image.name() + " text )";
                db.execSQL(query);

                query = "CREATE TABLE if not exists " + DBColumns.Tables.Sentence.name() + "("
                        + DBColumns.Sentence.sen_id.name() + " integer primary key autoincrement,"
                        + DBColumns.Sentence.sen_title.name() + " text,"
                        + DBColumns.Sentence.cat_id.name() + " integer,FOREIGN KEY (" + DBColumns.Sentence.cat_id.name() + ")REFERENCES " + DBColumns.Tables.Category.name() + "(" + DBColumns.Category.cat_id + "))";
                db.execSQL(query);

                // The ids 1 to 6 given to these models are never inserted. Category.cat_id comes
                // from AUTOINCREMENT, which numbers a fresh table 1 to 6 in insertion order, and
                // so matches idArray below.
                ArrayList<CategoryModel> categoryModels = new ArrayList<>();
                CategoryModel categoryModel = new CategoryModel(1, "Hotel Reservation", "ic_hotel_booking");
                CategoryModel categoryModel2 = new CategoryModel(2, "Daily Life", "ic_daily");
                CategoryModel categoryModel3 = new CategoryModel(3, "Studies", "ic_studies");
                CategoryModel categoryModel4 = new CategoryModel(4, "Outing", "ic_traveling");
                CategoryModel categoryModel5 = new CategoryModel(5, "Transportation", "ic_transportation");
                CategoryModel categoryModel6 = new CategoryModel(6, "Shopping", "ic_shopping");

                categoryModels.add(categoryModel);
                categoryModels.add(categoryModel2);
                categoryModels.add(categoryModel3);
                categoryModels.add(categoryModel4);
                categoryModels.add(categoryModel5);
                categoryModels.add(categoryModel6);

                // The try wraps the whole loop, so the first failed insert also drops every
                // category after it.
                try {
                    for (CategoryModel model : categoryModels) {
                        ContentValues values = new ContentValues();
                        values.put(DBColumns.Category.cat_title.name(), model.getCat_title());
                        values.put(DBColumns.Category.cat_image.name(), model.getCat_image());
                        db.insertOrThrow(DBColumns.Tables.Category.name(), null, values);
                    }
                } catch (Exception ex) {
                }

                // Both arrays are read by the same index: raw file cat1 at pos 0 is stored under
                // cat_id 1, and so on up to cat6 and 6.
                int[] rawSenArray = {R.raw.cat1, R.raw.cat2, R.raw.cat3, R.raw.cat4, R.raw.cat5, R.raw.cat6};
                int[] idArray = {1, 2, 3, 4, 5, 6};

                for (int pos = 0; pos < rawSenArray.length; pos++) {

                    InputStream inputStream = context.getResources().openRawResource(rawSenArray[pos]);

                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream));

                    String line = null;

                    // The first line of each file is read and not inserted
                    try {
                        line = reader.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The loop ends at end of file or at the first empty line. For a file holding
                    // "header", "a", "b", "", "c", only "a" and "b" are inserted. If the first
                    // line is empty, nothing from that file is inserted.
                    while (line != null && !line.contentEquals("")) {
                        try {
                            line = reader.readLine();
                            if (line != null && !line.contentEquals("")) {
                                // The model only carries the text and category id into the
                                // ContentValues. sen_id is left to AUTOINCREMENT.
                                SentenceModel model = new SentenceModel(line, idArray[pos]);

                                try {
                                    ContentValues senValues = new ContentValues();
                                    senValues.put(DBColumns.Sentence.sen_title.name(), model.getSen_title());
                                    // The key comes from the Category enum, but its name is the
                                    // same column name, cat_id, that Sentence declares.
                                    senValues.put(DBColumns.Category.cat_id.name(), model.getCat_id());
                                    db.insertOrThrow(DBColumns.Tables.Sentence.name(), null, senValues);
                                } catch (Exception ex) {
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }
                    // The reader is closed after each file, which also closes the raw resource
                    // stream beneath it.
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }

                // History has no column defaults, so any field that addHistory puts as null stays
                // NULL.
                query = "CREATE TABLE if not exists " + DBColumns.Tables.History.name() + "("
                        + DBColumns.History.h_id.name() + " integer primary key autoincrement,"
                        + DBColumns.History.h_source_text.name() + " text,"
                        + DBColumns.History.h_target_text.name() + " text,"
                        + DBColumns.History.h_source_lang.name() + " text,"
                        + DBColumns.History.h_target_lang.name() + " text,"
                        + DBColumns.History.h_source_code.name() + " text,"
                        + DBColumns.History.h_target_code.name() + " text,"
                        + DBColumns.History.h_activity_index.name() + " integer)";
                db.execSQL(query);
            } catch (
                    Exception e) {
            }

        } catch (Exception e) {
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only the exact step from 2 to 3 does anything. Any other pair of versions leaves the
        // schema as it was. Favorite is not touched here.
        if (oldVersion == 2 && newVersion == 3) {

            // CREATE TABLE IF NOT EXISTS lets this step run safely on a version 2 database that
            // already has some of these tables.
            query = "CREATE TABLE if not exists " + DBColumns.Tables.Category.name() + "("
                    + DBColumns.Category.cat_id.name() + " integer primary key autoincrement,"
                    + DBColumns.Category.cat_title.name() + " text, "
                    + DBColumns.Category.cat_image.name() + " text )";
            db.execSQL(query);

            query = "CREATE TABLE if not exists " + DBColumns.Tables.Sentence.name() + "("
                    + DBColumns.Sentence.sen_id.name() + " integer primary key autoincrement,"
                    + DBColumns.Sentence.sen_title.name() + " text,"
                    + DBColumns.Sentence.cat_id.name() + " integer,FOREIGN KEY (" + DBColumns.Sentence.cat_id.name() + ")REFERENCES " + DBColumns.Tables.Category.name() + "(" + DBColumns.Category.cat_id + "))";
            db.execSQL(query);

            ArrayList<CategoryModel> categoryModels = new ArrayList<>();
            CategoryModel categoryModel = new CategoryModel(1, "Hotel Reservation", "ic_hotel_booking");
            CategoryModel categoryModel2 = new CategoryModel(2, "Daily Life", "ic_daily");
            CategoryModel categoryModel3 = new CategoryModel(3, "Studies", "ic_studies");
            CategoryModel categoryModel4 = new CategoryModel(4, "Outing", "ic_traveling");
            CategoryModel categoryModel5 = new CategoryModel(5, "Transportation", "ic_transportation");
            CategoryModel categoryModel6 = new CategoryModel(6, "Shopping", "ic_shopping");

            categoryModels.add(categoryModel);
            categoryModels.add(categoryModel2);
            categoryModels.add(categoryModel3);
            categoryModels.add(categoryModel4);
            categoryModels.add(categoryModel5);
            categoryModels.add(categoryModel6);

            // As in onCreate, the first failed category insert ends the loop for the rest.
            try {
                for (CategoryModel model : categoryModels) {
                    ContentValues values = new ContentValues();
                    values.put(DBColumns.Category.cat_title.name(), model.getCat_title());
                    values.put(DBColumns.Category.cat_image.name(), model.getCat_image());
                    db.insertOrThrow(DBColumns.Tables.Category.name(), null, values);
                }
            } catch (Exception ex) {
            }

            int[] rawSenArray = {R.raw.cat1, R.raw.cat2, R.raw.cat3, R.raw.cat4, R.raw.cat5, R.raw.cat6};
            int[] idArray = {1, 2, 3, 4, 5, 6};

            for (int pos = 0; pos < rawSenArray.length; pos++) {

                InputStream inputStream = context.getResources().openRawResource(rawSenArray[pos]);

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream));

                String line = null;

                // The first line of each file is read and not inserted
                try {
                    line = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Unlike the onCreate loop, this one only stops at end of file. For "header", "a",
                // "b", "", "c" it inserts "a", "b", an empty sentence, and "c".
                while (line != null) {
                    try {
                        // Once readLine returns null, the check below skips the insert and the
                        // while condition ends the loop.
                        line = reader.readLine();
                        if (line != null) {
                            SentenceModel model = new SentenceModel(line, idArray[pos]);
                            try {
                                ContentValues senValues = new ContentValues();
                                senValues.put(DBColumns.Sentence.sen_title.name(), model.getSen_title());
                                senValues.put(DBColumns.Category.cat_id.name(), model.getCat_id());
                                db.insertOrThrow(DBColumns.Tables.Sentence.name(), null, senValues);
                            } catch (Exception ex) {
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // History is created last in the upgrade too, so it only exists if the steps above did
            // not throw.
            query = "CREATE TABLE if not exists " + DBColumns.Tables.History.name() + "("
                    + DBColumns.History.h_id.name() + " integer primary key autoincrement,"
                    + DBColumns.History.h_source_text.name() + " text,"
                    + DBColumns.History.h_target_text.name() + " text,"
                    + DBColumns.History.h_source_lang.name() + " text,"
                    + DBColumns.History.h_target_lang.name() + " text,"
                    + DBColumns.History.h_source_code.name() + " text,"
                    + DBColumns.History.h_target_code.name() + " text,"
                    + DBColumns.History.h_activity_index.name() + " integer)";
            db.execSQL(query);
        }
    }

    public void addHistory(HistoryModel model) {

        // Closing the database at the end of each call means every method reopens it. Any failure,
        // including an insert error, is swallowed with no signal to the caller.
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();

            values.put(DBColumns.History.h_source_text.name(), model.getH_source_text());
            values.put(DBColumns.History.h_target_text.name(), model.getH_target_text());
            values.put(DBColumns.History.h_source_lang.name(), model.getH_source_lang());
            values.put(DBColumns.History.h_target_lang.name(), model.getH_target_lang());
            values.put(DBColumns.History.h_source_code.name(), model.getH_source_code());
            values.put(DBColumns.History.h_target_code.name(), model.getH_target_code());
            values.put(DBColumns.History.h_activity_index.name(), model.getH_activity_index());
            db.insertOrThrow(DBColumns.Tables.History.name(), null, values);
        } catch (Exception ex) {

        }

    }

    /**
     * Returns nothing, so callers learn of a failed insert only by reading the table again.
     */
    public void addFavorite(FavoriteModel model) {

        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();

            values.put(DBColumns.Favorite.fav_title.name(), model.getFav_title());
            values.put(DBColumns.Favorite.fav_detail.name(), model.getFav_detail());
            // Unlike the language fields, the date is put even when it is null, which stores NULL
            // instead of the CURRENT_TIMESTAMP default.
            values.put(DBColumns.Favorite.fav_date.name(), model.getFav_date());
            // Null language, flag and code values are left out of the row, so the column defaults
            // ('English', 'us', 'en-GB') fill them in.
            if (model.getFav_from_lang() != null) {
                values.put(DBColumns.Favorite.fav_from_lang.name(), model.getFav_from_lang());
            }
            if (model.getFav_from_flag() != null) {
                values.put(DBColumns.Favorite.fav_from_flag.name(), model.getFav_from_flag());
            }
            if (model.getFav_from_code() != null) {
                values.put(DBColumns.Favorite.fav_from_code.name(), model.getFav_from_code());
            }
            if (model.getFav_to_lang() != null) {
                values.put(DBColumns.Favorite.fav_to_lang.name(), model.getFav_to_lang());
            }
            if (model.getFav_to_flag() != null) {
                values.put(DBColumns.Favorite.fav_to_flag.name(), model.getFav_to_flag());
            }
            if (model.getFav_to_code() != null) {
                values.put(DBColumns.Favorite.fav_to_code.name(), model.getFav_to_code());
            }
            db.insertOrThrow(DBColumns.Tables.Favorite.name(), null, values);
        } catch (Exception ex) {

        }

    }

    public ArrayList<FavoriteModel> getFavorites() {

        query = "Select * from " + DBColumns.Tables.Favorite.name();
        ArrayList<FavoriteModel> models = new ArrayList<>();
        // The cursor is declared after the database, so try-with-resources closes it first.
        try (SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                // moveToFirst has already placed the cursor on row 0, so each pass reads one row
                // and then steps forward, getCount times in all.
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Columns are read by position in the CREATE order: 0 fav_id, 1 title, 2 date,
                    // 3 detail, then from language, flag and code, then to language, flag and
                    // code.
                    FavoriteModel favoriteModel = new FavoriteModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9));
                    models.add(favoriteModel);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On any error the rows read so far are returned, so an empty list can mean either no
        // favorites or a failed query.
        return models;

    }

    public ArrayList<HistoryModel> getHistory() {

        query = "Select * from " + DBColumns.Tables.History.name();
        ArrayList<HistoryModel> models = new ArrayList<>();
        try (SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Positions follow the History CREATE order. Column 7 is the integer activity
                    // index, and columns 1 to 6 are text.
                    HistoryModel historyModel = new HistoryModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7));
                    models.add(historyModel);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return models;

    }

    public boolean isAlreadyFavorite(String title) {

        // The title is bound as a parameter, not concatenated into the SQL.
        query = "Select * from " + DBColumns.Tables.Favorite.name() + " where " + DBColumns.Favorite.fav_title.name() + "=?";
        // String.valueOf on a null String gives "null", so a null title matches only a row whose
        // title is that literal text.
        try (SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(title)})) {

            // True when at least one row has this exact title. The row content is never read.
            return cursor.moveToFirst();
        } catch (Exception ex) {
            return false;
        }

    }

    public boolean deleteFavorite(int id) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Returns true only when at least one row with this fav_id was removed. An unknown id
            // or any failure gives false.
            return db.delete(DBColumns.Tables.Favorite.name(), DBColumns.Favorite.fav_id.name() + "= ?", new String[]{String.valueOf(id)}) > 0;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean deleteHistory(int id) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Same rule as deleteFavorite, applied to h_id in History.
            return db.delete(DBColumns.Tables.History.name(), DBColumns.History.h_id.name() + "= ?", new String[]{String.valueOf(id)}) > 0;
        } catch (Exception ex) {
            return false;
        }
    }

    public boolean searchFavorite(String detailStr) {

        boolean hasTitle = false;
        // Matches on fav_detail, the stored text, not on the title that isAlreadyFavorite uses.
        query = "Select * from " + DBColumns.Tables.Favorite.name() + " where " + DBColumns.Favorite.fav_detail + " = ?";

        try (SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(detailStr)})) {
            // Column 0 is fav_id. AUTOINCREMENT ids start at 1, so any matching row makes this
            // true.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when the query throws, so the result is then false.
        return hasTitle;
    }

    public ArrayList<CategoryModel> getCategories() {

        query = "Select * from " + DBColumns.Tables.Category.name();
        ArrayList<CategoryModel> categoryModels = new ArrayList<>();
        try (SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Columns are read as cat_id, cat_title and cat_image, matching the CREATE
                    // order.
                    CategoryModel model = new CategoryModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
                    categoryModels.add(model);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return categoryModels;

    }

    /**
     * cat_id arrives as text and is bound as a parameter. SQLite compares it with the integer
     * column using that column's affinity, so "3" matches rows with cat_id 3.
     */
    public ArrayList<SentenceModel> getSentences(String cat_id) {

        query = "Select * from " + DBColumns.Tables.Sentence.name() + " where " + DBColumns.Sentence.cat_id.name() + "=?";
        ArrayList<SentenceModel> sentences = new ArrayList<>();

        try (SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(cat_id)})) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Column 0, sen_id, is skipped. Only the text (1) and category id (2) go into
                    // each model.
                    SentenceModel model = new SentenceModel(cursor.getString(1), cursor.getInt(2));
                    sentences.add(model);
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sentences;

    }

    /**
     * The query only forces the database open, which runs onCreate or onUpgrade right away in
     * getInstance. The cursor is walked, but no value is read from it.
     */
    public void setupDB() {

        String qry = "select * from " + DBColumns.Tables.Category.name();
        try (SQLiteDatabase db = this.getReadableDatabase(); Cursor cursor = db.rawQuery(qry, null)) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            // Errors are only printed, so a failed first open shows up later when another method
            // queries.
            ex.printStackTrace();
        }
    }


}
