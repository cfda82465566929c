/*
 * Unlike the response classes, this extends nothing. The list may be null, and lastPage reads
 * false when it is never set.
 */
package com.calverio.freeback.model.bean;

import java.util.List;

/**
 * One page of rows; lastPage tells whether more pages follow.
 */
public class PagingEntity<T> {
    private List<T> list;
    private boolean lastPage;

    public List<T> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
