/*
 * Response wrapper holding a list of Category objects.
 */
package com.lanvolix.ruelala.data.model.search;

import java.util.List;

public class CategoryResponseData {

    public List<Category> categories;
}
