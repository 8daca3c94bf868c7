package com.dortavan.common.model.analytics;

import com.lanvolix.ruelala.data.analytics.AnalyticsFilterInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The state of one product list (its results, paging, sort and filters) for the discovery
 * session. Each new list state gets its own id prefix; the list state id is the prefix followed by
 * the page number (see DiscoverySession).
 */
public class ListStateInfo {

    public String listStateIdPrefix;
    public Integer totalResults;
    public Integer pageNum;
    public Integer pageSize;
    public String sort;
    public List<AnalyticsFilterInfo> filters = new ArrayList<>();
    public String productGroupId;

    public ListStateInfo(Integer totalResults, Integer pageNum, Integer pageSize, String sort) {
        this.listStateIdPrefix = UUID.randomUUID().toString();
        this.totalResults = totalResults;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.sort = sort;
    }

    /**
     * Replaces the filters with a mutable copy of the given ones (null gives an empty list), so
     * the session can add its product group filter.
     */
    public void buildFiltersList(List<AnalyticsFilterInfo> filterInfos) {
        this.filters = new ArrayList<>();
        if (filterInfos != null) {
            this.filters.addAll(filterInfos);
        }
    }
}
