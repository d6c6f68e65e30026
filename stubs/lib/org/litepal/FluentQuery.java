// Stand-in for LitePal's org.litepal.FluentQuery (LitePal is not served by any registry here).
package org.litepal;

import java.util.List;

/** A query built step by step: where (clause and ? values), order, limit, offset. */
public class FluentQuery {
    String[] conditions;
    String order;
    Integer limit;
    Integer offset;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        StringBuilder sql = new StringBuilder("select * from ").append(Store.table(modelClass));
        String where = Store.where(conditions);
        if (where != null && !where.trim().isEmpty()) {
            sql.append(" where ").append(where);
        }
        if (order != null && !order.trim().isEmpty()) {
            sql.append(" order by ").append(Store.clause(order));
        }
        if (limit != null || offset != null) {
            sql.append(" limit ").append(limit != null ? limit : -1);
            if (offset != null) {
                sql.append(" offset ").append(offset);
            }
        }
        return Store.read(Store.db().rawQuery(sql.toString(), Store.args(conditions)), modelClass);
    }

    /** With isEager the models' associated lists (one-to-many) are loaded too. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        List<T> list = find(modelClass);
        return isEager ? Store.loadAssociations(list) : list;
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        return one(findFirst(modelClass), isEager);
    }

    public <T> T findLast(Class<T> modelClass, boolean isEager) {
        return one(findLast(modelClass), isEager);
    }

    private static <T> T one(T model, boolean isEager) {
        if (model != null && isEager) {
            Store.loadAssociations(java.util.Collections.singletonList(model));
        }
        return model;
    }

    public <T> T findFirst(Class<T> modelClass) {
        Integer saved = limit;
        limit = 1;
        try {
            List<T> list = find(modelClass);
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = saved;
        }
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int count(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("select count(1) from ").append(Store.table(modelClass));
        String where = Store.where(conditions);
        if (where != null && !where.trim().isEmpty()) {
            sql.append(" where ").append(where);
        }
        try (android.database.Cursor c = Store.db().rawQuery(sql.toString(), Store.args(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
