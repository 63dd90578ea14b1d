/*
 * Shows a list of names, and only the row at selectedPosition shows its indicator view. Tapping a
 * name hands its bound position to the listener. Neither addItems nor setSelectedPosition
 * refreshes rows, so moving the indicator takes setSelectedPosition followed by a notify call.
 */
package com.daldetro.xd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldetro.xd.R;

import java.util.ArrayList;
import java.util.List;

public class SecurityAdapter extends RecyclerView.Adapter {

    /**
     * Grows with every addItems call and is never cleared by this class.
     */
    private List<String> list = new ArrayList<>();
    private OnRecyclerViewListener RecyclerViewListener;

    /**
     * Starts at 0, so the first row is marked until changed.
     */
    int selectedPosition = 0;

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 设置Item点击监听
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        this.RecyclerViewListener = listener;
    }

    /**
     * Appends without clearing or notifying.
     */
    public void addItems(List<String> data) {
        list.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_security, null);
        return new ViewHodle(view);
    }

    /**
     * Only stores the index; rows change on their next bind.
     */
    public void setSelectedPosition(int toPosition) {
        selectedPosition = toPosition;
    }

    /**
     * Set after the first bind and never reset.
     */
    boolean firstBindDone = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHodle hodle = (ViewHodle) holder;
        hodle.nameText.setText(list.get(position));

        //设置第一个位置的选中
        if (!firstBindDone) {
            hodle.indicatorView.setVisibility(View.VISIBLE);
            firstBindDone = true;
        } else {
            hodle.indicatorView.setVisibility(View.INVISIBLE);
        }

        // The indicator's final visibility is decided here: only the row at selectedPosition shows
        // it.
        if (selectedPosition == position) {
            hodle.indicatorView.setVisibility(View.VISIBLE);
        } else {
            hodle.indicatorView.setVisibility(View.INVISIBLE);
        }
        // A listener must be set before a tap, or this call dereferences null.
        hodle.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecyclerViewListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodle extends RecyclerView.ViewHolder {

        /**
         * Hidden with INVISIBLE rather than GONE, so it keeps its layout space.
         */
        public View indicatorView;
        public TextView nameText;

        public ViewHodle(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            indicatorView = itemView.findViewById(R.id.show_view);
        }

    }

    public interface OnRecyclerViewListener {
        //        编写监听器，用于反馈按钮被点击的信息
        void onItemClick(int position);

    }

}
