// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served by any registry in
// the 2.x API the code calls).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
