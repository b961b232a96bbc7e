package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

/**
 * Paging counters of a list response: either the top-level fields of a holder that extends it or
 * the "pagination" object of a MetaResponse. page is 1-based.
 */
@Data
public class PaginalResponse implements Serializable {
    protected int page;
    protected int perPage;
    protected int total;

    /**
     * True while the pages loaded so far (page * perPage) hold fewer items than total.
     */
    public boolean canLoadMore() {
        return (long) page * perPage < total;
    }
}
