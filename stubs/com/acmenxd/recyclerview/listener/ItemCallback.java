// Stand-in for the com.acmenxd recyclerview library's ItemCallback, which no registry serves:
// the item-click callback that AddItemListener reports to.
package com.acmenxd.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

public abstract class ItemCallback {
    public abstract void onClick(RecyclerView.ViewHolder viewHolder, int position);
}
