// Stand-in for LitePal's org.litepal.crud.LitePalSupport, the base class of stored models (LitePal is
// not served by any registry here). Rows are kept by org.litepal.Store on android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.Store;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class LitePalSupport {
    /** Row id of this object once saved or read back; 0 while unsaved. */
    private transient long baseObjId;
    private transient Set<String> fieldsToSetToDefault;

    /** Used by the engine when a row is read back. */
    public static void assign(LitePalSupport model, long id) {
        model.baseObjId = id;
        for (Field f : Store.fields(model.getClass())) {
            if (isId(f)) {
                setId(model, f, id);
            }
        }
    }

    /** Used by the engine: the row id of a model. */
    public static long idOf(LitePalSupport model) {
        return model.baseObjId;
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this object, or updates all its columns if it is already saved. */
    public boolean save() {
        String table = Store.table(getClass());
        SQLiteDatabase db = Store.db();
        ContentValues cv = new ContentValues();
        for (Field f : Store.fields(getClass())) {
            if (!isId(f)) {
                Store.put(cv, f, Store.get(this, f));
            }
        }
        if (isSaved()) {
            db.update(table, cv, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long id = db.insert(table, null, cv);
            if (id == -1) {
                return false;
            }
            assign(this, id);
        }
        Store.link(this, baseObjId);
        return true;
    }

    /**
     * Updates every row that matches the conditions with all of this object's columns, or saves
     * it when none matches. Without conditions it is save().
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> rows = LitePal.where(conditions).find(getClass());
        if (rows.isEmpty()) {
            return save();
        }
        for (LitePalSupport row : rows) {
            assign(this, row.baseObjId);
            save();
        }
        return true;
    }

    /**
     * Updates the rows that match the conditions (all rows without conditions) with the fields whose
     * value differs from a freshly made object's, plus the fields named by setToDefault.
     */
    public int updateAll(String... conditions) {
        String table = Store.table(getClass());
        Object empty = Store.newInstance(getClass());
        ContentValues cv = new ContentValues();
        for (Field f : Store.fields(getClass())) {
            if (isId(f)) {
                continue;
            }
            Object value = Store.get(this, f);
            Object blank = Store.get(empty, f);
            if (fieldsToSetToDefault != null && fieldsToSetToDefault.contains(f.getName().toLowerCase(Locale.ROOT))) {
                Store.put(cv, f, blank);
            } else if (!Objects.deepEquals(value, blank)) {
                Store.put(cv, f, value);
            }
        }
        fieldsToSetToDefault = null;
        if (cv.size() == 0) {
            return 0;
        }
        return Store.db().update(table, cv, Store.where(conditions), Store.args(conditions));
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int n = Store.db().delete(Store.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    /** The next updateAll writes this field's default value too. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<>();
        }
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.ROOT));
    }

    private static boolean isId(Field f) {
        return "id".equalsIgnoreCase(f.getName()) && (f.getType() == long.class || f.getType() == Long.class
                || f.getType() == int.class || f.getType() == Integer.class);
    }

    private static void setId(Object model, Field f, long id) {
        try {
            if (f.getType() == int.class || f.getType() == Integer.class) {
                f.set(model, (int) id);
            } else {
                f.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
