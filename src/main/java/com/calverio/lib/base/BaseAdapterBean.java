/*
 * Carries a read-only itemType that adapters of list beans can use to choose the layout of each
 * item.
 */
package com.calverio.lib.base;

import java.io.Serializable;

/**
 * Base of the list item beans. Serializable, since some of them travel as Intent extras.
 */
public class BaseAdapterBean implements Serializable {

    private int itemType;

    /**
     * View type of the item in its adapter; 0 unless the server sends "itemType".
     */
    public int getItemType() {
        return itemType;
    }
}
