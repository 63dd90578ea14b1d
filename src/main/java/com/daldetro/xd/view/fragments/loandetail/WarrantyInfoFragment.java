/*
 * Lists the insurance policies of the current loan as tappable rows and lets the user add, edit or
 * delete them in AddWarrantyActivity. onViewCreated asks BusinessPresenter for the data with the
 * stored id number and LoanDetailActivity.loanId, and showWarrantyInfo takes the policy list from
 * the first DataBean into warranties. Taps on the add views start AddWarrantyActivity with request
 * code 0, and taps on a row start it with code 1 and that row's bean. onActivityResult then edits
 * warranties to match and rebuilds the rows with renderWarranties. Save proceeds only when at
 * least one policy is present, and deleting the last policy reports 3 to deleteAllListener.
 */
package com.daldetro.xd.view.fragments.loandetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.view.business.AddWarrantyActivity;
import com.daldetro.xd.view.business.LoanDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
     贷款--保单信息
 */

public class WarrantyInfoFragment extends BaseFragment implements View.OnClickListener, IBusiness.IWarrantyInfofoView {

    private LinearLayout warrantyContainer;
    private View saveButton;
    private TextView emptyDescriptionView;
    private TextView addDescriptionView;
    /**
     * Kept from the view-creation call so that renderWarranties can inflate rows later.
     */
    private LayoutInflater inflater;
    /**
     * One Intent and one Bundle are reused for every launch. Each launch rewrites clickAdd, type
     * and applyId in the bundle before copying it into the intent.
     */
    private Intent addWarrantyIntent;
    private Bundle extraBundle;
    /**
     * Index of the row last opened for editing, read from that row's tag. onActivityResult with
     * request code 1 uses it to remove and reinsert the edited policy.
     */
    private int selectedIndex;
    private BusinessPresenter presenter;
    // 保单信息列表
    private List<QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean> warranties = new ArrayList<>();
    private ILoanApply.OnFragmentSaveListener saveListener;
    private ILoanApply.OnDeleteAllListener deleteAllListener;

    @Override
    @SuppressLint("MissingSuperCall")
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        this.inflater = inflater;
        addWarrantyIntent = new Intent(b, AddWarrantyActivity.class);
        extraBundle = new Bundle();
        return inflater.inflate(R.layout.fragment_warranty_info, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) (view.findViewById(R.id.tv_title))).setText("保单信息");
        saveButton = view.findViewById(R.id.save);
        warrantyContainer = view.findViewById(R.id.ll_addView);
        emptyDescriptionView = view.findViewById(R.id.tv_emptyDescription);
        emptyDescriptionView.setText("添加保单信息");
        emptyDescriptionView.setOnClickListener(this);
        addDescriptionView = view.findViewById(R.id.tv_addDescription);
        addDescriptionView.setText("添加保单信息");
        addDescriptionView.setOnClickListener(this);

        saveButton.setOnClickListener(this);

        presenter = new BusinessPresenter(this);
        a(presenter);
        presenter.getAccepInfo(DataContans.getIdNumber(), LoanDetailActivity.loanId, true);
    }

    @Override
    public void onClick(View v) {
        // The click limit is placed on saveButton whichever view was clicked.
        ClickLimitUtils.setViewClickLimit(saveButton, 2000);
        switch (v.getId()) {
            case R.id.iv_add:
            case R.id.tv_addDescription:
            case R.id.tv_emptyDescription:
            case R.id.iv_empty:
                extraBundle.putBoolean("clickAdd", true);
                extraBundle.putString("type", LoanDetailActivity.loanType);
                extraBundle.putString("applyId", LoanDetailActivity.loanId);
                addWarrantyIntent.putExtras(extraBundle);
                startActivityForResult(addWarrantyIntent, 0);
                break;
            case R.id.houseInfoItem:
                // The tag is the row's index in warranties, set by renderWarranties, so the edit
                // screen receives the bean at that index together with request code 1.
                selectedIndex = (Integer) v.getTag();
                extraBundle.putBoolean("clickAdd", false);
                extraBundle.putString("type", LoanDetailActivity.loanType);
                extraBundle.putString("applyId", LoanDetailActivity.loanId);
                extraBundle.putSerializable("data", warranties.get(selectedIndex));
                addWarrantyIntent.putExtras(extraBundle);
                startActivityForResult(addWarrantyIntent, 1);
                break;
            case R.id.save:
                // An empty list stops the save with a message; otherwise saveListener is called
                // with false.
                if (warranties.size() <= 0) {
                    Toaster.a("请添加保单信息");
                    return;
                }
                saveListener.onFragmentSave(false);
                break;
            default:

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change the list; any other result code leaves it as it was.
        if (resultCode == Activity.RESULT_OK) {
            Bundle resultBundle = data.getExtras();
            // Code 0 is the add flow: the returned bean is appended and all rows are rebuilt.
            if (requestCode == 0) {
                QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean accepCusInsurancesBean = (QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean) resultBundle.getSerializable("data");
                warranties.add(accepCusInsurancesBean);
                renderWarranties();
            }
            if (requestCode == 1) {
                boolean delete = resultBundle.getBoolean("delete", false);
                // The edited entry is removed first in both cases. For an edit, the returned bean
                // is reinserted at the same index, so editing index 1 of 3 items still leaves 3
                // items in their order. For a delete, the entry stays removed.
                warranties.remove(selectedIndex);
                if (delete) {
                    // Deleting the last remaining policy reports 3 to deleteAllListener and shows
                    // the empty state without rebuilding rows. Deleting one of several policies
                    // rebuilds the rows and renumbers their tags from 0.
                    if (warranties.size() == 0) {
                        deleteAllListener.onDeleteAll(3);
                        showEmptyState();
                        return;
                    }
                } else {
                    QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean accepCusInsurancesBean = (QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean) resultBundle.getSerializable("data");
                    warranties.add(selectedIndex, accepCusInsurancesBean);
                }
                renderWarranties();
            }
        }

    }


    /**
     * 展示空状态
     */
    private void showEmptyState() {
        // Shows the empty prompt and hides the add link and the rows container. The old rows stay
        // inside the hidden container until the next rebuild.
        emptyDescriptionView.setVisibility(View.VISIBLE);
        addDescriptionView.setVisibility(View.GONE);
        warrantyContainer.setVisibility(View.GONE);
    }

    /**
     * 渲染保单信息视图
     */
    private void renderWarranties() {
        // Every call rebuilds all rows from warranties, so each row's tag matches its current
        // index.
        if (warrantyContainer.getChildCount() > 0) {
            warrantyContainer.removeAllViews();
        }
        emptyDescriptionView.setVisibility(View.GONE);
        for (int i = 0; i < warranties.size(); i++) {
            View warrantyItem = inflater.inflate(R.layout.item_info_house, null);
            warrantyItem.setOnClickListener(this);
            // The tag carries the index that onClick reads back into selectedIndex.
            warrantyItem.setTag(i);
            TextView tv_left = warrantyItem.findViewById(R.id.tv_left);
            TextView tv_right = warrantyItem.findViewById(R.id.tv_right);
            QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean info = warranties.get(i);
            // 左与右的赋值
            String insurCompanyName = info.getInsurCompanyName(); // 保险公司名称
            // A blank company name or a non-positive effective date leaves that side with the
            // layout's own text. The date is read as epoch milliseconds.
            if (!TextUtils.isEmpty(insurCompanyName)) {
                tv_left.setText(insurCompanyName);
            }
            long insurEffectDate = info.getInsurEffectDate(); // 生效日期
            if (insurEffectDate > 0) {
                tv_right.setText(DataFormatUtils.formatDate(new Date(insurEffectDate)));
            }
            warrantyContainer.addView(warrantyItem);
        }
        warrantyContainer.setVisibility(View.VISIBLE);
        addDescriptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWarrantyInfo(QueryLoanDetailInfo result) {
        // Only the first DataBean is used. A null policy list becomes an empty list so later adds
        // work, and rows are built only when it has entries; otherwise the views keep their layout
        // state.
        List<QueryLoanDetailInfo.DataBean> data = result.getData();
        if (data != null && data.size() > 0) {
            QueryLoanDetailInfo.DataBean dataBean = data.get(0);
            if (dataBean != null) {
                warranties = dataBean.getAccepCusInsurances();
                if (warranties == null) {
                    warranties = new ArrayList<>();
                }
                if (warranties != null && warranties.size() > 0) {
                    renderWarranties();
                }
            }
        }
    }
}
