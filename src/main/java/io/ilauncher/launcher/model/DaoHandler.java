package io.ilauncher.launcher.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import orm.ColumnValue;
import orm.ConstantValues;
import orm.Delete;
import orm.Insert;
import orm.InsertWithConflict;
import orm.Query;
import orm.Update;
import orm.WhereArg;

/**
 * Runs a DAO method's SQL: @ColumnValue parameters and @ConstantValues give the values written,
 * @WhereArg parameters fill the where clause's ? marks in order.
 */
final class DaoHandler implements InvocationHandler {
    private final BaseDatabaseHelper helper;
    private final String table;

    DaoHandler(BaseDatabaseHelper helper, String table) {
        this.helper = helper;
        this.table = table;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        ContentValues values = new ContentValues();
        ArrayList<String> whereArgs = new ArrayList<String>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof ColumnValue) {
                    putValue(values, ((ColumnValue) annotation).column(), args[i]);
                } else if (annotation instanceof WhereArg) {
                    whereArgs.add(String.valueOf(args[i]));
                }
            }
        }
        ConstantValues constants = method.getAnnotation(ConstantValues.class);
        if (constants != null) {
            for (int i = 0; i < constants.columns().length; i++) {
                values.put(constants.columns()[i], constants.intValues()[i]);
            }
            for (String column : constants.nullColumns()) {
                values.putNull(column);
            }
        }
        String[] selectionArgs = whereArgs.toArray(new String[whereArgs.size()]);
        Class<?> returnType = method.getReturnType();

        if (method.isAnnotationPresent(Insert.class)) {
            long id = helper.getWritableDatabase().insert(table, null, values);
            return returnType == boolean.class ? Boolean.valueOf(id != -1) : null;
        }
        InsertWithConflict insert = method.getAnnotation(InsertWithConflict.class);
        if (insert != null) {
            long id = helper.getWritableDatabase().insertWithOnConflict(table, null, values, insert.conflictAlgorithm());
            return returnType == boolean.class ? Boolean.valueOf(id != -1) : null;
        }
        Update update = method.getAnnotation(Update.class);
        if (update != null) {
            int rows = helper.getWritableDatabase().update(table, values, where(update.where()), selectionArgs);
            return returnType == boolean.class ? Boolean.valueOf(rows > 0) : null;
        }
        Delete delete = method.getAnnotation(Delete.class);
        if (delete != null) {
            int rows = helper.getWritableDatabase().delete(table, where(delete.where()), selectionArgs);
            return returnType == boolean.class ? Boolean.valueOf(rows > 0) : null;
        }
        Query query = method.getAnnotation(Query.class);
        if (query != null) {
            return query(query, selectionArgs, method);
        }
        throw new UnsupportedOperationException(method.toString());
    }

    private Object query(Query query, String[] selectionArgs, Method method) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(table, query.columns(), where(query.where()), selectionArgs, null, null, null);
        Class<?> returnType = method.getReturnType();
        if (returnType == boolean.class) {
            try {
                return Boolean.valueOf(cursor.moveToFirst());
            } finally {
                cursor.close();
            }
        }
        if (returnType == java.util.List.class) {
            // Each row is copied out, so the list stays readable after the cursor is closed.
            Class<?> rowType = (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            ArrayList<Object> rows = new ArrayList<Object>();
            try {
                while (cursor.moveToNext()) {
                    Object row = RowHandler.createRow(rowType, RowHandler.copyRow(cursor));
                    rows.add(row);
                }
            } finally {
                cursor.close();
            }
            return rows;
        }
        return RowHandler.createRow(returnType, cursor);
    }

    private static String where(String where) {
        return where.length() == 0 ? null : where;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, value.toString());
        }
    }
}
