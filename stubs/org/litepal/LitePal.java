/*
 * Stand-in for LitePal (not served by any registry), with the members the app calls: reads a
 * model's rows from the app's SQLite database (named in assets/litepal.xml), filling the model's
 * fields by column name.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    /** The rows of the model's table; none while the table does not exist. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        String table = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        try (SQLiteDatabase db = context.openOrCreateDatabase(databaseName() + ".db", Context.MODE_PRIVATE, null)) {
            try (Cursor exists = db.rawQuery("select 1 from sqlite_master where type = 'table' and name = ? collate nocase",
                    new String[] {table})) {
                if (!exists.moveToFirst()) {
                    return rows;
                }
            }
            try (Cursor cursor = db.rawQuery("select * from " + table, null)) {
                while (cursor.moveToNext()) {
                    rows.add(read(cursor, modelClass));
                }
            }
        }
        return rows;
    }

    /** A row, its String fields filled from the columns of the same name. */
    private static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            T row = modelClass.getDeclaredConstructor().newInstance();
            for (Field field : modelClass.getDeclaredFields()) {
                int column = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                // Only String fields are filled and others keep their defaults, though LitePal
                // itself also maps numbers, booleans and dates.
                if (column >= 0 && !Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                    field.setAccessible(true);
                    field.set(row, cursor.getString(column));
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dbname of assets/litepal.xml. */
    private static String databaseName() {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(context.getAssets().open("litepal.xml"), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    return parser.getAttributeValue(null, "value");
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("assets/litepal.xml", e);
        }
        throw new IllegalStateException("assets/litepal.xml names no dbname");
    }
}
