// Stand-in for LitePal's org.litepal.LitePalDB (LitePal is not served by any registry here).
package org.litepal;

import java.util.ArrayList;
import java.util.List;

/** A database other than the default one: its file name, version and table classes. */
public class LitePalDB {
    private final String dbName;
    private final int version;
    private final List<String> classNames = new ArrayList<>();

    public LitePalDB(String dbName, int version) {
        this.dbName = dbName;
        this.version = version;
    }

    /** A database named dbName with the version and tables of assets/litepal.xml. */
    public static LitePalDB fromDefault(String dbName) {
        Store.loadConfig();
        LitePalDB db = new LitePalDB(dbName, Store.defaultVersion);
        db.classNames.addAll(Store.defaultClasses);
        return db;
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }

    public List<String> getClassNames() {
        return classNames;
    }

    public void addClassName(String className) {
        classNames.add(className);
    }
}
