/*
 * Stores saved favorites, each a text with its title, date and source and target language, in one
 * SQLite table through a single shared helper. getInstance builds the helper once, onCreate makes
 * the Favorite table with language columns that fall back to English defaults, and the four data
 * methods each open and close their own database handle. addFavorite inserts a row and may then
 * show an interstitial ad. getFavorites reads every row back by column position, deleteFavorite
 * removes a row by id, and searchFavorite reports whether some row's detail text matches exactly.
 */
package com.bravevan.appsol.techonologies.speaktotext.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.bravevan.appsol.techonologies.speaktotext.MyApplication;
import com.bravevan.appsol.techonologies.speaktotext.R;
import com.bravevan.appsol.techonologies.speaktotext.model.FavoriteModel;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.DBColumns.Favorite;
import com.cytatec.voicetyping.dictationapp.voicerecognition.utils.DBColumns.Tables;

import java.util.ArrayList;

import static com.bravevan.appsol.techonologies.speaktotext.utils.Constants.isAdsShowing;

public class S2TextDatabase extends SQLiteOpenHelper {
    private String query=null;
    /**
     * Only one instance exists, so it keeps the context it was first built with; contexts passed
     * to later getInstance calls are ignored.
     */
    private static S2TextDatabase mInstance=null;
    private Context context=null;
    private S2TextDatabase(Context context) {
        super(context, context.getString(R.string.DBName), null, 3);
        this.context = context;
    }
    public static synchronized S2TextDatabase getInstance(Context context){

        if(mInstance==null)
            mInstance=new S2TextDatabase(context);

        return mInstance;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

       try {
           // The column order here is the positional order that getFavorites reads with getInt(0)
           // through getString(9), so adding or moving a column needs the same change there.
           query = "CREATE TABLE if not exists " + Tables.Favorite.name() + "("
                   + Favorite.fav_id.name() + " integer primary key autoincrement,"
                   + Favorite.fav_title.name() + " text, "

                   + Favorite.fav_date.name() + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                   + Favorite.fav_detail.name() + " text,"
                   + Favorite.fav_from_lang.name() + " text not null default 'English',"
                   + Favorite.fav_from_flag.name() + " text not null default 'us',"
                   + Favorite.fav_from_code.name() + " text not null default 'en-GB',"
                   + Favorite.fav_to_lang.name() + " text not null default 'English',"
                   + Favorite.fav_to_flag.name() + " text not null default 'us',"
                   + Favorite.fav_to_code.name() + " text not null default 'en-GB')";
           // A failure in execSQL is only printed, so the app keeps running even without a
           // Favorite table.
           db.execSQL(query);
       }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * The version passed to super is fixed at 3 (the cytatec helper's version for the same file), so this runs only if that number is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){}

    public void addFavorite(FavoriteModel favoriteModel){


         try(SQLiteDatabase db=getWritableDatabase()) {

                ContentValues values = new ContentValues();
                values.put(Favorite.fav_title.name(), favoriteModel.getFav_title());
                values.put(Favorite.fav_detail.name(), favoriteModel.getFav_detail());
                // The date is put even when it is null, and an explicit NULL is stored as NULL
                // rather than replaced by the CURRENT_TIMESTAMP default.
                values.put(Favorite.fav_date.name(), favoriteModel.getFav_date());
             // A language field that is null is left out of the values, so SQLite fills in the
             // column default, for example 'English', 'us' and 'en-GB' for the three source
             // fields.
             if(favoriteModel.getFav_from_lang()!=null)
                values.put(Favorite.fav_from_lang.name(), favoriteModel.getFav_from_lang());
             if(favoriteModel.getFav_from_flag()!=null)
                values.put(Favorite.fav_from_flag.name(), favoriteModel.getFav_from_flag());
             if(favoriteModel.getFav_from_code()!=null)
                values.put(Favorite.fav_from_code.name(), favoriteModel.getFav_from_code());

             if(favoriteModel.getFav_to_lang()!=null)
                values.put(Favorite.fav_to_lang.name(), favoriteModel.getFav_to_lang());
             if(favoriteModel.getFav_to_flag()!=null)
                values.put(Favorite.fav_to_flag.name(), favoriteModel.getFav_to_flag());
             if(favoriteModel.getFav_to_code()!=null)
                values.put(Favorite.fav_to_code.name(), favoriteModel.getFav_to_code());

                // insertOrThrow turns a failed insert into an exception, which the empty catch
                // below swallows, so the ad step is skipped and the caller gets no signal.
                db.insertOrThrow(Tables.Favorite.name(), null, values);


            if (isAdsShowing) {
                // The ad is shown on the context stored at construction, cast to an activity; if
                // that context is not an activity, the cast fails and the exception is swallowed.
                MyApplication app= (MyApplication) context.getApplicationContext();
                if (isAdsShowing)
                    app.showIntersitial((AppCompatActivity) context);
            }
             }catch(Exception ex){}
    }

    public ArrayList<FavoriteModel> getFavorites(){
        String query = "Select * from " + Tables.Favorite.name();

        ArrayList<FavoriteModel> lst = new ArrayList<FavoriteModel>();

        try( SQLiteDatabase db = this.getReadableDatabase()) {
            try(Cursor cursor = db.rawQuery(query, null)) {
                // On an empty table moveToFirst is false and an empty list is returned; an
                // exception part way through returns the rows read so far.
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // columns in table order: id, title, date, detail, from lang/flag/code, to lang/flag/code
                        lst.add(new FavoriteModel(cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                                cursor.getString(6),
                                cursor.getString(7),
                                cursor.getString(8),
                                cursor.getString(9)));
                        // The loop runs getCount() times and advances once per row, so every row
                        // is visited exactly once.
                        cursor.moveToNext();
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return lst;

    }

    public boolean deleteFavorite(int id){

           try(SQLiteDatabase db=this.getWritableDatabase()) {

               // The id is the primary key, so at most one row is deleted, and the method returns
               // true only when that row existed.
               int i = db.delete(Tables.Favorite.name(), Favorite.fav_id.name() + "= ?",new String[]{String.valueOf(id)});
               return i>0;
           } catch(Exception ex){
           }
        return false;
    }
    public boolean searchFavorite(String text){

        // The detail text is bound as a parameter, and the match is exact and case sensitive on
        // the whole text.
        String query="Select * from "+ Tables.Favorite.name()+" where "+ Favorite.fav_detail+" = ?";

        try (SQLiteDatabase db = getReadableDatabase()){

            try(Cursor c = db.rawQuery(query,new String[]{text})){
                    if(c.moveToFirst())
                    {
                        // Column 0 is the autoincrement id, which SQLite starts at 1, so a
                        // matching row gives true, while no match or any error gives false.
                        int res= c.getInt(0);
                        if(res!=0) {
                            return true;
                        }else
                        {
                            return false;

                        } }}

        }catch (Exception ex){ ex.printStackTrace();}
        return false;

    }
}
