/*
 * SQLite helper that keeps one row of horoscope indices per day of the month and returns a row as
 * a Horoscopos object. SQLiteOpenHelper runs onCreate the first time the database is opened, and
 * it builds and fills the table from REGISTROS; onUpgrade rebuilds it the same way. COLUMNAS fixes
 * the column order for both inserting and reading by position. It must stay aligned with REGISTROS
 * and with the Horoscopos constructor.
 */
package ivr.horoscopotauro.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base de datos de los horóscopos diarios: un registro por día del mes (1 a 31). El esquema y sus
 * 31 registros se crean la primera vez que se abre.
 */
public class dbHoroscopos extends SQLiteOpenHelper {

    private static final String NOMBRE = "horoscopos.db";
    private static final int VERSION = 1;

    /**
     * Position 0 is the key dia; positions 1 to 10 follow the Horoscopos constructor parameters in
     * order.
     */
    private static final String[] COLUMNAS = {"dia", "intro", "amor", "salud", "trabajo", "dinero", "ns", "cs", "sc1", "sc2", "sc3"};

    //Registros: dia, intro, amor, salud, trabajo, dinero, ns, cs, sc1, sc2, sc3
    private static final int[][] REGISTROS = {
            {1, 0, 3, 0, 6, 3, 19, 10, 1, 4, 3},
            {2, 4, 1, 5, 6, 1, 19, 11, 1, 7, 4},
            {3, 1, 4, 5, 3, 4, 53, 3, 11, 3, 7},
            {4, 0, 6, 3, 2, 1, 27, 5, 12, 10, 6},
            {5, 1, 5, 1, 3, 4, 85, 8, 1, 7, 4},
            {6, 2, 1, 1, 1, 6, 49, 0, 3, 9, 5},
            {7, 5, 6, 1, 1, 6, 56, 11, 10, 6, 7},
            {8, 5, 6, 1, 3, 0, 34, 5, 8, 10, 12},
            {9, 3, 5, 5, 6, 2, 28, 11, 3, 8, 4},
            {10, 4, 4, 4, 6, 5, 38, 1, 4, 6, 1},
            {11, 6, 4, 2, 5, 0, 86, 6, 8, 7, 6},
            {12, 0, 3, 1, 6, 2, 57, 6, 1, 9, 3},
            {13, 2, 0, 6, 5, 0, 25, 3, 10, 4, 11},
            {14, 3, 0, 3, 4, 6, 66, 4, 10, 11, 5},
            {15, 5, 4, 0, 6, 0, 63, 2, 11, 5, 1},
            {16, 2, 3, 6, 6, 3, 45, 3, 1, 3, 12},
            {17, 4, 2, 3, 1, 0, 17, 1, 11, 7, 1},
            {18, 4, 1, 6, 1, 6, 39, 11, 4, 9, 5},
            {19, 4, 5, 4, 4, 5, 65, 6, 6, 9, 7},
            {20, 5, 4, 3, 2, 5, 60, 5, 4, 10, 3},
            {21, 4, 6, 2, 5, 1, 38, 11, 12, 11, 4},
            {22, 0, 6, 5, 0, 5, 55, 3, 4, 6, 12},
            {23, 2, 1, 3, 5, 2, 70, 9, 6, 8, 1},
            {24, 0, 3, 4, 6, 2, 34, 8, 6, 12, 10},
            {25, 1, 3, 0, 6, 3, 50, 11, 6, 7, 11},
            {26, 2, 2, 2, 5, 2, 15, 12, 6, 3, 7},
            {27, 4, 5, 3, 3, 3, 84, 4, 7, 4, 12},
            {28, 0, 0, 3, 1, 2, 61, 13, 1, 7, 8},
            {29, 3, 2, 6, 2, 2, 32, 9, 8, 12, 6},
            {30, 1, 4, 1, 6, 5, 70, 12, 10, 3, 6},
            {31, 0, 2, 4, 3, 2, 87, 7, 9, 8, 11}
    };

    public dbHoroscopos(Context context) {
        super(context, NOMBRE, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE horoscopos (dia INTEGER PRIMARY KEY, intro INTEGER, amor INTEGER, salud INTEGER, "
                + "trabajo INTEGER, dinero INTEGER, ns INTEGER, cs INTEGER, sc1 INTEGER, sc2 INTEGER, sc3 INTEGER)");

        for (int[] registro : REGISTROS) {
            ContentValues valores = new ContentValues();
            // Each row needs at least as many entries as COLUMNAS or this throws
            // ArrayIndexOutOfBoundsException; extra entries are ignored.
            for (int i = 0; i < COLUMNAS.length; i++) {
                valores.put(COLUMNAS[i], registro[i]);
            }
            // dia is the primary key, so a repeated day makes insert return -1 without throwing,
            // and the first row for that day stays.
            db.insert("horoscopos", null, valores);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising VERSION discards the table, including any values edited since, and reloads
        // REGISTROS.
        db.execSQL("DROP TABLE IF EXISTS horoscopos");
        onCreate(db);
    }

    /**
     * Devuelve el registro del día del mes indicado (1 a 31).
     */
    public Horoscopos cargarHoroscopos(int dia) {
        // The day is bound as a string, and the INTEGER affinity of dia converts it for the
        // comparison, so 5 matches key 5.
        Cursor c = getReadableDatabase().query("horoscopos", COLUMNAS, "dia = ?", new String[]{String.valueOf(dia)}, null, null, null);
        Horoscopos horoscopos = null;
        // A day with no row, such as 0 or 32, leaves the result null instead of throwing.
        if (c.moveToFirst()) {
            // Reads by position in COLUMNAS order, skipping index 0 (dia); DatosTest compares this
            // with a read by column name.
            horoscopos = new Horoscopos(c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5),
                    c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10));
        }
        c.close();
        return horoscopos;
    }
}
