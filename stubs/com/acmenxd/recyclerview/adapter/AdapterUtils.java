// Stand-in for the com.acmenxd recyclerview library's AdapterUtils, which no registry serves:
// refreshes a RecyclerView's adapter, waiting if the list is in the middle of a layout.
package com.acmenxd.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

public final class AdapterUtils {
    private AdapterUtils() {
    }

    /** notifyDataSetChanged */
    public static void a(final RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
