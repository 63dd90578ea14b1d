/*
 * Shows the result of a bank card verification: the int stored under the bankcard_vertify_statue
 * key chooses the message, and the button only closes the screen.
 */
package com.daldetro.xd.view.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ViewUtils;

public class BankCardVertifyResultActivity extends BaseActivity implements View.OnClickListener {

    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_vertify_result);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "认证结果", "", null);
        button = c(R.id.btn);
        button.setOnClickListener(this);
        TextView textView = c(R.id.tv);
        // A missing key reads as -1, and any value outside 1–4 leaves the text unchanged; 1 and 3
        // show the same message, while BankcardVerifyActivity sends 1 or 2.
        switch (e().getInt(getString(R.string.bankcard_vertify_statue), -1)) {
            case 1:
                textView.setText("四要素认证中，请耐心等待！");
                break;
            case 2:
                textView.setText("恭喜您，银行卡信息认证成功！");
                break;
            case 3:
                textView.setText("四要素认证中，请耐心等待！");
                break;
            case 4:
                textView.setText("恭喜您，银行卡信息变更成功！");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        this.finish();
    }
}
