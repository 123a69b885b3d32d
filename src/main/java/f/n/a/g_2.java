package f.n.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.db.info.ColumnInfo;
import app.data.db.info.TableInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Open helper for a database of entity classes ({@link TableInfo}): creates their tables and
 * inserts entities field by field. An upgrade drops the tables and creates them again.
 */
public abstract class g_2 extends SQLiteOpenHelper {

    /** The entity classes this database holds. */
    protected final Class[] lm;

    public g_2(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class[] entities) {
        super(context, name, factory, version);
        this.lm = entities;
    }

    /** Creates the entity's table, if it does not exist yet when {@code ifNotExists} is set. */
    public static void a(SQLiteDatabase db, TableInfo info, boolean ifNotExists) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ");
        if (ifNotExists) {
            sql.append("IF NOT EXISTS ");
        }
        sql.append('"').append(info.name).append("\" (");
        for (int i = 0; i < info.columns.size(); i++) {
            ColumnInfo column = info.columns.get(i);
            sql.append(i == 0 ? "" : ", ").append('"').append(column.name).append("\" ").append(column.sqlType());
        }
        db.execSQL(sql.append(')').toString());
    }

    /** Inserts one entity into its class's table and returns the new row id. */
    public static long a(SQLiteDatabase db, Object entity) {
        TableInfo info = new TableInfo(entity.getClass());
        ContentValues values = new ContentValues();
        for (ColumnInfo column : info.columns) {
            Object value = column.get(entity);
            if (value == null) {
                values.putNull(column.name);
            } else if (column.columnType == 103) {
                values.put(column.name, serialize(value));
            } else if (value instanceof Boolean) {
                values.put(column.name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Character) {
                values.put(column.name, (int) (Character) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column.name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(column.name, ((Number) value).longValue());
            } else {
                values.put(column.name, value.toString());
            }
        }
        return db.insert(info.name, null, values);
    }

    private static byte[] serialize(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bytes.toByteArray();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class entityClass : lm) {
            db.execSQL("DROP TABLE IF EXISTS \"" + new TableInfo(entityClass).name + "\"");
        }
        onCreate(db);
    }
}
