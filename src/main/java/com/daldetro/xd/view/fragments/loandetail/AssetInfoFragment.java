/*
 * Edits the house and car assets of the loan application whose id is held in LoanDetailActivity's
 * static loanId. onViewCreated wires the views and asks BusinessPresenter for the saved assets,
 * and showAssetInfo replaces the two in-memory lists with the server data and rebuilds the rows.
 * Tapping an add label or an existing row starts AddHouseInfoActivity or AddCarInfoActivity for a
 * result, and onActivityResult applies the returned add, edit or delete to the matching list
 * before rebuilding it. The host activity gets save and delete-all events through listeners
 * captured in onAttach. Each row's tag is its index in its list, so the rows are rebuilt after
 * every change to keep the two aligned.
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

import com.acmenxd.frame.basis.FramePresenter;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.view.business.AddCarInfoActivity;
import com.daldetro.xd.view.business.AddHouseInfoActivity;
import com.daldetro.xd.view.business.LoanDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssetInfoFragment extends BaseFragment implements View.OnClickListener, IBusiness.IAssetInfoView {
    private LinearLayout houseContainer, carContainer;
    private TextView houseEmptyTv, houseAddTv;
    private TextView carEmptyTv, carAddTv;
    /**
     * Kept from a() so the refresh methods can inflate one row per list entry later.
     */
    private LayoutInflater inflater;
    private View saveBtn;
    private ILoanApply.OnFragmentSaveListener fragmentSaveListener;
    private ILoanApply.OnDeleteAllListener deleteAllListener;

    /**
     * Index of the row last tapped for editing. It is set from the row tag in onClick and read
     * back in onActivityResult for request codes 1 and 3.
     */
    private int selectedIndex;

    /**
     * Created once in a() and reused for every launch, so each click overwrites only the keys it
     * sets, and keys from earlier clicks stay in the bundle.
     */
    private Intent intent;
    private Bundle argsBundle;

    private BusinessPresenter businessPresenter;
    /**
     * Both lists start empty so saving and adding work before the server answers. showAssetInfo
     * replaces them with the server's lists.
     */
    private List<QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean> carInfos = new ArrayList<>();
    private List<QueryLoanDetailInfo.DataBean.AccepCusEstatesBean> estateInfos = new ArrayList<>();

    @SuppressLint("MissingSuperCall")
    @Override
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        this.inflater = inflater;
        intent = new Intent();
        argsBundle = new Bundle();
        return inflater.inflate(R.layout.fragment_asset_info, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTv = view.findViewById(R.id.tv_title);
        titleTv.setText("房产信息");

        saveBtn = view.findViewById(R.id.save);
        saveBtn.setOnClickListener(this);

        houseContainer = view.findViewById(R.id.ll_addView);
        houseEmptyTv = view.findViewById(R.id.tv_emptyDescription);
        houseEmptyTv.setText("添加房产信息");
        houseEmptyTv.setOnClickListener(this);

        houseAddTv = view.findViewById(R.id.tv_addDescription);
        houseAddTv.setText("添加房产信息");
        houseAddTv.setOnClickListener(this);

        carContainer = view.findViewById(R.id.ll_addCarInfoView);
        carEmptyTv = view.findViewById(R.id.tv_carEmptyD);
        carEmptyTv.setOnClickListener(this);
        carAddTv = view.findViewById(R.id.tv_addCarInfoD);
        carAddTv.setOnClickListener(this);

        businessPresenter = new BusinessPresenter(this);
        a(businessPresenter);

        businessPresenter.getAccepInfo(DataContans.getIdNumber(), LoanDetailActivity.loanId, true);
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        // Request codes used below: 0 adds a house, 1 edits a house, 2 adds a car, 3 edits a car.
        // onActivityResult branches on the same numbers.
        switch (v.getId()){
            case R.id.tv_emptyDescription:
            case R.id.tv_addDescription:
            case R.id.iv_empty:
            case R.id.iv_add:
                argsBundle.putBoolean("clickAdd", true);
                argsBundle.putString("type", LoanDetailActivity.loanType);
                argsBundle.putString("applyId", LoanDetailActivity.loanId);
                intent.putExtras(argsBundle);
                intent.setClass(b, AddHouseInfoActivity.class);
                startActivityForResult(intent, 0);
                break;

            case R.id.houseInfoItem:
                // The tag is the int position set in refreshHouseList, so it indexes estateInfos
                // directly.
                selectedIndex = (int) v.getTag();
                argsBundle.putBoolean("clickAdd", false);
                argsBundle.putSerializable("data", estateInfos.get(selectedIndex));
                argsBundle.putString("type", LoanDetailActivity.loanType);
                argsBundle.putString("applyId", LoanDetailActivity.loanId);
                intent.putExtras(argsBundle);
                intent.setClass(b, AddHouseInfoActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_carEmptyD:
            case R.id.tv_addCarInfoD:
                argsBundle.putBoolean("clickAdd", true);
                argsBundle.putString("type", LoanDetailActivity.loanType);
                argsBundle.putString("applyId", LoanDetailActivity.loanId);
                intent.putExtras(argsBundle);
                intent.setClass(b, AddCarInfoActivity.class);
                startActivityForResult(intent, 2);
                break;


            case R.id.carInfoItem:
                // The tag is the position set in refreshCarList, so it indexes carInfos directly.
                selectedIndex = (int) v.getTag();
                argsBundle.putBoolean("clickAdd", false);
                argsBundle.putString("type", LoanDetailActivity.loanType);
                argsBundle.putSerializable("data", carInfos.get(selectedIndex));
                argsBundle.putString("applyId", LoanDetailActivity.loanId);
                intent.putExtras(argsBundle);
                intent.setClass(b, AddCarInfoActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.save:
                // Save reports false when both lists are empty, and true as soon as either holds
                // at least one entry.
                if (estateInfos.size() <= 0 && carInfos.size() <= 0) {
                    fragmentSaveListener.onFragmentSave(false);
                    return;
                }
                fragmentSaveListener.onFragmentSave(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For RESULT_OK, data and its extras are read without null
        // checks.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (requestCode == 0) {
                QueryLoanDetailInfo.DataBean.AccepCusEstatesBean house = (QueryLoanDetailInfo.DataBean.AccepCusEstatesBean) bundle.getSerializable("data");
                estateInfos.add(house);
                refreshHouseList();
            }

            if (requestCode == 1) {
                boolean deleteHouse = bundle.getBoolean("delete", false);
                // The edited entry is always removed first. A delete leaves it out, and an edit
                // puts the returned entry back at the same index, e.g. [A,B,C] with index 1 edited
                // gives [A,C], then [A,B',C].
                estateInfos.remove(selectedIndex);
                if (deleteHouse) {
                    // 删除房产信息
                    if (estateInfos.size() == 0) {
                        // The host is told only when the house list and the car list are both
                        // empty.
                        if (carInfos.size() == 0)
                            deleteAllListener.onDeleteAll(1);
                        showHouseEmpty();
                        // Returns before the refresh, so the empty-state views set just above stay
                        // in place.
                        return;
                    }
                } else {
                    // 编辑房产信息
                    QueryLoanDetailInfo.DataBean.AccepCusEstatesBean house = (QueryLoanDetailInfo.DataBean.AccepCusEstatesBean) bundle.getSerializable("data");
                    estateInfos.add(selectedIndex, house);
                }
                refreshHouseList();
            }

            if (requestCode == 2) {
                QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean car = (QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean) bundle.getSerializable("data");
                carInfos.add(car);

                refreshCarList();
            }

            if (requestCode == 3) {
                boolean deleteCar = bundle.getBoolean("delete", false);
                // Same remove-then-reinsert scheme as the house branch, applied to carInfos.
                carInfos.remove(selectedIndex);
                if (deleteCar) {
                    if (carInfos.size() == 0) {
                        if (estateInfos.size() == 0)
                            deleteAllListener.onDeleteAll(1);
                        showCarEmpty();
                        return;
                    }
                } else {
                    QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean car = (QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean) bundle.getSerializable("data");
                    carInfos.add(selectedIndex, car);
                }
                refreshCarList();
            }
        }
    }


    private void showCarEmpty() {
        carEmptyTv.setVisibility(View.VISIBLE);
        carAddTv.setVisibility(View.GONE);
        carContainer.setVisibility(View.GONE);
    }

    private void refreshCarList() {
        // The container is cleared and rebuilt from scratch so row tags match list positions after
        // a removal or insertion.
        if (carContainer.getChildCount() > 0)
            carContainer.removeAllViews();
        carEmptyTv.setVisibility(View.GONE);
        for (int i = 0; i < carInfos.size(); i++){
            View view = inflater.inflate(R.layout.item_info_car, null);
            view.setOnClickListener(this);
            view.setTag(i);
            TextView tv_left = view.findViewById(R.id.tv_left);
            TextView tv_right = view.findViewById(R.id.tv_right);

            QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean carInfo = carInfos.get(i);

            // "0" and "1" each get an operating-status label; an empty or other value leaves the
            // left text as the layout defines it.
            String carType = carInfo.getIsOperate();
            if (!TextUtils.isEmpty(carType)) {
                switch (carType) {
                    case "0":
                        tv_left.setText("运营");
                        break;
                    case "1":
                        tv_left.setText("非运营");
                        break;
                    default:
                        break;
                }
            }
            // buyDate is used as epoch milliseconds; zero or less leaves the right text blank.
            long buyDate = carInfo.getBuyDate();
            if (buyDate > 0)
                tv_right.setText(DataFormatUtils.formatDate(new Date(buyDate)));
            carContainer.addView(view);
        }

        // The container and the add label are shown even when the list is empty; only the delete
        // path switches to the empty state.
        carContainer.setVisibility(View.VISIBLE);
        carAddTv.setVisibility(View.VISIBLE);
    }


    private void showHouseEmpty() {
        houseEmptyTv.setVisibility(View.VISIBLE);
        houseAddTv.setVisibility(View.GONE);
        houseContainer.setVisibility(View.GONE);
    }

    private void refreshHouseList() {
        if (houseContainer.getChildCount() > 0)
            houseContainer.removeAllViews();
        houseEmptyTv.setVisibility(View.GONE);
        for (int i = 0; i < estateInfos.size(); i++) {
            View view = inflater.inflate(R.layout.item_info_house, null);
            view.setOnClickListener(this);
            view.setTag(i);
            TextView tv_left = view.findViewById(R.id.tv_left);
            TextView tv_right = view.findViewById(R.id.tv_right);
            QueryLoanDetailInfo.DataBean.AccepCusEstatesBean houseInfo = estateInfos.get(i);

            // Codes "02" to "05" each get a purchase-type label and any other non-empty code gets
            // a catch-all label; an empty code leaves the layout text.
            String houseType = houseInfo.getEstateType();
            if (!TextUtils.isEmpty(houseType)){
                switch (houseType) {
                    case "02":
                        tv_left.setText("商业按揭购房");
                        break;
                    case "03":
                        tv_left.setText("公积金按揭购房");
                        break;
                    case "05":
                        tv_left.setText("自建房");
                        break;
                    case "04":
                        tv_left.setText("无按揭购房");
                        break;
                    default:
                        tv_left.setText("其他购房");
                        break;
                }
            }

            long buyDate = houseInfo.getBuyDate();
            if (buyDate > 0)
                tv_right.setText(DataFormatUtils.formatDate(new Date(buyDate)));
            houseContainer.addView(view);
        }

        houseContainer.setVisibility(View.VISIBLE);
        houseAddTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each listener is set only if the host context implements it, so with another host they
        // stay null.
        if (context instanceof ILoanApply.OnFragmentSaveListener) {
            fragmentSaveListener = (ILoanApply.OnFragmentSaveListener) context;
        }
        if (context instanceof ILoanApply.OnDeleteAllListener) {
            deleteAllListener = (ILoanApply.OnDeleteAllListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the save listener is cleared here; deleteAllListener keeps its reference.
        fragmentSaveListener = null;
    }

    @Override
    public void showAssetInfo(QueryLoanDetailInfo queryPaperworkInfo) {
        // Only the first data element is used; an empty or null list leaves the current lists
        // untouched.
        List<QueryLoanDetailInfo.DataBean> data = queryPaperworkInfo.getData();
        if (data != null && data.size() > 0) {
            QueryLoanDetailInfo.DataBean dataBean = data.get(0);
            if (dataBean != null) {
                // A null server list is swapped for an empty one so the later size() and add calls
                // work. An empty list skips the refresh, so the empty-state views stay visible.
                carInfos = dataBean.getAccepCusCarInfos();
                if (carInfos == null) {
                    carInfos = new ArrayList<>();
                }
                if (carInfos != null && carInfos.size() > 0) {
                    refreshCarList();
                }

                estateInfos = dataBean.getAccepCusEstates();
                if (estateInfos == null) {
                    estateInfos = new ArrayList<>();
                }
                if (estateInfos != null && estateInfos.size() > 0) {
                    refreshHouseList();
                }
            }
        }
    }
}
