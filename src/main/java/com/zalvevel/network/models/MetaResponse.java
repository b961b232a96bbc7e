/*
 * Wraps optional paging data and answers paging questions without failing when the pagination
 * block is absent.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class MetaResponse implements Serializable {

    PaginalResponse pagination;

    public boolean hasPagination() {
        return pagination != null;
    }

    public boolean canLoadMore() {
        return pagination != null && pagination.canLoadMore();
    }

    /**
     * Gives null, not a default page number, when pagination is absent.
     */
    public Integer getPage() {
        if (pagination == null) {
            return null;
        }
        return pagination.getPage();
    }
}
