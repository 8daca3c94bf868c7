/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.lanvolix.ruelala.data.model.search;

public class SearchCatalogManager {
}
