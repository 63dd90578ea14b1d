// Stand-in for the com.acmenxd recyclerview library's AddItemListener, which no registry serves:
// reports a tap on any item of a RecyclerView, with its holder and adapter position.
package com.acmenxd.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AddItemListener {

    public AddItemListener(final RecyclerView recyclerView, final ItemCallback callback) {
        final View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    callback.onClick(holder, position);
                }
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(click);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
