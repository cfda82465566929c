/*
 * Callback a list holder uses to report which item was clicked.
 */
package com.calverio.lib.listener;

/**
 * Click on an item of a list, reported by its holder.
 */
public interface ItemClickListener {

    void onItemClick(Object item, int position, int flag);
}
