package io.ilauncher.launcher.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Proxy;
import java.util.HashMap;

import orm.Table;

/**
 * An SQLiteOpenHelper that also serves the orm DAO interfaces: getDao gives an object whose
 * methods run the SQL their annotations describe.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {
    private final HashMap<Class<?>, Object> daos = new HashMap<Class<?>, Object>();

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * One DAO per interface, made on the first call and kept for later ones.
     */
    public synchronized <T> T getDao(Class<T> daoClass) {
        Object dao = daos.get(daoClass);
        if (dao == null) {
            dao = Proxy.newProxyInstance(daoClass.getClassLoader(), new Class<?>[]{daoClass},
                    new DaoHandler(this, getTableName(daoClass)));
            daos.put(daoClass, dao);
        }
        return daoClass.cast(dao);
    }

    public String getTableName(Class<?> daoClass) {
        return daoClass.getAnnotation(Table.class).name();
    }

    /**
     * A unit of work is a transaction on the writable database: changes made between beginWork
     * and endWork stay only if commitWork ran.
     */
    public void beginWork() {
        beginTransaction();
    }

    public void commitWork() {
        setTransactionSuccessful();
    }

    public void endWork() {
        endTransaction();
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }
}
