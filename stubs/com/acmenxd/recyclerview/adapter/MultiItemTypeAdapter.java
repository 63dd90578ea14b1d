// Stand-in for the com.acmenxd recyclerview library's MultiItemTypeAdapter, which no registry
// serves: the base RecyclerView adapter over a data list (SimpleAdapter gives it one item type).
package com.acmenxd.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.acmenxd.recyclerview.delegate.ViewHolder;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected final Context context;
    protected final RecyclerView recyclerView;
    protected List<T> datas;

    public MultiItemTypeAdapter(Context context, RecyclerView recyclerView, List<T> datas) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.datas = datas;
    }

    /** 设置数据; the caller then notifies (AdapterUtils.a) */
    public void a(List<T> datas) {
        this.datas = datas;
    }

    /** 获取数据 */
    public List<T> a() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
