/*
 * Builds a top-level sale event from a BoutiqueDoor and holds the child events loaded for it page
 * by page. The constructor copies ids, names, image URLs, end time, price strings and flags from
 * the door's data into BaseEvent fields, and picks a container-type string from the door's kind.
 * Callers then feed pages through updateProductGroupPage, which wraps each ProductGroup in a
 * ChildEvent linked back to this event. Pages are read back one at a time, or flattened by
 * getAllChildEvents. A static factory builds a placeholder event that carries only a product
 * context id, for deep links.
 */
package com.lanvolix.ruelala.data.store;

import android.text.TextUtils;

import com.lornelio.ruelala.core.money.CurrencyAmount;
import com.lornelio.ruelala.core.money.CurrencyRange;
import com.lanvolix.ruelala.data.model.boutique.Boutique;
import com.lanvolix.ruelala.data.model.boutique.BoutiqueDoor;
import com.lanvolix.ruelala.data.model.boutique.BoutiqueType;
import com.lanvolix.ruelala.data.model.boutique.ChildrenProductData;
import com.lanvolix.ruelala.data.model.boutique.ProductGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TopLevelEvent extends BaseEvent {

    /**
     * Keyed by page number. Storing the same page again replaces its earlier list, and the HashMap
     * does not keep pages in numeric order.
     */
    private Map<Integer, List<ChildEvent>> productGroupPageMap = new HashMap<>();

    /**
     * Set by the most recent updateProductGroupPage call, not counted from the map, so it can
     * exceed the number of pages actually loaded.
     */
    private int totalProductGroupPages = 0;

    private boolean isTodaysFix = false;

    private boolean suppressCountdownClock = false;

    private String msrpTodaysFixProduct;

    private String salePriceTodaysFixProduct;

    public boolean containsChildDoors = false;

    private List<ChildrenProductData> productGroupData;

    public BoutiqueType boutiqueType = BoutiqueType.DEFAULT;


    public TopLevelEvent() {
    }

    public TopLevelEvent(BoutiqueDoor boutiqueDoor) {
        this.id = boutiqueDoor.data.contextId;
        this.isTodaysFix = boutiqueDoor.isTodaysFixDoor();
        // Must come after isTodaysFix is assigned, because decodeContainerType reads isTodaysFix()
        // first; if the order were swapped, a today's-fix door would fall through to the
        // child-door checks.
        this.containerType = decodeContainerType(boutiqueDoor.data);
        this.isExperience = boutiqueDoor.data.isExperience;
        this.name = boutiqueDoor.data.name;
        this.displayName = boutiqueDoor.data.displayName;

        this.bannerTableDoor = boutiqueDoor.data.images.boutiqueMobile;
        this.bannerTableDoorTablet = boutiqueDoor.data.images.boutiqueBannerTablet;
        this.bannerTableDoorTabletHiRes = boutiqueDoor.data.images.boutiqueBannerTabletHiRes;
        this.boutiqueTableDoor = boutiqueDoor.data.images.boutiqueStandard;
        this.boutiqueTableDoorTablet = boutiqueDoor.data.images.boutiqueTabletHiRes;
        this.boutiqueDoorAnimation = boutiqueDoor.data.images.boutiqueDoorAnimation;
        this.productContextId = boutiqueDoor.data.productContextId;
        // Converts seconds to milliseconds, e.g. 1700000000 becomes 1700000000000; the long
        // literal makes the product long, so it cannot wrap around in int range.
        this.endDate = boutiqueDoor.data.endDate * 1000l;
        // Formats the business id as plain decimal with the US locale so the digits are not
        // localized, e.g. 4521 becomes "4521".
        this.boutiqueBusinessId = String.format(Locale.US, "%d", boutiqueDoor.data.businessId);
        // Only today's-fix doors can be marked sold out; for other doors this is false whatever
        // the data says.
        this.isSoldOut = boutiqueDoor.isTodaysFixDoor() && boutiqueDoor.data.isSoldOut;
        this.suppressCountdownClock = boutiqueDoor.data.suppressClock;
        this.msrpTodaysFixProduct = boutiqueDoor.data.msrp;
        this.salePriceTodaysFixProduct = boutiqueDoor.data.listPrice;
        this.boutiqueType = BoutiqueType.Companion.parseType(boutiqueDoor.data.doorType);
        this.showMsrp = boutiqueDoor.data.showMsrp;

        this.containsChildDoors = boutiqueDoor.data.isChildBoutique();
        // productGroupData stays null unless the door reports child boutiques.
        if (this.containsChildDoors) {
            this.productGroupData = boutiqueDoor.data.productGroupData;
        }
    }

    /**
     * Builds a fresh list each call, appending pages in the map's iteration order, which is not
     * guaranteed to be page order.
     */
    public List<ChildEvent> getAllChildEvents() {
        List<ChildEvent> allChildEvents = new ArrayList<>();
        for (List<ChildEvent> childEvents : productGroupPageMap.values()) {
            allChildEvents.addAll(childEvents);
        }
        return allChildEvents;
    }

    public boolean hasChildEvents() {
        // Counts stored page lists, not child events, so this is true once any page is stored,
        // even an empty one.
        return productGroupPageMap != null && productGroupPageMap.values().size() > 0;
    }

    public void updateProductGroupPage(int page, int totalPages, List<ProductGroup> productGroups) {
        List<ChildEvent> childEvents = new ArrayList<>();
        for (ProductGroup productGroup : productGroups) {
            childEvents.add(getChildEventForProductGroup(productGroup));
        }
        // The latest call wins for the total, even if an earlier page reported a different count.
        totalProductGroupPages = totalPages;
        productGroupPageMap.put(page, childEvents);
    }

    public String getGIF() {
        return this.boutiqueDoorAnimation;
    }

    /**
     * Pass boolean to control which size picture needed
     *
     * @param bannerSize boolean True - return Banner image
     * @return String URL
     */
    public String getTopLevelEventImage(boolean bannerSize) {
        // Returns the high-resolution tablet banner for true, or the tablet boutique image for
        // false.
        return bannerSize ? bannerTableDoorTabletHiRes : boutiqueTableDoorTablet;
    }

    public List<ChildEvent> getProductGroupsForPage(int pageNumber) {
        // Returns null for a page not yet stored; check hasProductGroupPage first.
        return productGroupPageMap.get(pageNumber);
    }

    public boolean hasProductGroupPage(int pageNumber) {
        return productGroupPageMap.containsKey(pageNumber);
    }

    public int getTotalProductGroupPages() {
        return this.totalProductGroupPages;
    }

    private ChildEvent getChildEventForProductGroup(ProductGroup productGroup) {
        ChildEvent childEvent = new ChildEvent();
        // update runs first, so the parent values set below overwrite whatever it set for
        // isExperience and endDate.
        childEvent.update(productGroup, getId(), name);

        childEvent.isExperience = isExperience;
        childEvent.endDate = endDate;
        // Copies the parent's business id only when the child has none and the parent has one, so
        // a child's own id is kept.
        if (TextUtils.isEmpty(childEvent.boutiqueBusinessId) && !TextUtils.isEmpty(this.boutiqueBusinessId)) {
            childEvent.boutiqueBusinessId = this.boutiqueBusinessId;
        }
        childEvent.setParentEvent(this);
        return childEvent;
    }

    @Override
    public String toString() {
        return getName();
    }

    public static TopLevelEvent getProductDeepLinkEventInstance(String productContextId) {
        TopLevelEvent deepLinkEvent = new TopLevelEvent();
        deepLinkEvent.containerType = "Item";
        // An id of -1 and an end time of Long.MAX_VALUE give a placeholder that lies later than
        // any real end timestamp.
        deepLinkEvent.id = -1L;
        deepLinkEvent.productContextId = productContextId;
        deepLinkEvent.endDate = Long.MAX_VALUE;
        return deepLinkEvent;
    }

    /**
     * Today's fix takes precedence over the child-door kind, and matching ignores case, e.g.
     * "boutique" gives "EventList". Both "None" and any unknown value give "ItemList". childDoors
     * must be non-null on other doors, since equalsIgnoreCase is called on it.
     */
    private String decodeContainerType(Boutique mBoutique) {
        if (isTodaysFix()) {
            return "Item";
        } else if (mBoutique.childDoors.equalsIgnoreCase("Boutique")) {
            return "EventList";
        } else if (mBoutique.childDoors.equalsIgnoreCase("Styleathon")) {
            return "EventTextList";
        } else if (mBoutique.childDoors.equalsIgnoreCase("None")) {
            return "ItemList";
        }
        // If none of these found, return item page
        return "ItemList";
    }

    public boolean isTodaysFix() {
        return this.isTodaysFix;
    }

    public boolean suppressCountdownClock() {
        return this.suppressCountdownClock;
    }

    public boolean showMsrp() {
        return this.showMsrp;
    }

    public String getMsrpTodaysFixProduct() {
        return getFormattedPriceFromString(msrpTodaysFixProduct);
    }

    public String getSalePriceTodaysFixProduct() {
        return getFormattedPriceFromString(salePriceTodaysFixProduct);
    }

    public List<ChildrenProductData> getProductGroupData() {
        return productGroupData;
    }

    private String getFormattedPriceFromString(String price) {
        if (!TextUtils.isEmpty(price)) {
            // Range strings are converted as a range, and anything else as a single dollar amount.
            // Null or empty input skips parsing and yields an empty string.
            return CurrencyRange.Companion.isCurrencyRangeString(price)
                    ? CurrencyRange.Companion.fromDollarsRangeString(price).convertedString()
                    : CurrencyAmount.Companion.fromDollarsString(price).convertedString();
        }
        return "";
    }
}
