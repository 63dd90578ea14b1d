// Stand-in for the com.acmenxd recyclerview library's SimpleAdapter, which no registry serves:
// one item layout per row, bound by the caller's a(holder, item, position).
package com.acmenxd.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.acmenxd.recyclerview.delegate.ViewHolder;

import java.util.List;

public abstract class SimpleAdapter<T> extends MultiItemTypeAdapter<T> {
    private final int layoutId;

    public SimpleAdapter(Context context, RecyclerView recyclerView, int layoutId, List<T> datas) {
        super(context, recyclerView, datas);
        this.layoutId = layoutId;
    }

    /** 绑定数据 */
    public abstract void a(ViewHolder viewHolder, T data, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        a(holder, datas.get(position), position);
    }
}
