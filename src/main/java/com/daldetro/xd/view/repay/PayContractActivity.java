/*
 * Runs the bank-card payment-signing screen: it shows the card, asks the server for an SMS code,
 * submits the typed code, and on success updates the sub-account and opens the verification result
 * screen. The steps must run in order. The timer button sends the pre-sign request, whose response
 * stores orderNo and signFlag. The agree button only signs once orderNo is set and is not the
 * sentinel. The sign response passes signNo to the sub-account request, whose response saves card
 * state to preferences and closes the screen. clearSubAccount rolls the flow back so that a new
 * code must be fetched.
 */
package com.daldetro.xd.view.repay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.ModifySubAccountResponse;
import com.daldetro.xd.model.response.PaySignResponse;
import com.daldetro.xd.model.response.PrePaySignResponse;
import com.daldetro.xd.presenter.bank.IModifySubAccount;
import com.daldetro.xd.presenter.bank.ModifySubAccountPresenter;
import com.daldetro.xd.presenter.pay.IPaySign;
import com.daldetro.xd.presenter.pay.IPrePaySign;
import com.daldetro.xd.presenter.pay.PaySignPresenter;
import com.daldetro.xd.presenter.pay.PrePaySignPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.business.BankCardVertifyResultActivity;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.TimeButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Acts as the view for three presenters, whose callbacks (showPrePaySign, showPaySign,
 * showSubAccountModified, clearSubAccount) move the flow forward step by step.
 */
public class PayContractActivity extends BaseActivity implements View.OnClickListener, IModifySubAccount.IView, IPaySign.IView, IPrePaySign.IView {
    private TimeButton timeButton;
    private Button agreeButton;
    private NyCompatEditText identifiCodeEdit;
    private Disposable textWatchDisposable;
    private PaySignPresenter paySignPresenter;
    private PrePaySignPresenter prePaySignPresenter;
    private ModifySubAccountPresenter modifySubAccountPresenter;
    /**
     * initData fills these from the launching extras, except orderNo and signFlag, which come only
     * from the pre-sign response.
     */
    private String bankCode, bankName, vertifyBankCardNo, userCardCode, registerPhoneNumber, userName,
            cityCode, cityName, branchName, flag, callbackId, custNo, orderNo, signFlag, bankCardVerifyStatus;
    private TextView tvLimit, tvBankName, tvPhoneNumber;
    private ImageView ivBank;
    /**
     * Sentinel that clearSubAccount writes into orderNo; while orderNo equals it, the agree button
     * refuses to sign, so the user has to request a fresh SMS code.
     */
    private String errorCode = "error20180820";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_contract);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "支付签约", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                PayContractActivity.this.finish();
            }
        });
        // Views must be bound before the listeners and data setup touch them, so this order
        // matters.
        initViews();
        initListeners();
        initData();
    }

    private void initViews() {
        timeButton = (TimeButton) c(R.id.timer);
        agreeButton = (Button) c(R.id.btn_agree);
        identifiCodeEdit = (NyCompatEditText) c(R.id.et_identifiCode);
        ivBank = (ImageView) c(R.id.iv_bank);
        tvLimit = (TextView) c(R.id.tv_limit);//限额
        tvBankName = (TextView) c(R.id.tv_bankName);//银行卡名和尾号
        tvPhoneNumber = (TextView) c(R.id.tv_phoneNumber);//银行预留手机号
    }

    private void initListeners() {
        timeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    private void initData() {
        Bundle extras = e();
        String imgUrl = extras.getString(getString(R.string.imgUrl), "");//银行卡图片
        Glide.with(getApplicationContext()).load(imgUrl).into(ivBank);

        vertifyBankCardNo = extras.getString(getString(R.string.vertifyBankCardNo), ":");
        bankName = extras.getString(getString(R.string.bankName), "");
        // Shows the bank name with the card's last four characters, e.g. bank "X" and card
        // "6222021234567890" give "X（7890）"; the card number needs at least four characters for
        // this substring.
        tvBankName.setText(String.format("%s（%s）", bankName,
                vertifyBankCardNo.substring(vertifyBankCardNo.length() - 4, vertifyBankCardNo.length())));
        // 限额字符串
        String limitPrice = "   ";
        tvLimit.setText(limitPrice);//限额展示信息

        registerPhoneNumber = extras.getString(getString(R.string.registerPhoneNumber), "");//银行预留手机号
        tvPhoneNumber.setText("银行预留手机号：" + StringUtil.maskPhoneNumber(registerPhoneNumber));

        bankCode = extras.getString(getString(R.string.bankCode), "");
        userCardCode = extras.getString(getString(R.string.userCardCode), "");
        userName = extras.getString(getString(R.string.userName), "");
        cityCode = extras.getString(getString(R.string.cityCode), "");
        cityName = extras.getString(getString(R.string.cityName), "");
        branchName = extras.getString(getString(R.string.branchName), "");
        flag = extras.getString(getString(R.string.flag), "");
        callbackId = extras.getString(getString(R.string.callbackId), "");
        custNo = extras.getString(getString(R.string.custNo), "");
        bankCardVerifyStatus = extras.getString(getString(R.string.bankCardVerifyStatus), "");

        // The interval passed is 120 * 1000 = 120000.
        timeButton.setTextSuffix("秒").setFinishText("重新获取").setInterval(120 * 1000);

        paySignPresenter = new PaySignPresenter(this);
        prePaySignPresenter = new PrePaySignPresenter(this);
        modifySubAccountPresenter = new ModifySubAccountPresenter(this);
        a(paySignPresenter, prePaySignPresenter, modifySubAccountPresenter);
        // 同意协议按钮状态
        RxTextView.textChanges(identifiCodeEdit).subscribe(new Observer<CharSequence>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription so that onDestroy can dispose it and stop watching the
                // code field.
                textWatchDisposable = d;
            }

            @Override
            public void onNext(CharSequence s) {
                setButtonState(s);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void setButtonState(CharSequence charSequence) {
                // Any non-empty input enables the button with commit_btn_bg, e.g. "1"; an empty
                // field disables it and shows bg_btn. The code's content is not checked here.
                agreeButton.setEnabled(charSequence.length() >= 1);
                agreeButton.setBackgroundResource(charSequence.length() >= 1 ? R.drawable.commit_btn_bg : R.drawable.bg_btn);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown state is saved under this activity's fully qualified class name, the same
        // key that onPause uses.
        if (timeButton != null) timeButton.saveTime(getClass().getName());
        textWatchDisposable.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeButton != null) timeButton.saveTimeAndLog(getClass().getName());
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000);
        switch (v.getId()) {
            case R.id.timer://获取验证码接口
                // Requests the SMS code; the countdown starts only when showPrePaySign receives
                // the response.
                prePaySignPresenter.requestPrePaySign(userName, userCardCode, vertifyBankCardNo, custNo, registerPhoneNumber);
                break;
            case R.id.btn_agree:
                // A null orderNo means no pre-sign response has arrived yet on this screen.
                if (null == orderNo) {
                    Toaster.a("请获取短信验证码！");
                    return;
                }
                // orderNo equals the sentinel after clearSubAccount ran, so the old order cannot
                // be reused.
                if (errorCode.equals(orderNo)) {
                    Toaster.a("请重新获取短信验证码！");
                    return;
                }
                c = false;
                // Sends the typed code together with orderNo and signFlag from the latest pre-sign
                // response.
                paySignPresenter.requestPaySign(identifiCodeEdit.getText().toString(), orderNo, registerPhoneNumber, signFlag);
                break;

        }
    }

    /**
     * 支付签约接口请求返回
     *
     * @param paySignResponse
     */
    @Override
    public void showPaySign(PaySignResponse paySignResponse) {
        // signNo stays null when the response has no data, and that null is passed on to the
        // sub-account request.
        String signNo = null;
        PaySignResponse.DataBean dataBean = paySignResponse.getData();
        if (null != dataBean) {
            signNo = dataBean.getSignNo();
        }
        // 调用修改子账户接口
        modifySubAccountPresenter.requestModifySubAccount(userCardCode, userName, vertifyBankCardNo, cityCode, cityName, bankCode,
                bankName, branchName, flag, callbackId, registerPhoneNumber, signNo);
    }

    /**
     * 获取短信验证码请求返回
     *
     * @param prePaySignResponse
     */
    @Override
    public void showPrePaySign(PrePaySignResponse prePaySignResponse) {
        // The countdown starts even when the response or its data is null; in that case orderNo
        // and signFlag keep their previous values.
        timeButton.startCountDown();
        if (prePaySignResponse != null && prePaySignResponse.getData() != null) {
            PrePaySignResponse.DataBean data = prePaySignResponse.getData();
            orderNo = data.getOrderNo();
            signFlag = data.getSignFlag();
        }
    }

    /**
     * 修改子账户接口返回
     *
     * @param modifySubAccountResponse
     */
    @Override
    public void showSubAccountModified(ModifySubAccountResponse modifySubAccountResponse) {

        //修改子账户成功下一步操作
        c = true;
        i();
        Bundle bundle = new Bundle();
        // The result screen receives the value 4 under the bankcard_vertify_statue key.
        bundle.putInt(getString(R.string.bankcard_vertify_statue), 4);
        // Stores the verify status taken from the extras and the card number in the user
        // preferences before this screen closes.
        SpManager.a(AppConfig.config.spUser).a("isBankCardVerify", bankCardVerifyStatus);
        SpManager.a(AppConfig.config.spUser).a("bankcard_number", vertifyBankCardNo);
        a(BankCardVertifyResultActivity.class, bundle);
        finish();
    }

    @Override
    public void clearSubAccount() {
        // With orderNo set to the sentinel, signing stays blocked until a new pre-sign response
        // overwrites it. Clearing the field also disables the agree button through the text
        // watcher.
        orderNo = errorCode;
        timeButton.reset();
        identifiCodeEdit.setText(null);
    }
}
