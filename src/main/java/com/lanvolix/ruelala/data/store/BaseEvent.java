/*
 * Holds the fields shared by every event: id, names, container type, end date, door and banner
 * image references, and the sold-out and msrp flags. It also serves as a ProductListCache by
 * sending every cache call to a ProductListCacheImpl, which is built the first time any such call
 * arrives. The delegate gets its ticker from getCacheTicker, so a subclass that overrides that
 * method controls the cache's notion of time. A filter cache is held separately and only set from
 * outside. buildBoutiqueProperties turns the identity fields into a key/value map whose shape
 * depends on whether the instance is a ChildEvent.
 */
package com.lanvolix.ruelala.data.store;

import com.google.common.base.Ticker;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.cache.ProductListCache;
import com.lanvolix.ruelala.data.cache.ProductListCacheImpl;
import com.lanvolix.ruelala.data.cache.ProductListFilterCache;
import com.lanvolix.ruelala.data.model.product.RGGProduct;

import java.util.HashMap;
import java.util.List;

public class BaseEvent implements ProductListCache {

    private static final String TAG = "BaseEvent";

    protected Long id;
    protected String name;
    protected String displayName;
    protected String containerType;
    protected Long endDate;
    protected boolean isExperience;
    protected String bannerTableDoor;
    protected String bannerTableDoorTablet;
    protected String bannerTableDoorTabletHiRes;
    protected String boutiqueTableDoor;
    protected String boutiqueTableDoorTablet;
    protected String boutiqueDoorAnimation;
    protected String productContextId;
    protected boolean isSoldOut;
    public String boutiqueBusinessId;
    protected boolean showMsrp;

    private ProductListCache productListCache;
    private ProductListFilterCache productListFilterCache;

    /**
     * Read only when the product list cache is first created, so overriding this after that point
     * has no effect on an existing cache.
     */
    protected Ticker getCacheTicker() {
        return Ticker.systemTicker();
    }

    /**
     * Gives the flags explicit false values and makes displayName empty rather than null; every
     * other field stays null until a subclass or factory fills it in.
     */
    public BaseEvent() {
        isExperience = false;
        isSoldOut = false;
        showMsrp = false;
        displayName = "";
    }

    public Long getId() {
        return this.id;
    }

    public String getContainerType() {
        return this.containerType;
    }

    public String getName() {
        return this.name;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Long getEndDate() {
        return this.endDate;
    }

    public boolean isExperience() {
        return this.isExperience;
    }

    /**
     * Returns productContextId, the id of the product this event points at directly, and not a
     * child event id.
     */
    public String getChildProductId() {
        return this.productContextId;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public ProductListFilterCache getProductListFilterCache() {
        return productListFilterCache;
    }

    public void setProductListFilterCache(ProductListFilterCache productListFilterCache) {
        this.productListFilterCache = productListFilterCache;
    }

    @Override
    public String toString() {
        // Returns the name unchanged, so toString yields null for an event whose name was never
        // set.
        return getName();
    }

    // Implement ProductListCache pass through.

    @Override
    public void addProductDataPage(int page, List<RGGProduct> products) {
        getProductListCache().addProductDataPage(page, products);
    }

    @Override
    public List<RGGProduct> getProductListForPage(int page) {
        return getProductListCache().getProductListForPage(page);
    }

    @Override
    public int getCountOfProductListPages() {
        return getProductListCache().getCountOfProductListPages();
    }

    @Override
    public void clearProductDataPages() {
        getProductListCache().clearProductDataPages();
    }

    @Override
    public void putChildProduct(RGGProduct product) {
        getProductListCache().putChildProduct(product);
    }

    @Override
    public RGGProduct getV3ChildProduct() {
        return getProductListCache().getV3ChildProduct();
    }

    @Override
    public int getTotalProductsCached() {
        return getProductListCache().getTotalProductsCached();
    }

    /**
     * Creates the delegate on first use; every pass-through method above goes through here, so
     * they all share one cache instance for the life of this event.
     */
    private ProductListCache getProductListCache() {
        if (productListCache == null) {
            productListCache = new ProductListCacheImpl(getCacheTicker());
        }
        return productListCache;
    }

    /**
     * For a plain event the map holds boutique_id and boutique_name (its own name). For a
     * ChildEvent, boutique_name comes from boutiqueBusinessName and two more keys are added,
     * product_group_id and product_group_name (the child's own name). For example, a child named
     * "Shoes" whose parent name is "Sale" yields boutique_name "Sale" and product_group_name
     * "Shoes".
     */
    public HashMap<String, Object> buildBoutiqueProperties() {
        HashMap<String, Object> values = new HashMap<>();

        // Reads the raw field rather than getBoutiqueBusinessId, so the map may hold null for
        // boutique_id instead of the empty string.
        String boutiqueBusinessId = this.boutiqueBusinessId;
        String boutiqueName;
        String productGroupId = "";
        String productGroupName = "";
        boolean isProductGroup = this instanceof ChildEvent;

        if (isProductGroup) {
            ChildEvent event = (ChildEvent) this;
            productGroupName = getName();
            productGroupId = event.productGroupBusinessId;
            boutiqueName = event.boutiqueBusinessName;
        } else {
            boutiqueName = getName();
        }

        values.put("boutique_id", boutiqueBusinessId);
        values.put("boutique_name", boutiqueName);

        if (isProductGroup) {
            values.put("product_group_id", productGroupId);
            values.put("product_group_name", productGroupName);
        }

        return values;
    }

    /**
     * Turns a null or empty id into the empty string, so callers never get null from this getter.
     */
    public String getBoutiqueBusinessId() {
        return StringUtil.isEmpty(boutiqueBusinessId) ? "" : boutiqueBusinessId;
    }

}
