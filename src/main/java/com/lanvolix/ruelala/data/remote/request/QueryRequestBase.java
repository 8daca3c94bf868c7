package com.lanvolix.ruelala.data.remote.request;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class QueryRequestBase {

    /**
     * Package-private, so builders in this package write to it directly. As a HashMap, it does not
     * keep insertion order.
     */
    HashMap<String, String> queryMap = new HashMap<>();

    public QueryRequestBase() { }

    /**
     * Add query param to queries
     * @param queryParam The key to add to the query param
     * @param queryValue The value to add to the key for the query param
     * @return Returns query previous value, without previous value returns null
     */
    public String addQueryParam(String queryParam, String queryValue) {

        return queryMap.put(queryParam, queryValue);
    }

    /**
     * Get query param from queries
     * @param queryParam The key of the query param
     * @return Returns the value for the key, without a value returns null
     */
    public String getQuery(@NonNull  String queryParam) {

        return queryMap.get(queryParam);
    }

    /**
     * Get a the Map of query parameters
     * @return Returns query map
     */
    public HashMap<String, String> getQueries() {

        // Returns the live map, not a copy, so any change to it changes this request.
        return queryMap;
    }

    /**
     * Adds a value to the param, appending it with "|" to an existing value
     * @param paramName The key of the query param
     * @param newParamValue The value to add
     */
    protected void addQueryMultiOptionQueryParam(@NonNull String paramName, String newParamValue) {
        // Also appends to values set by addQueryParam. With "a" already stored, adding "b" stores
        // "a|b". Duplicate values are not removed.
        String updatedParamValue;
        if (getQueries().containsKey(paramName)) {
            updatedParamValue = getQueries().get(paramName) + "|" + newParamValue;
        } else {
            updatedParamValue = newParamValue;
        }

        addQueryParam(paramName, updatedParamValue);
    }

    /**
     * @return Returns true when no query parameters have been added
     */
    public Boolean queriesApplied() {

        return queryMap.isEmpty();
    }
}
