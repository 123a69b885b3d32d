package app.data.db.info;

import java.lang.reflect.Field;

import app.data.db.ColumnName;

/**
 * One entity field and its column. The type codes are 101 text, 103 blob (a Java-serialized
 * object), 201-206 int, long, short, byte, char and boolean, 306 float and 307 double.
 */
public class ColumnInfo {

    public final Field field;
    public final String name;
    public final int columnType;

    public ColumnInfo(Field field) {
        this.field = field;
        field.setAccessible(true);
        ColumnName columnName = field.getAnnotation(ColumnName.class);
        this.name = columnName != null ? columnName.value() : field.getName();
        this.columnType = typeOf(field.getType());
    }

    private static int typeOf(Class<?> type) {
        if (type == String.class) return 101;
        if (type == int.class || type == Integer.class) return 201;
        if (type == long.class || type == Long.class) return 202;
        if (type == short.class || type == Short.class) return 203;
        if (type == byte.class || type == Byte.class) return 204;
        if (type == char.class || type == Character.class) return 205;
        if (type == boolean.class || type == Boolean.class) return 206;
        if (type == float.class || type == Float.class) return 306;
        if (type == double.class || type == Double.class) return 307;
        return 103;
    }

    /** The SQLite type that holds this column's values. */
    public String sqlType() {
        return columnType == 101 ? "TEXT" : columnType == 103 ? "BLOB" : columnType > 300 ? "REAL" : "INTEGER";
    }

    public Object get(Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets the field; a null leaves a primitive field at its current value. */
    public void set(Object entity, Object value) {
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
