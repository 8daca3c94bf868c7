package com.lornelio.ruelala.core.util;

import java.util.Collection;

public class ListUtil {

    private ListUtil() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
