/*
 * A lazily created singleton with no queries of its own; getInstance only returns the shared
 * instance.
 */
package com.lorvidor.dao;

public class BlackListDao {

    private static BlackListDao instance;



    private BlackListDao() {

    }

    public synchronized static BlackListDao getInstance(){
        if (instance == null) {
            instance = new BlackListDao();
        }
        return instance;
    }



}
