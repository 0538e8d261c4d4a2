package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad, not served): a list item that names
 * its row type.
 */
public interface MultiItemEntity {

    int getItemType();
}
