// Part of the stand-in for LitePal (org.litepal), which no registry here serves: the storage engine
// behind LitePal, FluentQuery and LitePalSupport, on android.database.sqlite. Not a LitePal API.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tables are named after the model class, one column per stored field (named as litepal.xml's
 * cases says; SQL keywords get LitePal's "_lpcolumn" suffix), plus an "id integer primary key
 * autoincrement". Lists of basic values are stored as JSON text, lists of models as an owner_id
 * column in the element's table. A table is created, and missing columns are added (as a higher
 * version needs), the first time a database file is opened or a class is used in it.
 */
public final class Store {
    static Context context;
    static String defaultName = "litepal";
    static int defaultVersion = 1;
    /** Column name case from litepal.xml's cases: "lower" (the default), "upper" or "keep". */
    static String cases = "lower";
    static final List<String> defaultClasses = new ArrayList<>();
    static boolean configLoaded;
    static LitePalDB current;

    private static final Map<String, SQLiteDatabase> OPEN = new HashMap<>();
    private static final Map<String, Set<String>> READY = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final Map<Class<?>, List<Field>> ASSOCIATIONS = new HashMap<>();

    private Store() {
    }

    /** Reads dbname, version and the mapping classes from assets/litepal.xml. */
    static synchronized void loadConfig() {
        if (configLoaded || context == null) {
            return;
        }
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = p.getAttributeValue(null, "value");
                String cls = p.getAttributeValue(null, "class");
                if ("dbname".equals(p.getName())) {
                    defaultName = value;
                } else if ("cases".equals(p.getName())) {
                    cases = value.trim();
                } else if ("version".equals(p.getName())) {
                    defaultVersion = Integer.parseInt(value.trim());
                } else if ("mapping".equals(p.getName()) && cls != null) {
                    defaultClasses.add(cls.trim());
                }
            }
            configLoaded = true;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
    }

    /** Starts over with a new context: open files are closed and the config is read again. */
    static synchronized void init(Context ctx) {
        for (SQLiteDatabase db : OPEN.values()) {
            db.close();
        }
        OPEN.clear();
        READY.clear();
        context = ctx;
        current = null;
        configLoaded = false;
        defaultName = "litepal";
        defaultVersion = 1;
        cases = "lower";
        defaultClasses.clear();
        loadConfig();
    }

    static String fileName(String name) {
        return name.endsWith(".db") ? name : name + ".db";
    }

    /** The database in use (default or the one given to LitePal.use), opened on first use. */
    public static synchronized SQLiteDatabase db() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        loadConfig();
        String file = fileName(current != null ? current.getDbName() : defaultName);
        int version = current != null ? current.getVersion() : defaultVersion;
        List<String> classes = current != null ? current.getClassNames() : defaultClasses;
        SQLiteDatabase db = OPEN.get(file);
        if (db == null || !db.isOpen()) {
            File path = context.getDatabasePath(file);
            File dir = path.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            db = SQLiteDatabase.openOrCreateDatabase(path, null);
            OPEN.put(file, db);
            READY.put(file, new HashSet<String>());
            for (String c : classes) {
                try {
                    ensure(db, file, Class.forName(c));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml lists a missing class " + c, e);
                }
            }
            // Only the stored version number is raised here, and columns are only ever added in
            // ensure, so a field removed from a model keeps its column in this stub; LitePal, when
            // the version in litepal.xml goes up, upgrades the tables and drops the columns of
            // removed fields.
            if (db.getVersion() < version) {
                db.setVersion(version);
            }
        }
        return db;
    }

    /** Table name of a model class, making sure the table exists in the current database. */
    public static synchronized String table(Class<?> cls) {
        SQLiteDatabase db = db();
        ensure(db, fileName(current != null ? current.getDbName() : defaultName), cls);
        return cls.getSimpleName();
    }

    static synchronized boolean delete(String name) {
        String file = fileName(name);
        SQLiteDatabase db = OPEN.remove(file);
        READY.remove(file);
        if (db != null) {
            db.close();
        }
        return context != null && context.deleteDatabase(file);
    }

    private static void ensure(SQLiteDatabase db, String file, Class<?> cls) {
        Set<String> ready = READY.get(file);
        String table = cls.getSimpleName();
        if (ready.contains(table)) {
            return;
        }
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        if (have.isEmpty()) {
            db.execSQL("create table if not exists " + table + " (id integer primary key autoincrement)");
            have.add("id");
        }
        for (Field f : fields(cls)) {
            String col = column(f);
            if (!have.contains(col.toLowerCase(Locale.ROOT))) {
                db.execSQL("alter table " + table + " add column " + col + " " + columnType(f));
            }
            Column ann = f.getAnnotation(Column.class);
            if (ann != null && ann.index()) {
                db.execSQL("create index if not exists " + table + "_" + col + " on " + table + "(" + col + ")");
            }
        }
        ready.add(table);
    }

    /** SQLite words that cannot name a column; such a field's column gets LitePal's suffix. */
    private static final Set<String> KEYWORDS = new HashSet<>(java.util.Arrays.asList("add", "all", "alter",
            "and", "as", "autoincrement", "between", "by", "case", "check", "collate", "column", "commit",
            "constraint", "create", "default", "delete", "distinct", "drop", "else", "escape", "except", "exists",
            "foreign", "from", "group", "having", "in", "index", "insert", "intersect", "into", "is", "isnull",
            "join", "limit", "not", "notnull", "null", "on", "or", "order", "primary", "references", "select",
            "set", "table", "then", "to", "transaction", "union", "unique", "update", "using", "values", "when",
            "where"));
    private static final java.util.regex.Pattern KEYWORD_COLUMN = java.util.regex.Pattern.compile(
            "(?i)\\b(index|order|group|default|values|check|references|primary|unique|transaction)\\b"
                    + "(?=\\s*(?:[=<>!]|is\\b|like\\b|in\\b|between\\b|not\\b|asc\\b|desc\\b|,|$))");

    static String column(Field f) {
        String name = "keep".equals(cases) ? f.getName()
                : "upper".equals(cases) ? f.getName().toUpperCase(Locale.ROOT) : f.getName().toLowerCase(Locale.ROOT);
        return KEYWORDS.contains(name.toLowerCase(Locale.ROOT)) ? name + "_lpcolumn" : name;
    }

    /** A where or order clause with keyword column names turned into their stored names. */
    public static String clause(String clause) {
        return clause == null ? null : KEYWORD_COLUMN.matcher(clause).replaceAll("$1_lpcolumn");
    }

    static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        return t == byte[].class ? "blob" : null;
    }

    /** Element class of a List<Long|Integer|String|...> field, or null for any other field. */
    static Class<?> listElement(Field f) {
        if (!java.util.List.class.isAssignableFrom(f.getType())
                || !(f.getGenericType() instanceof java.lang.reflect.ParameterizedType)) {
            return null;
        }
        java.lang.reflect.Type e = ((java.lang.reflect.ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        return e == Long.class || e == Integer.class || e == String.class || e == Double.class
                || e == Float.class || e == Boolean.class || e == Short.class ? (Class<?>) e : null;
    }

    /** Column type of a field, or null when it is not stored. Lists of basic values are JSON text. */
    static String columnType(Field f) {
        String t = sqlType(f.getType());
        return t != null ? t : listElement(f) != null ? "text" : null;
    }

    /** Stored fields: non-static, non-transient, of a supported type, not @Column(ignore = true). */
    public static synchronized List<Field> fields(Class<?> cls) {
        List<Field> list = FIELDS.get(cls);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Column ann = f.getAnnotation(Column.class);
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || (ann != null && ann.ignore()) || columnType(f) == null
                        || !seen.add(column(f).toLowerCase(Locale.ROOT))) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        FIELDS.put(cls, list);
        return list;
    }

    public static void put(ContentValues cv, Field f, Object value) {
        String col = column(f);
        if (value == null) {
            cv.putNull(col);
        } else if (value instanceof Boolean) {
            cv.put(col, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            cv.put(col, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            cv.put(col, (byte[]) value);
        } else if (value instanceof Double || value instanceof Float) {
            cv.put(col, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            cv.put(col, ((Number) value).longValue());
        } else if (value instanceof java.util.List) {
            // In this stub a list of basic values is kept in the owner's own row as JSON text,
            // unlike LitePal, which stores such a generic list in a table of its own keyed by the
            // owner's id.
            cv.put(col, new org.json.JSONArray((java.util.List<?>) value).toString());
        } else {
            cv.put(col, value.toString());
        }
    }

    public static Object get(Object o, Field f) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A model made with its no-argument constructor, else its shortest one fed default values. */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<?> best = null;
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                    best = c;
                }
            }
            Class<?>[] types = best.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == boolean.class ? Boolean.FALSE : types[i] == char.class ? Character.valueOf('\0')
                        : types[i].isPrimitive() ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(types[i], 1), 0)
                        : null;
            }
            best.setAccessible(true);
            return (T) best.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("cannot make a " + cls.getName(), e);
        }
    }

    /** Rows of a cursor as model objects; the cursor is closed. */
    public static <T> List<T> read(Cursor c, Class<T> cls) {
        List<T> out = new ArrayList<>();
        try {
            Map<String, Integer> idx = new HashMap<>();
            String[] names = c.getColumnNames();
            for (int i = 0; i < names.length; i++) {
                idx.put(names[i].toLowerCase(Locale.ROOT), i);
            }
            Integer idCol = idx.get("id");
            while (c.moveToNext()) {
                T obj = newInstance(cls);
                for (Field f : fields(cls)) {
                    Integer i = idx.get(column(f).toLowerCase(Locale.ROOT));
                    if (i != null) {
                        set(obj, f, c, i);
                    }
                }
                if (idCol != null && obj instanceof LitePalSupport) {
                    LitePalSupport.assign((LitePalSupport) obj, c.getLong(idCol));
                }
                out.add(obj);
            }
        } finally {
            c.close();
        }
        return out;
    }

    private static void set(Object obj, Field f, Cursor c, int i) {
        Class<?> t = f.getType();
        boolean isNull = c.isNull(i);
        if (isNull && !t.isPrimitive()) {
            return;
        }
        Object v;
        if (t == int.class || t == Integer.class) {
            v = c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            v = c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            v = c.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            v = (byte) c.getInt(i);
        } else if (t == boolean.class || t == Boolean.class) {
            v = c.getInt(i) != 0 || "true".equalsIgnoreCase(c.getString(i));
        } else if (t == float.class || t == Float.class) {
            v = c.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            v = c.getDouble(i);
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            v = s == null || s.isEmpty() ? '\0' : s.charAt(0);
        } else if (t == Date.class) {
            v = new Date(c.getLong(i));
        } else if (t == byte[].class) {
            v = c.getBlob(i);
        } else if (listElement(f) != null) {
            v = list(c.getString(i), listElement(f));
        } else {
            v = c.getString(i);
        }
        try {
            f.set(obj, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** List fields whose elements are models: a one-to-many association, kept as owner_id in the element table. */
    static synchronized List<Field> associations(Class<?> cls) {
        List<Field> list = ASSOCIATIONS.get(cls);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> e = elementClass(f);
                Column ann = f.getAnnotation(Column.class);
                if (e != null && LitePalSupport.class.isAssignableFrom(e) && !Modifier.isStatic(f.getModifiers())
                        && !Modifier.isTransient(f.getModifiers()) && (ann == null || !ann.ignore())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        ASSOCIATIONS.put(cls, list);
        return list;
    }

    private static Class<?> elementClass(Field f) {
        if (!java.util.List.class.isAssignableFrom(f.getType())
                || !(f.getGenericType() instanceof java.lang.reflect.ParameterizedType)) {
            return null;
        }
        java.lang.reflect.Type e = ((java.lang.reflect.ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
        return e instanceof Class ? (Class<?>) e : null;
    }

    private static String foreignKey(Class<?> owner, Class<?> element) {
        String table = table(element);
        String fk = owner.getSimpleName().toLowerCase(Locale.ROOT) + "_id";
        SQLiteDatabase db = db();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                if (fk.equalsIgnoreCase(c.getString(c.getColumnIndexOrThrow("name")))) {
                    return fk;
                }
            }
        }
        db.execSQL("alter table " + table + " add column " + fk + " integer");
        return fk;
    }

    /** After owner was saved as row ownerId: points its saved associated models at it. */
    public static void link(Object owner, long ownerId) {
        for (Field f : associations(owner.getClass())) {
            java.util.List<?> items = (java.util.List<?>) get(owner, f);
            if (items == null) {
                continue;
            }
            String fk = foreignKey(owner.getClass(), elementClass(f));
            for (Object item : items) {
                if (item instanceof LitePalSupport && ((LitePalSupport) item).isSaved()) {
                    ContentValues cv = new ContentValues();
                    cv.put(fk, ownerId);
                    db().update(table(item.getClass()), cv, "id = ?",
                            new String[]{String.valueOf(LitePalSupport.idOf((LitePalSupport) item))});
                }
            }
        }
    }

    /** Eager loading: fills each loaded model's associated lists. */
    static <T> List<T> loadAssociations(List<T> models) {
        for (T model : models) {
            if (!(model instanceof LitePalSupport)) {
                continue;
            }
            for (Field f : associations(model.getClass())) {
                Class<?> e = elementClass(f);
                String fk = foreignKey(model.getClass(), e);
                List<?> items = LitePal.where(fk + " = ?", String.valueOf(LitePalSupport.idOf((LitePalSupport) model))).find(e);
                try {
                    f.set(model, new ArrayList<Object>(items));
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return models;
    }

    private static List<Object> list(String json, Class<?> element) {
        List<Object> out = new ArrayList<>();
        try {
            org.json.JSONArray a = new org.json.JSONArray(json);
            for (int k = 0; k < a.length(); k++) {
                Object o;
                if (element == Long.class) {
                    o = a.getLong(k);
                } else if (element == Integer.class) {
                    o = a.getInt(k);
                } else if (element == Short.class) {
                    o = (short) a.getInt(k);
                } else if (element == Double.class) {
                    o = a.getDouble(k);
                } else if (element == Float.class) {
                    o = (float) a.getDouble(k);
                } else if (element == Boolean.class) {
                    o = a.getBoolean(k);
                } else {
                    o = a.getString(k);
                }
                out.add(o);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException("stored list is not JSON: " + json, e);
        }
        return out;
    }

    public static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : clause(conditions[0]);
    }
}
