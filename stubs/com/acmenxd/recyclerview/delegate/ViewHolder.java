// Stand-in for the com.acmenxd recyclerview library's ViewHolder, which no registry serves:
// a RecyclerView holder that finds (and keeps) its item's child views by id.
package com.acmenxd.recyclerview.delegate;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /** 根据id获取子View */
    @SuppressWarnings("unchecked")
    public <T extends View> T a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** the item's root view */
    public View a() {
        return itemView;
    }
}
