/*
 * Collects a bank card number, branch name and bank and city choices, then submits them with the
 * stored real name, ID number and phone number through BankCardVerifyPresenter. The bank and city
 * come from BankCardListActivity and BankCardCityActivity, started for results; onActivityResult
 * keeps their codes, the BIN string and the display names. The submit button checks the inputs in
 * a fixed order and stops at the first failure with a toast. The presenter answers through
 * showVerifySuccess, which routes on the bankCardVerify field, or showVerifyFailure, which routes
 * on the response code.
 */
package com.daldetro.xd.view.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.BankCardVerifyResponse;
import com.daldetro.xd.presenter.bank.BankCardVerifyPresenter;
import com.daldetro.xd.presenter.bank.IBankCardVerify;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;

public class BankcardVerifyActivity extends BaseActivity implements View.OnClickListener, IBankCardVerify.IView {

    TextView usernameView;
    TextView phoneView;
    TextView idCardView;
    NyCompatEditText bankNumEdit;
    Button submitButton;
    TextView cityView;//开户行所在城市
    TextView bankNameView;//开户行名称

    EditText branchNameEdit;//开户支行名称

    BankCardVerifyPresenter presenter;

    /**
     * Codes returned by the two pickers and sent with the request; they stay null until a picker
     * returns RESULT_OK.
     */
    String cityCode;
    String bankCode;

    /**
     * "/"-joined BIN list from BankCardListActivity, used to check that the card number belongs to
     * the chosen bank.
     */
    String binNum;


    /**
     * Distinguish the two pickers when their results come back in onActivityResult.
     */
    public final int cityRequestCode = 2;
    public final int bankRequestCode = 3;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "四要素认证", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        bindViews();
        initData();
    }

    public void bindViews() {
        usernameView = findViewById(R.id.edit_username);
        phoneView = findViewById(R.id.edit_phone);
        idCardView = findViewById(R.id.edit_idCard);
        bankNumEdit = findViewById(R.id.edit_bankNum);
        submitButton = findViewById(R.id.btn_submit);
        cityView = findViewById(R.id.bank_card_city);
        bankNameView = findViewById(R.id.bank_card_name);//开户行名称

        branchNameEdit = findViewById(R.id.edit_branchbankname);//开户支行名称

        submitButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
    }

    public void initData() {
        //加载用户真实姓名，证件号码，手机号码
        String realName = DataContans.getRealName();
        if (!StringUtil.isEmpty(realName) && realName.length() > 1) {
            // The first character is replaced by "*", e.g. a four-character name ABCD shows as
            // *BCD; one-character names are not shown.
            usernameView.setText("*" + realName.substring(1, realName.length()));
        }

        String phoneNumber = DataContans.getPhoneNumber();
        if (!StringUtil.isEmpty(phoneNumber) && phoneNumber.length() > 7) {
            phoneView.setText(getString(R.string.bankVertifyPhoneNotice) + StringUtil.maskPhoneNumber(phoneNumber));
        }

        String idNumber = DataContans.getIdNumber();
        if (!StringUtil.isEmpty(idNumber) && idNumber.length() > 14) {
            // Keeps the first six and everything from index 14, so an 18-character ID shows 6
            // characters, 8 stars and the last 4.
            idCardView.setText(idNumber.substring(0, 6) + "********" + idNumber.substring(14, idNumber.length()));
        }

        presenter = new BankCardVerifyPresenter(this);
        a(presenter);
    }

    @Override
    public void onClick(View view) {
        ClickLimitUtils.setViewClickLimit(view, 2000L);

        switch (view.getId()) {
            case R.id.bank_card_name:
                startActivityForResult(new Intent(BankcardVerifyActivity.this, BankCardListActivity.class), bankRequestCode);
                break;
            case R.id.bank_card_city:
                startActivityForResult(new Intent(BankcardVerifyActivity.this, BankCardCityActivity.class), cityRequestCode);
                break;
            case R.id.btn_submit:
                // Checks run in this order and each failure returns, so only the first problem is
                // reported.
                if (StringUtil.isEmpty(bankNameView.getText().toString())) {
                    Toaster.a("请选择开户行名称");
                    return;
                }

                if (StringUtil.isEmpty(bankNumEdit.getText().toString())) {
                    Toaster.a("请输入正确的银行卡号");
                    return;
                }

                // Requiring at least 16 characters also keeps substring(0, 6) on the next check in
                // range.
                if (16 > ViewUtils.getTrimmedText(bankNumEdit).length()) {
                    Toaster.a("请输入正确的银行卡号");
                    return;
                }

                // The card's first six digits must occur in the chosen bank's BIN string, e.g.
                // "111111/222222/" accepts a card starting 222222.
                if (!binNum.contains(ViewUtils.getTrimmedText(bankNumEdit).substring(0, 6))) {
                    Toaster.a("银行卡号与选择银行不符");
                    return;
                }

                if (StringUtil.isEmpty(cityView.getText().toString())) {
                    Toaster.a("请选择所在城市银行名称");
                    return;
                }

                // Card number and branch name are sent with all spaces removed; the other fields
                // go as stored or as displayed.
                presenter.verifyBankCard(DataContans.getUserId(),
                        DataContans.getRealName(),
                        DataContans.getIdNumber(),
                        DataContans.getPhoneNumber(),
                        bankNumEdit.getText().toString().replaceAll(" ", ""),
                        "2",
                        cityCode,
                        cityView.getText().toString(),
                        bankCode,
                        bankNameView.getText().toString(),
                        branchNameEdit.getText().toString().replaceAll(" ", ""),
                        "1");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker keeps any earlier choice.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Each picker fills only its own fields, so choosing a bank leaves the city untouched
            // and the reverse.
            case cityRequestCode:
                cityCode = data.getStringExtra("citycode");
                cityView.setText(data.getStringExtra("cityname"));
                break;
            case bankRequestCode:
                bankCode = data.getStringExtra("bankcode");
                binNum = data.getStringExtra("binNum");
                bankNameView.setText(data.getStringExtra("bankname"));
                break;
        }
    }

    @Override
    public void showVerifySuccess(BankCardVerifyResponse response) {
        // "0" saves the card number and status in the user preferences and opens the result screen
        // with status 2; "2" opens it with status 1; "1" shows the mismatch dialog and stays; any
        // other value does nothing.
        if ("0".equals(response.getData().getBankCardVerify())) {
            SpManager.a(AppConfig.config.spUser).a("bankcard_number", response.getData().getCardNo());
            SpManager.a(AppConfig.config.spUser).a("isBankCardVerify", response.getData().getBankCardVerify());
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.bankcard_vertify_statue), 2);
            a(BankCardVertifyResultActivity.class, bundle);
            finish();
        } else if ("1".equals(response.getData().getBankCardVerify())) {
            showMismatchDialog();
        } else if ("2".equals(response.getData().getBankCardVerify())) {
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.bankcard_vertify_statue), 1);
            a(BankCardVertifyResultActivity.class, bundle);
            finish();
        }
    }

    /**
     * Shared by the "1" status and the 101301 failure code.
     */
    public void showMismatchDialog() {
        Dialog.Builder builder = new Dialog.Builder(this);
        builder.a(false);
        builder.a("信息不符");
        builder.b("您当前输入银行卡号与实名认证信息不符，核实后请重新输入！");
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
            }
        });
        builder.a().show();
    }

    @Override
    public void showVerifyFailure(BankCardVerifyResponse response) {
        // 101301 reuses the mismatch dialog, 100013 shows a busy dialog, and every other code
        // toasts the server message.
        if (101301 == response.getCode()) {
            showMismatchDialog();
        } else if (100013 == response.getCode()) {
            Dialog.Builder builder = new Dialog.Builder(this);
            builder.a(false);
            builder.a("提示");
            builder.b("服务器繁忙，请稍后再试");
            builder.a("确定", new Dialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    dialog.dismiss();
                }
            });
            builder.a().show();
        } else {
            Toaster.a(response.getMsg());
        }
    }
}
