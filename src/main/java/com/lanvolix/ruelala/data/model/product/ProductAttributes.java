/*
 * Product size and color option lists, held as two plain public fields.
 */
package com.lanvolix.ruelala.data.model.product;

import java.util.List;

public class ProductAttributes {
    public List<Size> sizes;
    public List<Color> colors;
}
