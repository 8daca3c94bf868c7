/*
 * Holds analytics fields for one discovery session, and Gson uses the SerializedName keys as the
 * JSON names. Setting the discovery type also replaces the session id with a fresh random one, so
 * the constructor and every later setDiscoveryType call start a new session id. setPLPInfo copies
 * list state in and builds listStateId, updateListState refreshes only the page and listStateId,
 * and clearPLPInfo blanks the list fields.
 */
package com.dortavan.common.analytics;

import com.google.gson.annotations.SerializedName;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.analytics.AnalyticsFilterInfo;
import com.dortavan.common.model.analytics.DiscoveryType;
import com.dortavan.common.model.analytics.ListStateInfo;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Analytics state for a discovery session: its type, id and the current list state.
 */
public class DiscoverySession {
    @SerializedName("list_state_id")
    public String listStateId;
    @SerializedName("page_num")
    public Integer pageNum;
    @SerializedName("page_size")
    public Integer pageSize;
    @SerializedName("search_query")
    public String searchQuery;
    @SerializedName("boutique_business_id")
    public String boutiqueId;
    @SerializedName("brand_name")
    public String brandName;
    @SerializedName("product_position")
    public Integer productPosition;
    @SerializedName("discovery_session_id")
    public String discoverySessionId;
    @SerializedName("discovery_type")
    public String discoveryType;

    @SerializedName("total_results")
    public Integer totalResults;

    /**
     * filters and sort carry no SerializedName, so Gson writes them under their field names.
     */
    public List<AnalyticsFilterInfo> filters;
    public String sort;

    public DiscoverySession(DiscoveryType discoveryType) {
        setDiscoveryType(discoveryType);
    }

    private void setDiscoverySessionId(DiscoveryType discoveryType) {
        // Example: an id prefix of "p" gives "p-" followed by a 36-character random UUID.
        this.discoverySessionId = String.format("%s-%s", discoveryType.getIdPrefix(), UUID.randomUUID().toString());
    }

    public void setDiscoveryType(DiscoveryType discoveryType) {
        this.discoveryType = discoveryType.getTypeValue();
        setDiscoverySessionId(discoveryType);
    }

    /**
     * Converts the stored type string back to the enum, and returns null when no type string is
     * held.
     */
    public DiscoveryType getDiscoveryTypeType() {
        if (discoveryType != null) {
            return DiscoveryType.discoveryTypeFromTypeValue(this.discoveryType);
        }
        return null;
    }

    public void setPLPInfo(ListStateInfo listStateInfo, String productGroupId) {
        this.totalResults = listStateInfo.totalResults;
        this.pageNum = listStateInfo.pageNum;
        this.pageSize = listStateInfo.pageSize;
        this.sort = listStateInfo.sort;
        // filters now refers to the same list object as listStateInfo.filters, so adding the group
        // filter below also changes the caller's list.
        this.filters = listStateInfo.filters;

        // ensure the PLP includes the productGroupId variant filter
        // do not add productGroupId if it already exists
        if (!StringUtil.isEmpty(productGroupId)) {
            // The product group id is also written back onto the passed listStateInfo.
            listStateInfo.productGroupId = productGroupId;
            AnalyticsFilterInfo groupFilter =
                    new AnalyticsFilterInfo("boutique_product_group", productGroupId);
            // Duplicates are detected only by comparing each existing filter's productGroupId
            // field with the given id.
            boolean alreadyHasFilter =
                filters.stream().anyMatch(filter ->
                        filter.productGroupId != null && filter.productGroupId.equals(productGroupId)
                );
            if (!alreadyHasFilter) {
                this.filters.add(groupFilter);
            }
        }
        // Example: a prefix of "plp" and pageNum 3 give "plp-3"; Locale.US keeps the digits in
        // ASCII form.
        this.listStateId = String.format(Locale.US, "%s-%d", listStateInfo.listStateIdPrefix, listStateInfo.pageNum);
    }

    public void updateListState(ListStateInfo listStateInfo) {
        this.pageNum = listStateInfo.pageNum;
        // totalResults, pageSize, sort and filters stay as they were.
        this.listStateId = String.format(Locale.US, "%s-%d", listStateInfo.listStateIdPrefix, listStateInfo.pageNum);
    }

    /**
     * listStateId, the session ids and the search and boutique fields are left as they are.
     */
    public void clearPLPInfo() {
        this.totalResults = null;
        this.pageNum = null;
        this.pageSize = null;
        this.sort = null;
        this.filters = null;
    }

    public String getBoutiqueId() {
        // Never returns null: a null or empty boutiqueId comes back as "".
        return StringUtil.isEmpty(boutiqueId) ? "" : boutiqueId;
    }
}
