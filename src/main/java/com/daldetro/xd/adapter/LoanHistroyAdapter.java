/*
 * Shows a list of strings as swipeable rows, each inside a HorizontalScrollView. Each row's action
 * area is given the width passed to the constructor, and its delete area's width is the scroll
 * distance used to open the row. On release, the touch handling snaps a row fully open or fully
 * shut. The adapter-wide hasOpenItem and openPosiition fields track the one row left open, so
 * opening another row or calling closeOpenItem rebinds the old row and shuts it. Taps on the row
 * body and on the delete button both go to the same listener, told apart by the view passed.
 */
package com.daldetro.xd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldetro.xd.R;

import java.util.ArrayList;
import java.util.List;

public class LoanHistroyAdapter extends RecyclerView.Adapter {

    /**
     * Rows currently shown; setItems replaces the whole list.
     */
    private List<String> list = new ArrayList<>();
    private OnRecyclerViewListener RecyclerViewListener;
    /**
     * Together with openPosiition, records the single row left swiped open; openPosiition carries
     * no meaning while this is false.
     */
    public boolean hasOpenItem = false;
    int openPosiition = 0;

    /**
     * Width in pixels applied to every row's action area on bind.
     */
    int width;

    public LoanHistroyAdapter(int px) {
        width = px;
    }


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
     * Copies the data into the adapter's own list, so later changes to the caller's list are not
     * seen. It does not notify, so the caller must refresh the view afterwards.
     */
    public void setItems(List<String> data) {
        list.clear();
        list.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loanhistroy, null);
        return new ViewHodle(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listeners below capture this holder and act on whatever row it shows when they fire.
        final ViewHodle hodle = (ViewHodle) holder;
        hodle.typeText.setText(list.get(position));
        hodle.actionLayout.getLayoutParams().width = width;
        hodle.deleteLayout.setTag(position);
        // A listener must be set before the first tap, or the call below dereferences null. Both
        // listeners report the position captured at bind time.
        hodle.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecyclerViewListener.onItemClick(view, position);
            }
        });
        hodle.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecyclerViewListener.onItemClick(view, position);

            }
        });


        // Replaced on every bind, so a recycled holder never keeps the previous row's position.
        hodle.getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A new press first scrolls the row shut; returning true claims the gesture.
                    case MotionEvent.ACTION_DOWN:
                        if (hodle != null) {
                            hodle.scrollView.smoothScrollTo(0, 0);

                        }
                        return true;
                    case MotionEvent.ACTION_UP:

                        break;
                    // Any other action is left unhandled here.
                    default: {
                        return false;
                    }
                }
                // Reached only after ACTION_UP. The row then snaps fully open or
                // fully shut depending on how far it was dragged.
                int scrollX = hodle.scrollView.getScrollX(); //获取当前的滚动值
                int actionW = hodle.deleteLayout.getWidth(); //获取按钮的长度
                // Example: with a 200 px delete area, releasing at scrollX 90 is under 100, so the
                // row shuts; releasing at 120 opens it to 200.
                if (scrollX < actionW / 2) {//当前的位置 小于按钮的一半长度的时候 自动关闭
                    // The record is cleared only if this row was the open one; shutting a
                    // different row leaves it intact.
                    if (hasOpenItem && openPosiition == position) {
                        hasOpenItem = false;
                    }
                    hodle.scrollView.smoothScrollTo(0, 0);
                } else {
                    if (hasOpenItem && openPosiition != position) {

                        // Rebinding the previously open row runs the scroll reset at the end of
                        // onBindViewHolder, which shuts it, so at most one row stays open.
                        notifyItemChanged(openPosiition);
                    }
                    hasOpenItem = true;
                    openPosiition = position;
                    hodle.scrollView.smoothScrollTo(actionW, 0);
                }
                return true;
            }
        });

        // A recycled holder may keep the previous row's offset. This reset is also what makes
        // notifyItemChanged shut a row.
        if (hodle.scrollView.getScrollX() != 0) {
            hodle.scrollView.scrollTo(0, 0);
        }

    }

    /**
     * Shuts the recorded row by rebinding it, then clears the record; does nothing when no row is
     * open.
     */
    public void closeOpenItem() {
        if (hasOpenItem) {

            notifyItemChanged(openPosiition);
            hasOpenItem = false;
            openPosiition = 0;
        }
    }

    public boolean isItemOpen() {


        return hasOpenItem;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHodle extends RecyclerView.ViewHolder {

        public TextView typeText;
        public TextView moneyText;
        public TextView timeText;
        RelativeLayout actionLayout;
        LinearLayout deleteLayout;
        public TextView deleteButton;
        HorizontalScrollView scrollView;

        /**
         * The inflated row itself, which receives the swipe touch listener.
         */
        View rootView;

        public View getRootView() {
            return rootView;
        }

        public ViewHodle(View itemView) {
            super(itemView);

            rootView = itemView;
            actionLayout = (RelativeLayout) itemView.findViewById(R.id.action);


            typeText = (TextView) itemView.findViewById(R.id.work_type);
            moneyText = (TextView) itemView.findViewById(R.id.work_money);
            timeText = (TextView) itemView.findViewById(R.id.work_time);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            deleteButton = (TextView) itemView.findViewById(R.id.btn_people_delete);
            scrollView = (HorizontalScrollView) itemView.findViewById(R.id.sv);
        }
    }

    /**
     * The view argument is either actionLayout or deleteButton; the position is the one bound to
     * the row.
     */
    public interface OnRecyclerViewListener {
        //        编写监听器，用于反馈按钮被点击的信息
        void onItemClick(View view, int position);

    }


}
