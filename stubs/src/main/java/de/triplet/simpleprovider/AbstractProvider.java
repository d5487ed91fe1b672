/*
 * Stand-in for de.triplet.simpleprovider (not served): a content provider over one SQLite database
 * whose tables come from the subclass's nested classes marked @Table, their columns from the
 * @Column fields. content://<authority>/<table> addresses a table, content://<authority>/<table>/<id>
 * one row; every change notifies the URI's observers.
 */
package de.triplet.simpleprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    protected abstract String getAuthority();

    protected abstract int getSchemaVersion();

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), getAuthority() + ".db", null, getSchemaVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : createStatements()) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (Class<?> table : tables()) {
                    db.execSQL("DROP TABLE IF EXISTS " + table.getAnnotation(Table.class).value());
                }
                onCreate(db);
            }
        };
        return true;
    }

    private List<Class<?>> tables() {
        List<Class<?>> tables = new ArrayList<Class<?>>();
        for (Class<?> c : getClass().getDeclaredClasses()) {
            if (c.isAnnotationPresent(Table.class)) {
                tables.add(c);
            }
        }
        return tables;
    }

    private List<String> createStatements() {
        List<String> statements = new ArrayList<String>();
        for (Class<?> table : tables()) {
            List<String> columns = new ArrayList<String>();
            for (Field field : table.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    columns.add(field.get(null) + " " + column.value().name()
                            + (column.primaryKey() ? " PRIMARY KEY" : ""));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            statements.add("CREATE TABLE " + table.getAnnotation(Table.class).value()
                    + " (" + TextUtils.join(", ", columns) + ")");
        }
        return statements;
    }

    /** The table of a URI and, for a row URI, the selection narrowed to its _id. */
    private String[] target(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            throw new IllegalArgumentException("No table in " + uri);
        }
        if (segments.size() > 1) {
            String byId = "_id=" + ContentUris.parseId(uri);
            selection = TextUtils.isEmpty(selection) ? byId : "(" + selection + ") AND " + byId;
        }
        return new String[]{segments.get(0), selection};
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] target = target(uri, selection);
        Cursor cursor = helper.getReadableDatabase().query(target[0], projection, target[1], selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(target(uri, null)[0], null, values);
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] target = target(uri, selection);
        int count = helper.getWritableDatabase().update(target[0], values, target[1], selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] target = target(uri, selection);
        int count = helper.getWritableDatabase().delete(target[0], target[1], selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/";
        return kind + "vnd." + getAuthority() + "." + segments.get(0);
    }
}
