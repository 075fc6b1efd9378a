/*
 * Defines the SQLite schema for three tables. Partidas holds rows found by nombre, as
 * GameStorage.deleteGame shows. Hechos and GameTimer each hold integer columns with the suffixes
 * 16, 36, 64, 100, 144, 196 and 256. onCreate builds all three tables, and onUpgrade drops and
 * rebuilds them, so any version change erases every stored row.
 */
package app.puzzle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Under SQLite's type rules, tiempo's declared type LONG gets NUMERIC affinity, so
     * whole-number times are stored as integers.
     */
    private String createGameSql =
            "CREATE TABLE Partidas " +
                    "(estilo INTEGER, ajuste INTEGER, ordenar INTEGER, nombre TEXT, posicion_x TEXT, posicion_y TEXT, grupos INTEGER, pos_grupos TEXT, tiempo LONG)";

    private String createHechosSql =
            "CREATE TABLE Hechos " +
                    "(nombre TEXT, nombre16 INTEGER, nombre36 INTEGER , nombre64 INTEGER, nombre100 INTEGER, nombre144 INTEGER, nombre196 INTEGER, nombre256 INTEGER)";

    private String createGameTimerSql =
            "CREATE TABLE GameTimer " +
                    " (nombre TEXT, crono16 INTEGER, crono36 INTEGER , crono64 INTEGER, crono100 INTEGER, crono144 INTEGER, crono196 INTEGER, crono256 INTEGER, hechos16 INTEGER , hechos36 INTEGER, hechos64 INTEGER, hechos100 INTEGER, hechos144 INTEGER, hechos196 INTEGER, hechos256 INTEGER)";

    public GameDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createGameSql);
        db.execSQL(createHechosSql);
        db.execSQL(createGameTimerSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the upgrade go on even when a table is absent.
        db.execSQL("DROP TABLE IF EXISTS Partidas");
        db.execSQL("DROP TABLE IF EXISTS Hechos");
        db.execSQL("DROP TABLE IF EXISTS GameTimer");

        db.execSQL(createGameSql);

        db.execSQL(createHechosSql);

        db.execSQL(createGameTimerSql);
    }
}
