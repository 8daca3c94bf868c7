/*
 * Option exposing a string key; filter and sort options implement it.
 */
package com.lanvolix.ruelala.data.model.product;

public interface SelectableOption  {
    public String getOptionKey();
}
