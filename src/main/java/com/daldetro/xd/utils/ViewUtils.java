/*
 * Configures shared UI pieces: a pull-to-refresh SSwipeRefreshLayout with a header and an optional
 * footer built from one layout, a title bar inside a given root view, a WheelPopWindow, and text
 * with its spaces stripped. The public setupRefreshLayout overloads fix the colours and drawables
 * and delegate to two private applyRefreshLayout overloads, which differ only in whether
 * isLastPage controls the footer. Each header or footer callback updates its own captured
 * TextView, ProgressBar and arrow, then forwards to the caller's listener. The class has no
 * fields, so no state is kept between calls.
 */
package com.daldetro.xd.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.acmenxd.frame.utils.Utils;
import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.daldetro.xd.R;
import com.daldetro.xd.widget.wheelview.WheelPopWindow;

public final class ViewUtils {
    /**
     * 初始化刷新布局
     */
    public static void setupRefreshLayout(
            final Context context,
            final SSwipeRefreshLayout refreshLayout,
            final OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        // Uses fixed styling: an opaque light-grey header background (ARGB 0xfff2f2f2), opaque
        // black text, and black progress and arrow drawables. onRefreshListener is always null
        // here, so a refresh goes to onRefreshLoadMoreListener. A null onRefreshLoadMoreListener
        // leaves no header or footer.
        applyRefreshLayout(
                context,
                refreshLayout,
                0xfff2f2f2,
                0xFF000000,
                R.drawable.progress_indeterminate_black,
                R.drawable.down_arrow_black,
                null,
                onRefreshLoadMoreListener);
    }

    /**
     * 初始化刷新布局
     */
    public static void setupRefreshLayout(
            final Context context,
            final SSwipeRefreshLayout refreshLayout,
            final OnRefreshLoadMoreListener onRefreshLoadMoreListener,boolean isLastPage) {
        // Same styling as the overload above, but routed to the overload that takes isLastPage.
        // That overload sets footer visibility and load-more from it, while the other touches
        // neither.
        applyRefreshLayout(
                context,
                refreshLayout,
                0xfff2f2f2,
                0xFF000000,
                R.drawable.progress_indeterminate_black,
                R.drawable.down_arrow_black,
                null,
                onRefreshLoadMoreListener,isLastPage);
    }


    /**
     * Background and scroll mode are always set. A header is built when either listener is given,
     * and a footer only when onRefreshLoadMoreListener is. Views are captured as final locals so
     * the anonymous callbacks can update them. If both listeners are set, refreshes reach only
     * onRefreshListener.
     */
    private static void applyRefreshLayout(
            final Context context,
            final SSwipeRefreshLayout refreshLayout,
            int backgroupColor,
            int textColor,
            int progressId,
            int arrowId,
            final OnRefreshListener onRefreshListener,
            final OnRefreshLoadMoreListener onRefreshLoadMoreListener,boolean isLastPage) {
        //设置背景颜色
        refreshLayout.setHeaderBackgroundColor(backgroupColor);
        //让布局随着滚动一起滚动
        refreshLayout.setTargetScrollWithLayout(true);


        //设置头部布局
        if (onRefreshListener != null || onRefreshLoadMoreListener != null) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.layout_sswiperefresh, null);
            final TextView tvContent = (TextView) headerView.findViewById(R.id.layout_header_tvContent);
            final ProgressBar ivLoading = (ProgressBar) headerView.findViewById(R.id.layout_header_ivLoading);
            final ImageView ivArrow = (ImageView) headerView.findViewById(R.id.layout_header_ivArrow);
            // Colours and drawables come from the caller. The progress drawable is resolved
            // through the context's Resources.
            tvContent.setTextColor(textColor);
            ivArrow.setImageResource(arrowId);
            ivLoading.setIndeterminateDrawable(context.getResources().getDrawable(progressId));
            refreshLayout.setHeaderView(headerView);

            refreshLayout.setOnRefreshListener(new SSwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void a() {
                    // Switches the header to its loading state, with the spinner shown and the
                    // arrow hidden, before forwarding to the caller.
                    tvContent.setText("正在刷新..");
                    ivLoading.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.GONE);
                    // The header exists only when at least one listener is non-null, so exactly
                    // one of these two branches runs.
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    } else if (onRefreshLoadMoreListener != null) {
                        onRefreshLoadMoreListener.onRefresh();
                    }
                }

                @Override
                public void a(int offset) {
                }

                @Override
                public void a(boolean canRefresh) {
                    // canRefresh picks the prompt and the arrow angle. False shows the pull prompt
                    // with the arrow at 0 degrees, and true shows the release prompt with it at
                    // 180. The spinner is hidden in both cases.
                    tvContent.setText(canRefresh ? "松开立即刷新" : "下拉可以刷新");
                    ivLoading.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.VISIBLE);
                    ivArrow.setRotation(canRefresh ? 180f : 0f);
                }
            });
        }
        //设置尾部布局
        if (onRefreshLoadMoreListener != null) {
            // A footer is built only here, because load-more needs onRefreshLoadMoreListener. A
            // setup that only refreshes gets no footer.
            View footerView = LayoutInflater.from(context).inflate(R.layout.layout_sswiperefresh, null);
            // INVISIBLE keeps the footer's space in the layout, unlike GONE. Load-more is set on
            // every call, so a later call with false turns it back on.
            if (isLastPage){

                footerView.setVisibility(View.INVISIBLE);

            }
            // When isLastPage is true, the footer is invisible and load-more is off. When it is
            // false, the footer's visibility is not touched and load-more is on.
            refreshLayout.setCanLoadMore(!isLastPage);
            // The footer is inflated from the header's layout, which is why these lookups use the
            // layout_header_* ids.
            final TextView tvContent = (TextView) footerView.findViewById(R.id.layout_header_tvContent);
            final ProgressBar ivLoading = (ProgressBar) footerView.findViewById(R.id.layout_header_ivLoading);
            final ImageView ivArrow = (ImageView) footerView.findViewById(R.id.layout_header_ivArrow);
            tvContent.setTextColor(textColor);
            ivArrow.setImageResource(arrowId);
            ivLoading.setIndeterminateDrawable(context.getResources().getDrawable(progressId));
            refreshLayout.setFooterView(footerView);

            refreshLayout.setOnLoadMoreListener(new SSwipeRefreshLayout.OnLoadMoreListener() {
                @Override
                public void a() {
                    tvContent.setText("正在加载..");
                    ivLoading.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.GONE);
                    // No null check is needed, because this listener is only registered inside the
                    // onRefreshLoadMoreListener != null branch.
                    onRefreshLoadMoreListener.onLoadMore();
                }

                @Override
                public void a(int offset) {
                }

                @Override
                public void a(boolean canRefresh) {
                    tvContent.setText(canRefresh ? "松开立即加载" : "上拉可以加载");
                    ivLoading.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.VISIBLE);
                    // The angles are the reverse of the header's: 180 degrees while pulling up and
                    // 0 once canRefresh is true.
                    ivArrow.setRotation(canRefresh ? 0f : 180f);
                }
            });
        }
    }

    /**
     * Same as the overload above but without isLastPage. Footer visibility keeps its inflated
     * value, and setCanLoadMore is never called.
     */
    private static void applyRefreshLayout(
            final Context context,
            final SSwipeRefreshLayout refreshLayout,
                                          int backgroupColor,
                                          int textColor,
                                          int progressId,
                                          int arrowId,
                                          final OnRefreshListener onRefreshListener,
                                          final OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        //设置背景颜色
        refreshLayout.setHeaderBackgroundColor(backgroupColor);
        //让布局随着滚动一起滚动
        refreshLayout.setTargetScrollWithLayout(true);



        //设置头部布局
        if (onRefreshListener != null || onRefreshLoadMoreListener != null) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.layout_sswiperefresh, null);
            final TextView tvContent = (TextView) headerView.findViewById(R.id.layout_header_tvContent);
            final ProgressBar ivLoading = (ProgressBar) headerView.findViewById(R.id.layout_header_ivLoading);
            final ImageView ivArrow = (ImageView) headerView.findViewById(R.id.layout_header_ivArrow);
            tvContent.setTextColor(textColor);
            ivArrow.setImageResource(arrowId);
            ivLoading.setIndeterminateDrawable(context.getResources().getDrawable(progressId));
            refreshLayout.setHeaderView(headerView);

            refreshLayout.setOnRefreshListener(new SSwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void a() {
                    tvContent.setText("正在刷新..");
                    ivLoading.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.GONE);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    } else if (onRefreshLoadMoreListener != null) {
                        onRefreshLoadMoreListener.onRefresh();
                    }
                }

                @Override
                public void a(int offset) {
                }

                @Override
                public void a(boolean canRefresh) {
                    tvContent.setText(canRefresh ? "松开立即刷新" : "下拉可以刷新");
                    ivLoading.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.VISIBLE);
                    ivArrow.setRotation(canRefresh ? 180f : 0f);
                }
            });
        }
        //设置尾部布局
        if (onRefreshLoadMoreListener != null) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.layout_sswiperefresh, null);
            final TextView tvContent = (TextView) footerView.findViewById(R.id.layout_header_tvContent);
            final ProgressBar ivLoading = (ProgressBar) footerView.findViewById(R.id.layout_header_ivLoading);
            final ImageView ivArrow = (ImageView) footerView.findViewById(R.id.layout_header_ivArrow);
            tvContent.setTextColor(textColor);
            ivArrow.setImageResource(arrowId);
            ivLoading.setIndeterminateDrawable(context.getResources().getDrawable(progressId));
            refreshLayout.setFooterView(footerView);

            refreshLayout.setOnLoadMoreListener(new SSwipeRefreshLayout.OnLoadMoreListener() {
                @Override
                public void a() {
                    tvContent.setText("正在加载..");
                    ivLoading.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.GONE);
                    onRefreshLoadMoreListener.onLoadMore();
                }

                @Override
                public void a(int offset) {
                }

                @Override
                public void a(boolean canRefresh) {
                    tvContent.setText(canRefresh ? "松开立即加载" : "上拉可以加载");
                    ivLoading.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.VISIBLE);
                    ivArrow.setRotation(canRefresh ? 0f : 180f);
                }
            });
        }
    }

    /**
     * 初始化标题栏
     */
    public static void setupTitleBar(final View rootView,
                                     OnTitleListener onTitleListener) {
        // The short overloads fill in the left-arrow back icon and empty title texts, then call
        // the full version.
        setupTitleBar(rootView, R.drawable.left, "", "", onTitleListener);
    }

    public static void setupTitleBar(final View rootView, String title,
                                     OnTitleListener onTitleListener) {
        setupTitleBar(rootView, R.drawable.left, title, "", onTitleListener);
    }

    public static void setupTitleBar(final View rootView, String title, String rightTitle,
                                     OnTitleListener onTitleListener) {
        setupTitleBar(rootView, R.drawable.left, title, rightTitle, onTitleListener);
    }

    /**
     * The three title views are looked up by fixed ids inside rootView. A missing id gives null,
     * and the calls below then throw NullPointerException.
     */
    public static void setupTitleBar(final View rootView, @DrawableRes int backResId, String title, String rightTitle,
                                     final OnTitleListener onTitleListener) {
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.layout_title_ivBack);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.layout_title_tvTitle);
        TextView tvRightTitle = (TextView) rootView.findViewById(R.id.layout_title_tvRightTitle);
        // A null listener hides the back icon. For example, setupTitleBar(root, "Title", null)
        // shows a title with no back button.
        ivBack.setVisibility(onTitleListener == null ? View.GONE : View.VISIBLE);
        ivBack.setImageResource(backResId);
        tvTitle.setText(title);
        tvRightTitle.setText(rightTitle);
        // Each handler checks the listener because null is accepted. With a null listener, the
        // title and right text stay clickable but do nothing.
        ivBack.setOnClickListener(new Utils.OnClickListener() {
            @Override
            public void a(View view) {
                if (onTitleListener != null) {
                    onTitleListener.onBackClick();
                }
            }
        });
        tvTitle.setOnClickListener(new Utils.OnClickListener() {
            @Override
            public void a(View view) {
                if (onTitleListener != null) {
                    onTitleListener.onTitleClick();
                }
            }
        });
        tvRightTitle.setOnClickListener(new Utils.OnClickListener() {
            @Override
            public void a(View view) {
                if (onTitleListener != null) {
                    onTitleListener.onRightClick();
                }
            }
        });
    }

    /**
     * 设置滚轮弹窗
     */
    public static void setupWheelPopWindow(
            WheelPopWindow wheelPopWindow,
            String title,
            int curEntry,
            String[] entries,
            View targetView
    ) {
        // Only configures the window; nothing here shows it.
        wheelPopWindow.setTitle(title);
        wheelPopWindow.setCurrentEntry(curEntry);
        wheelPopWindow.setData(entries);
        wheelPopWindow.setTargetView(targetView);
    }

    /**
     * 获取EditText去除所有空格后的内容
     */
    public static String getTrimmedText(EditText editText) {
        // trim() drops leading and trailing characters up to U+0020, including tabs and newlines,
        // and then replace removes inner plain spaces only. So " 13 8\t" becomes "138", but an
        // inner tab would stay.
        return editText.getText().toString().trim().replace(" ", "");
    }

    /**
     * 获取TextView去除所有空格后的内容
     */
    public static String getTrimmedText(TextView textView) {
        // Same stripping for any TextView. EditText has its own overload, which Java picks at
        // compile time by the declared type.
        return textView.getText().toString().trim().replace(" ", "");
    }

    //*************************************************** inner *****************************************************

    /**
     * 刷新监听
     */
    public interface OnRefreshListener {
        /**
         * Refresh-only callback. applyRefreshLayout calls it instead of
         * OnRefreshLoadMoreListener.onRefresh when both are given.
         */
        void onRefresh();
    }

    /**
     * 刷新/加载更多监听
     */
    public interface OnRefreshLoadMoreListener {
        /**
         * onRefresh comes from the header's refresh callback and onLoadMore from the footer's.
         * Each runs after its view has switched to its loading state.
         */
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 标题栏监听
     */
    public static abstract class OnTitleListener {
        /**
         * An abstract class with empty defaults, so a subclass overrides only the clicks it needs.
         * Overriding only onBackClick leaves taps on the title and right text doing nothing.
         */
        public void onBackClick() {
        }

        public void onTitleClick() {
        }

        public void onRightClick() {
        }
    }
}
