package com.daldetro.xd.view.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.view.business.FristBookingActivity;
import com.daldetro.xd.view.business.LoanBillsActivity;
import com.daldetro.xd.view.business.LoanDetailActivity;
import com.daldetro.xd.view.business.LoanHistroyDetailActivity;
import com.daldetro.xd.view.business.LoanProgressActivity;
import com.daldetro.xd.view.business.SeveralBookingActivity;
import com.daldetro.xd.view.contract.QueryContractActivity;
import com.daldetro.xd.view.contract.WaitContListActivity;
import com.daldetro.xd.view.creditawarding.CreditAwardingListActivity;
import com.daldetro.xd.view.realname.RealNameActivity;
import com.daldetro.xd.view.security.SecurityActivity;

/**
 * @description 工作 Fragment：各业务页面的入口
 */
public class WorkFragment extends BaseFragment implements View.OnClickListener {

    private static final int[] ENTRY_IDS = {
            R.id.work_booking, R.id.work_loan_detail_credit, R.id.work_loan_detail_peer,
            R.id.work_loan_detail_warranty, R.id.work_loan_histroy_detail, R.id.work_loan_progress,
            R.id.work_loan_bills, R.id.work_credit_awarding_list, R.id.work_wait_cont_list,
            R.id.work_query_contract, R.id.work_real_name, R.id.work_security_social,
            R.id.work_security_fund};

    @SuppressLint("MissingSuperCall")
    @Override
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_work, null);
        for (int id : ENTRY_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 1000L);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.work_booking:
                // 首页接口存下的 is_frist_booking：还没有预约时进首次预约，否则进预约列表
                if (DataContans.isFirstBooking()) {
                    bundle.putBoolean("is_frist_booking", true);
                    a(FristBookingActivity.class, bundle);
                } else {
                    a(SeveralBookingActivity.class);
                }
                break;
            case R.id.work_loan_detail_credit:
                bundle.putString("type", "1");
                a(LoanDetailActivity.class, bundle);
                break;
            case R.id.work_loan_detail_peer:
                bundle.putString("type", "2");
                a(LoanDetailActivity.class, bundle);
                break;
            case R.id.work_loan_detail_warranty:
                bundle.putString("type", "3");
                a(LoanDetailActivity.class, bundle);
                break;
            case R.id.work_loan_histroy_detail:
                a(LoanHistroyDetailActivity.class);
                break;
            case R.id.work_loan_progress:
                a(LoanProgressActivity.class);
                break;
            case R.id.work_loan_bills:
                a(LoanBillsActivity.class);
                break;
            case R.id.work_credit_awarding_list:
                a(CreditAwardingListActivity.class);
                break;
            case R.id.work_wait_cont_list:
                a(WaitContListActivity.class);
                break;
            case R.id.work_query_contract:
                a(QueryContractActivity.class);
                break;
            case R.id.work_real_name:
                a(RealNameActivity.class);
                break;
            case R.id.work_security_social:
                // "01" 社保，其他值为公积金
                bundle.putString("security_fund", "01");
                bundle.putString("title", "社保授权");
                a(SecurityActivity.class, bundle);
                break;
            case R.id.work_security_fund:
                bundle.putString("security_fund", "00");
                bundle.putString("title", "公积金授权");
                a(SecurityActivity.class, bundle);
                break;
        }
    }
}
