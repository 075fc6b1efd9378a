/*
 * Holds a Context in order to remove single SharedPreferences keys and to delete rows by nombre
 * from Partidas in the DBPuntuacion database at version 1.
 */
package app.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

public class GameStorage {
    public Context context;
    public GameStorage(Context context) {
        this.context = context;
    }

    public void removePreference(String value, String preferenceName) {
        SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // The contains check skips opening an editor when the key is already gone; commit writes
        // synchronously.
        if (settings.contains(value)) {
            settings.edit().remove(value).commit();
        }
    }

    public void deleteGame(String saveName) {
        SQLiteDatabase db = new GameDatabaseHelper(context, "DBPuntuacion", null, 1).getWritableDatabase();
        // The name goes in as a bound argument, so it is matched as plain text in the nombre=?
        // clause.
        String[] args = {saveName};
        if (db != null) {
            db.delete("Partidas", "nombre=?", args);
            db.close();
        }
    }
}
