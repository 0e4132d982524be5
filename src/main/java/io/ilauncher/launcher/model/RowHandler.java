package io.ilauncher.launcher.model;

import android.database.Cursor;
import android.database.MatrixCursor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import orm.RowColumn;

/**
 * A Row over a Cursor: next and close move and close the cursor, and each @RowColumn getter reads
 * its column of the current row.
 */
final class RowHandler implements InvocationHandler {
    private final Cursor cursor;

    private RowHandler(Cursor cursor) {
        this.cursor = cursor;
    }

    static Object createRow(Class<?> rowType, Cursor cursor) {
        return Proxy.newProxyInstance(rowType.getClassLoader(), new Class<?>[]{rowType}, new RowHandler(cursor));
    }

    /**
     * A one-row cursor holding the current row of the given cursor, already on that row.
     */
    static Cursor copyRow(Cursor cursor) {
        int count = cursor.getColumnCount();
        MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), 1);
        Object[] row = new Object[count];
        for (int i = 0; i < count; i++) {
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_BLOB: row[i] = cursor.getBlob(i); break;
                case Cursor.FIELD_TYPE_INTEGER: row[i] = cursor.getLong(i); break;
                case Cursor.FIELD_TYPE_FLOAT: row[i] = cursor.getDouble(i); break;
                case Cursor.FIELD_TYPE_NULL: row[i] = null; break;
                default: row[i] = cursor.getString(i);
            }
        }
        copy.addRow(row);
        copy.moveToFirst();
        return copy;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        RowColumn column = method.getAnnotation(RowColumn.class);
        if (column == null) {
            if (method.getName().equals("next")) {
                return Boolean.valueOf(cursor.moveToNext());
            }
            if (method.getName().equals("close")) {
                cursor.close();
                return null;
            }
            throw new UnsupportedOperationException(method.toString());
        }
        int index = cursor.getColumnIndexOrThrow(column.name());
        Class<?> type = method.getReturnType();
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == byte[].class) {
            return cursor.isNull(index) ? null : cursor.getBlob(index);
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(cursor.getLong(index));
        } else if (type == boolean.class) {
            return Boolean.valueOf(cursor.getInt(index) != 0);
        } else if (type == double.class || type == float.class) {
            return type == float.class ? (Object) Float.valueOf(cursor.getFloat(index)) : Double.valueOf(cursor.getDouble(index));
        }
        throw new UnsupportedOperationException(method.toString());
    }
}
