/*
 * Stores quiz content in a local SQLite database named QUIZ with two tables. The movies table
 * holds one row per question, with its four options, correct option, level, per-question score and
 * flags. The levels table holds one row per level, with its name, total score and unlock flag.
 * Both tables are filled by running the movies.txt and levels.txt assets line by line as SQL, and
 * read back into Questionmodel and LevelModel lists by column position, so the column order in
 * onCreate and the cursor indices must change together. Each update method writes one column of
 * the row matched by id, and getSumValue and getCount aggregate movie rows by their LEVEL value.
 */
package miravex.bollywoodmoviequiz.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import miravex.bollywoodmoviequiz.ModelClasses.LevelModel;
import miravex.bollywoodmoviequiz.ModelClasses.Questionmodel;

public class DatabaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "QUIZ";
    private static final String TABLE_NAME  = "movies";
    private static final String TABLE_LEVELS  = "levels";
    /**
     * SQLite matches column names without regard to case, so Id, level and scores name the Id,
     * LEVEL and SCORES columns declared in onCreate.
     */
    private static final String Id = "id";
    private static final String LEVEL  = "level";
    private static final String scores  = "scores";

    /**
     * Kept only to open the movies.txt and levels.txt assets in the two init methods.
     */
    private Context context;

    public DatabaseManager(Context context) {
        // Raising this version number makes Android call onUpgrade on the next open, which leaves
        // both tables empty until the init methods run again.
        super(context, DATABASE_NAME, null, 2);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // This column order fixes the cursor indices in getAllQuestion, from Id at 0 and
        // MOVIE_NAME at 1 through GUESS_OPTIONS at 14; inserting a column shifts every later
        // index.
        db.execSQL("create table "+TABLE_NAME+" (Id INTEGER PRIMARY KEY, MOVIE_NAME TEXT, OPTION1 TEXT,OPTION2 TEXT,OPTION3 TEXT,OPTION4 TEXT,CORRECT_OPTION TEXT,IS_PLAYED INTEGER, SCORES INTEGER, TICKET_GIVEN INTEGER, MOVIE_UNIQUE_ID TEXT,LEVEL INTEGER, GUESSED_RIGHT_WRONG INTEGER,YEAR INTEGER,GUESS_OPTIONS INTEGER)");
        // getAlllevelmodel reads columns Id at 0 through UNLOCKED at 5; LEVELSIZE at 6 is written
        // by updateLevelSize but not read back in this class.
        db.execSQL("create table "+TABLE_LEVELS+" (Id INTEGER PRIMARY KEY, TYPE TEXT, LEVEL_NAME TEXT,TOTAL_SCORES INTEGER, QUESTION TEXT,UNLOCKED INTEGER, LEVELSIZE INTEGER)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates both tables empty, so all stored scores and unlock flags are lost.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_LEVELS);
        onCreate(db);

    }

    /**
     * Rebuilds both tables empty through onCreate, the same reset onUpgrade performs, so rows
     * exist again only after initDatabaseData and initDatabaselevel run.
     */
    public void dropTable(){
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_LEVELS);
        onCreate(db);
    }

    /**
     * Reads every levels row and maps columns 0 to 5 by position into a new LevelModel each; an
     * empty table yields an empty list, not null.
     */
    public ArrayList<LevelModel> getAlllevelmodel() {
        LevelModel levelModel;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String ALL_LEVELS = "SELECT * FROM " + TABLE_LEVELS;
        ArrayList<LevelModel> arrayList= new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(ALL_LEVELS, null);
        if (cursor.moveToFirst()) {
            do {
                levelModel = new LevelModel();
                levelModel.setId(cursor.getInt(0));
                levelModel.setType(cursor.getString(1));
                levelModel.setLevel_name(cursor.getString(2));
                levelModel.setTotal_scores(cursor.getInt(3));
                levelModel.setQuestion(cursor.getString(4));
                levelModel.setUnlocked(cursor.getInt(5));
                 arrayList.add(levelModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }




    /**
     * The level is bound as a query parameter and all fifteen columns are mapped by position; a
     * level with no rows gives an empty list.
     */
    public ArrayList<Questionmodel>  getAllQuestion(int level) {
        Questionmodel questionmodel;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String ALL_MOVIE = "SELECT * FROM  " + TABLE_NAME +" Where LEVEL = ?";
        ArrayList<Questionmodel> arrayList= new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(ALL_MOVIE, new String[]{String.valueOf(level)});
        if (cursor.moveToFirst()) {
            do {
                questionmodel = new Questionmodel();
                questionmodel.setId(cursor.getInt(0));
                questionmodel.setMOVIE_NAME(cursor.getString(1));
                questionmodel.setOPTION1(cursor.getString(2));
                questionmodel.setOPTION2(cursor.getString(3));
                questionmodel.setOPTION3(cursor.getString(4));
                questionmodel.setOPTION4(cursor.getString(5));
                questionmodel.setCORRECT_OPTION(cursor.getString(6));
                questionmodel.setIS_PLAYED(cursor.getInt(7));
                questionmodel.setSCORES(cursor.getInt(8));
                questionmodel.setTICKET_GIVEN(cursor.getInt(9));
                questionmodel.setMOVIE_UNIQUE_ID(cursor.getString(10));
                questionmodel.setLEVEL(cursor.getInt(11));
                questionmodel.setGUESSED_RIGHT_WRONG(cursor.getInt(12));
                questionmodel.setYEAR(cursor.getInt(13));
                questionmodel.setGUESS_OPTIONS(cursor.getInt(14));
                arrayList.add(questionmodel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Sets UNLOCKED to 1 on the level row with this id; an id with no row updates nothing and
     * raises no error.
     */
    public void updateIsUnlocked(int id) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("UNLOCKED", 1);
        sqLiteDatabase.update(TABLE_LEVELS, contentValues,"id = ?",new String[]{String.valueOf(id)});
    }

    /**
     * Writes the per-question score into the SCORES column of the movies row, which getSumValue
     * later totals per level.
     */
    public void updateScore(int id, int score){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(scores, score);
        sqLiteDatabase.update(TABLE_NAME, contentValues,"id = ?",new String[]{String.valueOf(id)});
    }

    /**
     * TOTAL_SCORES is what getAlllevelmodel returns and the level pager shows as the user's score.
     */
    public void updateLevelScore(int id, int score){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TOTAL_SCORES", score);
        sqLiteDatabase.update(TABLE_LEVELS, contentValues,"id = ?",new String[]{String.valueOf(id)});
    }

    public void updateLevelSize(int id, int levelSize){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("LEVELSIZE", levelSize);
        sqLiteDatabase.update(TABLE_LEVELS, contentValues,"id = ?",new String[]{String.valueOf(id)});
    }

    public void updateTICKET_GIVEN(int id){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("TICKET_GIVEN", 1);
        sqLiteDatabase.update(TABLE_NAME, contentValues,"id = ?",new String[]{String.valueOf(id)});
    }

    /**
     * The level is formatted straight into the SQL text. For example, three rows of one level
     * scoring 20, 0 and 10 sum to 30.
     */
    public int getSumValue(int level) {
        int sum = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String query = String.format("SELECT SUM(%s) as Total FROM %s WHERE LEVEL = %s", scores, TABLE_NAME, level);
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            sum = cursor.getInt(cursor.getColumnIndex("Total"));
        }
        cursor.close();
        return sum;
    }

    /**
     * The pager passes a level's id here, so level ids and the LEVEL values of movie rows must
     * agree for counts to be nonzero.
     */
    public long getCount(int id){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        return DatabaseUtils.longForQuery(sqLiteDatabase, "SELECT COUNT (Id) FROM "+TABLE_NAME +" WHERE "+ LEVEL +"=?", new String[]{String.valueOf(id)});
    }

    // runs each line of the asset file as an SQL statement; always reports success
    public boolean initDatabaseData() {
        SQLiteDatabase dbConn = this.getWritableDatabase();
        String sqlStr  = "";
        BufferedReader bufR = null;
        try{
            bufR = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("movies.txt")), 4096);

            // All statements from the file run in one transaction: if reading fails,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row inserted
            // so far.
            dbConn.beginTransaction();
            while((sqlStr = bufR.readLine())!=null){
                sqlStr.trim();
                dbConn.execSQL(sqlStr);
            }
            dbConn.setTransactionSuccessful();
        }catch (IOException e){
            Log.e("Database", "read database init file error");
        }finally {
            dbConn.endTransaction();
            try {
                if(bufR != null)
                bufR.close();
            }catch (IOException e){
                Log.e("Database", "buffer reader close error");
            }
            return true;
        }
    }


    /**
     * Uses the same one-statement-per-line loading as initDatabaseData, but reads levels.txt and
     * returns nothing.
     */
    public void initDatabaselevel() {
        SQLiteDatabase dbConn = this.getWritableDatabase();
        String sqlStr  = "";
        BufferedReader bufR = null;
        try{
            bufR = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("levels.txt")), 4096);
            dbConn.beginTransaction();
            while((sqlStr = bufR.readLine())!=null){
                sqlStr.trim();
                dbConn.execSQL(sqlStr);
            }
            dbConn.setTransactionSuccessful();
        }catch (IOException e){
            Log.e("Database", "read database init file error");
        }finally {
            dbConn.endTransaction();
            try {
                if(bufR != null)
                bufR.close();
            }catch (IOException e){
                Log.e("Database", "buffer reader close error");
            }
        }

    }

}
