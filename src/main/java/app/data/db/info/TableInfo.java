package app.data.db.info;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import app.data.db.IgnoreColumn;

/**
 * The table of an entity class: named after the class, with a column for each instance field of
 * the class and its superclasses that is not marked {@link IgnoreColumn}.
 */
public class TableInfo {

    public final String name;
    public final List<ColumnInfo> columns = new ArrayList<>();

    public TableInfo(Class<?> entityClass) {
        name = entityClass.getSimpleName();
        for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(IgnoreColumn.class)) {
                    continue;
                }
                columns.add(new ColumnInfo(field));
            }
        }
    }
}
