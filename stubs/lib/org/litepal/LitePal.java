// Stand-in for LitePal (org.litepal.LitePal, the static entry point of the LitePal ORM), which no
// registry here serves. It keeps the called members only and does the real work on
// android.database.sqlite through Store: tables from the classes assets/litepal.xml lists, rows read
// back into objects, where clauses with their values bound as SQL parameters.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

public class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        Store.init(app != null ? app : context);
    }

    public static SQLiteDatabase getDatabase() {
        return Store.db();
    }

    /** Switches every later call to the database lidb names (created on first use). */
    public static void use(LitePalDB litePalDB) {
        synchronized (Store.class) {
            Store.current = litePalDB;
        }
    }

    public static void useDefault() {
        synchronized (Store.class) {
            Store.current = null;
        }
    }

    public static boolean deleteDatabase(String dbName) {
        return Store.delete(dbName);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return where(conditions).count(modelClass) > 0;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return order("id").find(modelClass);
        }
        StringBuilder in = new StringBuilder();
        for (long id : ids) {
            in.append(in.length() == 0 ? "" : ",").append(id);
        }
        return where("id in (" + in + ")").order("id").find(modelClass);
    }

    /** With isEager the models' associated lists (one-to-many) are loaded too. */
    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        List<T> list = findAll(modelClass, ids);
        return isEager ? Store.loadAssociations(list) : list;
    }

    public static <T> T findFirst(Class<T> modelClass, boolean isEager) {
        return order("id").findFirst(modelClass, isEager);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return order("id").findFirst(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return order("id desc").findFirst(modelClass);
    }

    /** sql[0] is the statement, the rest its ? values. The caller closes the cursor. */
    public static Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            return null;
        }
        return Store.db().rawQuery(sql[0], Store.args(sql));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Store.table(modelClass);
        return Store.db().delete(table, Store.where(conditions), Store.args(conditions));
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        SQLiteDatabase db = Store.db();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static FluentQuery offset(int value) {
        return new FluentQuery().offset(value);
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }
}
