/*
 * Static shortcuts that resolve strings, plurals, colours and the Resources object through the
 * RLLApplication instance, so callers need no Context; every call requires that instance to exist.
 */
package com.lanvolix.ruelala.pages.presenter;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.lanvolix.ruelala.RLLApplication;

public class ResourceUtils {
    public static String getResourceString(int resourceId){
        return RLLApplication.getInstance().getResources().getString(resourceId);
    }

    /**
     * quantity picks the plural form and quantityString is the one format argument; for example
     * (res, 3, 3) selects the form for three and formats 3 into it.
     */
    public static String getQuantityString(int finalResource, int quantity, int quantityString){
        return RLLApplication.getInstance().getResources().getQuantityString(finalResource, quantity, quantityString);
    }

    /**
     * Here quantity is only a format argument passed to getString, not a plural selector.
     */
    public static String getResourceString(int resourceId, int quantity){
        return RLLApplication.getInstance().getResources().getString(resourceId, quantity);
    }

    public static int getResourceColor(int colorId){
        return ContextCompat.getColor(RLLApplication.getInstance().getApplicationContext(), colorId);
    }

    public static Resources getResource(){
        return RLLApplication.getInstance().getResources();
    }

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ResourceUtils() {

    }
}
