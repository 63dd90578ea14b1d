/*
 * Shows the archive categories of the current loan application in a three-column grid, and allows
 * the save action only when the required categories have pictures. onResume asks BusinessPresenter
 * for the list, using the applyNo and loanId held statically on LoanDetailActivity. The presenter
 * answers through showArchiveList, which stores the response in archiveList and passes its data
 * list to the adapter through setArchiveList. It calls deleteAllListener with 4 when a required
 * category is empty. Tapping a cell passes that category's DataBean, the loan type and the loan id
 * onward, and tapping save checks archiveList again before calling saveListener; both listeners
 * come from the hosting Context in onAttach.
 */
package com.daldetro.xd.view.fragments.loandetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.listener.ItemCallback;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.model.response.busniess.ArchiveList;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.view.business.LoanDetailActivity;
import com.daldetro.xd.view.business.uploadDataPicture;

import java.util.ArrayList;
import java.util.List;

public class UpLoadDataFragment extends BaseFragment implements View.OnClickListener, IBusiness.UpLoadDataView {
    private View save;

    private RecyclerView recyclerView;

    private SimpleAdapter adapter;
    private SparseArray<Integer> tagIndexes = new SparseArray<>();
    /**
     * Backs both the adapter and the cell click handler. setArchiveList swaps this reference for
     * the response's list, and the click handler reads the field at click time, so a position
     * indexes into the latest list.
     */
    private List<ArchiveList.DataBean> archiveItems = new ArrayList<>();

    BusinessPresenter presenter;
    private ILoanApply.OnFragmentSaveListener saveListener;
    private ILoanApply.OnDeleteAllListener deleteAllListener;
    // 必传资料的编号
    String requiredArcNums = "B1、D1、E2";
    ArchiveList archiveList;
    LinearLayout emptyLayout;

    @Override
    @SuppressLint("MissingSuperCall")
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_up_load_data, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) (view.findViewById(R.id.tv_title))).setText("资料上传");
        save = view.findViewById(R.id.save);
        emptyLayout = view.findViewById(R.id.null_message);

        save.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        // The presenter is created here, before onResume, which relies on it to request the list.
        presenter = new BusinessPresenter(this);
        a(presenter);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null or empty string in either identifier counts as missing; then no request is made
        // and only the empty layout shows. Otherwise the list is requested again on every resume.
        if (LoanDetailActivity.applyNo == null || LoanDetailActivity.loanId == null || "".equals(LoanDetailActivity.applyNo) || "".equals(LoanDetailActivity.loanId)) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        presenter.getUploadArchiveList(LoanDetailActivity.loanId, LoanDetailActivity.applyNo);
    }

    public void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(b, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(@NonNull RecyclerView.ViewHolder holder, int position) {
                // position indexes archiveItems as it stands when the click happens, which is the
                // list last passed to the adapter.
                ArchiveList.DataBean dataBean = archiveItems.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("proid", LoanDetailActivity.loanType);
                bundle.putString("applyId", LoanDetailActivity.loanId);
                bundle.putSerializable("data", dataBean);
                UpLoadDataFragment.this.a(uploadDataPicture.class, bundle);
            }
        });
        adapter = new SimpleAdapter<ArchiveList.DataBean>(b, recyclerView, R.layout.item_upload_loan, archiveItems) {
            @Override
            public void a(@NonNull ViewHolder holder, @NonNull ArchiveList.DataBean dataBean, int position) {
                String otherDescription = dataBean.getArcName();
                boolean necessary = false;
                // A null or empty arcNum leaves the cell marked as not required.
                if (!StringUtil.isEmpty(dataBean.getArcNum())) {
                    necessary = requiredArcNums.contains(dataBean.getArcNum());
                }
                TextView necessaryShort = holder.a(R.id.tv_ness_short);
                TextView necessaryLong = holder.a(R.id.tv_ness_long);
                TextView text = holder.a(R.id.et_otherDescription);
                TextView tv_count = holder.a(R.id.tv_count);
                // The count is the number of archive infos attached to the category, or 0 when
                // that list is null.
                if (dataBean.getApplyArchiveInfos() != null)
                    tv_count.setText(dataBean.getApplyArchiveInfos().size() + "");
                else
                    tv_count.setText("0");
                // Names longer than 9 characters keep their first 10 characters plus an ellipsis,
                // so a 12-character name becomes 13 characters, 10 of them from the name.
                int lenght=9;
                if (otherDescription.length() > lenght)
                    otherDescription = otherDescription.substring(0, lenght+1) + "...";
                // The badge choice uses the possibly truncated name. A required name longer than 6
                // characters gets the long badge, otherwise the short one: a 5-character name
                // shows the short badge, and a 12-character name (13 after truncation) shows the
                // long one. Cells that are not required hide both badges.
                if (necessary) {
                    lenght=6;
                    if (otherDescription.length() > lenght) {
                        necessaryLong.setVisibility(View.VISIBLE);
                        necessaryShort.setVisibility(View.GONE);
                    } else {
                        necessaryShort.setVisibility(View.VISIBLE);
                        necessaryLong.setVisibility(View.GONE);
                    }
                } else {
                    necessaryShort.setVisibility(View.GONE);
                    necessaryLong.setVisibility(View.GONE);
                }
                text.setText(otherDescription);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The click limit is applied before the id switch, so it covers any view routed to this
        // handler.
        ClickLimitUtils.setViewClickLimit(v, 2000);
        switch (v.getId()) {
            case R.id.save:
                // Nothing is checked or saved until a successful response has set archiveList.
                if(archiveList==null){
                    return;
                }
                // Stops at the first failing category and shows its name. A null entry or a null
                // info list fails for any category, while B1, D1 and E2 also fail with an empty
                // info list; other categories pass with an empty list. Only when every entry
                // passes is the save reported, with false.
                for (int i = 0; i < archiveList.getData().size(); i++) {
                    ArchiveList.DataBean dataBean = archiveList.getData().get(i);
                    if (dataBean == null || dataBean.getApplyArchiveInfos() == null) {
                        Toaster.a("请去上传" + (dataBean == null ? "" : dataBean.getArcName()) + "类型图片");
                        return;
                    }
                    // String.valueOf yields "null" for a null arcNum, so the equals calls below
                    // run on a non-null string.
                    String arcnum = String.valueOf(dataBean.getArcNum());
                    if (arcnum.equals("B1") && dataBean.getApplyArchiveInfos().size() < 1) {
                        Toaster.a("请去上传" + archiveList.getData().get(i).getArcName() + "类型图片");
                        return;
                    }
                    if (arcnum.equals("D1") && dataBean.getApplyArchiveInfos().size() < 1) {
                        Toaster.a("请去上传" + archiveList.getData().get(i).getArcName() + "类型图片");
                        return;
                    }
                    if (arcnum.equals("E2") && dataBean.getApplyArchiveInfos().size() < 1) {
                        Toaster.a("请去上传" + archiveList.getData().get(i).getArcName() + "类型图片");
                        return;
                    }

                }

                saveListener.onFragmentSave(false);
                break;
        }

    }

    /**
     * Must run after initRecyclerView has built the adapter. It points archiveItems at the
     * response's own list and passes that same list to adapter.a and AdapterUtils.a.
     */
    public void setArchiveList(ArchiveList archiveList) {
        archiveItems = archiveList.getData();
        adapter.a(archiveItems);
        AdapterUtils.a(recyclerView, adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each listener is set only when the host implements that interface; otherwise it stays
        // null.
        if (context instanceof ILoanApply.OnFragmentSaveListener) {
            saveListener = (ILoanApply.OnFragmentSaveListener) context;
        }
        if (context instanceof ILoanApply.OnDeleteAllListener) {
            deleteAllListener = (ILoanApply.OnDeleteAllListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        saveListener = null;
    }


    @Override
    public void showArchiveList(ArchiveList result) {
        // Code 10070004 shows the empty layout and reports 4 to deleteAllListener. Any code other
        // than 100000 returns at once, leaving the views and archiveList as they were.
        if (result.getCode() == 10070004) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            deleteAllListener.onDeleteAll(4);
            return;
        } else if (result.getCode() != 100000) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        this.archiveList = result;
        if (archiveList == null) {
            return;
        }

        setArchiveList(result);
        // Runs the same required-category checks as save. Here a failure reports 4 to
        // deleteAllListener instead of showing a message, and a null entry or null info list ends
        // the scan without any report.
        for (int i = 0; i < archiveList.getData().size(); i++) {
            ArchiveList.DataBean dataBean = archiveList.getData().get(i);
            if (dataBean == null || dataBean.getApplyArchiveInfos() == null)
                return;
            String arcnum = String.valueOf(dataBean.getArcNum());
            if (arcnum.equals("B1") && dataBean.getApplyArchiveInfos().size() < 1) {
                deleteAllListener.onDeleteAll(4);
                return;
            }
            if (arcnum.equals("D1") && dataBean.getApplyArchiveInfos().size() < 1) {
                deleteAllListener.onDeleteAll(4);
                return;
            }
            if (arcnum.equals("E2") && dataBean.getApplyArchiveInfos().size() < 1) {
                deleteAllListener.onDeleteAll(4);
                return;
            }

        }
    }
}
