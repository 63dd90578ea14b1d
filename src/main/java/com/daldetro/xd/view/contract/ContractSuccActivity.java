package com.daldetro.xd.view.contract;

import android.os.Bundle;
import android.view.View;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ViewUtils;

/**
 * 合同签约成功
 */
public class ContractSuccActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_succ);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "签约成功", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // 签约页已经关闭，返回回到打开签约流程的页面
        c(R.id.contract_succ_btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
