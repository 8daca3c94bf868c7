/*
 * Returns a new DataManager as the DataLayer on every call.
 */
package com.lanvolix.ruelala.data.remote;

import com.lanvolix.ruelala.data.DataLayer;
import com.lanvolix.ruelala.data.DataManager;

public class DataLayerFactory{

    public DataLayer getDataLayer(){
        return new DataManager();
    }
}
