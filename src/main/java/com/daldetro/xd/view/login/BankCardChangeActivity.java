/*
 * Lets a user replace the bank card bound to their verified identity. It shows the masked name,
 * phone and ID, and pre-fills the current card from a server lookup (showBankVerify), which then
 * asks for the bank's BIN list (showBankNames) to fill binNum and extras. On submit, local checks
 * run first, then checkAllowChangeCard; if the change is allowed, custNo and cardType are stored
 * and verifyBankCard is called through submitChange. showVerifySuccess routes by verification
 * status and card type either to the result screen or to PayContractActivity, carrying everything
 * collected in extras. The city and bank pickers report back through onActivityResult and
 * overwrite the pre-filled values.
 */
package com.daldetro.xd.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.BankCardVerifyResponse;
import com.daldetro.xd.model.response.GetBankVerifyNewResponse;
import com.daldetro.xd.model.response.IfAllowChangeCardResponse;
import com.daldetro.xd.model.response.ModifySubAccountResponse;
import com.daldetro.xd.model.response.busniess.BankCardNameListResponse;
import com.daldetro.xd.presenter.bank.BankCardVerifyPresenter;
import com.daldetro.xd.presenter.bank.IBankCardVerify;
import com.daldetro.xd.presenter.bank.IIfAllowChangeCardPresenter;
import com.daldetro.xd.presenter.bank.IModifySubAccount;
import com.daldetro.xd.presenter.bank.IfAllowChangeCardPresenter;
import com.daldetro.xd.presenter.business.BankCardNamePresenter;
import com.daldetro.xd.presenter.business.IBankCardName;
import com.daldetro.xd.presenter.login.GetBankVerifyNewPresenter;
import com.daldetro.xd.presenter.login.IGetBankVerifyNew;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.business.BankCardCityActivity;
import com.daldetro.xd.view.business.BankCardListActivity;
import com.daldetro.xd.view.business.BankCardVertifyResultActivity;
import com.daldetro.xd.view.repay.PayContractActivity;
import com.daldetro.xd.widget.NyCompatEditText;

import java.util.List;

public class BankCardChangeActivity extends BaseActivity implements View.OnClickListener, IBankCardVerify.IView, IIfAllowChangeCardPresenter.IView, IModifySubAccount.IView, IBankCardName.IView, IGetBankVerifyNew.IView {
    EditText branchNameEdit;
    NyCompatEditText bankCardNumEdit;
    TextView usernameView;//用户名
    TextView phoneView;//手机号
    TextView idCardView;//证件号
    TextView cityView;
    TextView bankNameView;
    Button submitButton;

    BankCardVerifyPresenter verifyPresenter;
    GetBankVerifyNewPresenter bankVerifyPresenter;
    String cityCode;//城市编码
    String savedCardNo = "";//保存的银行卡号
    String bankCode;//银行code

    private IfAllowChangeCardPresenter allowChangePresenter;

    private String userCardCode;//证件号
    private String registerPhone;//手机号

    private String userName;

    private BankCardNamePresenter bankNamePresenter;

    /**
     * These request codes tell the two picker results apart in onActivityResult; they serve as
     * case labels, so they must stay constant.
     */
    public final int cityRequestCode = 2;
    public final int bankRequestCode = 3;//获取银行

    private String bankName;//银行名称

    private String cityName;
    private String custNo;//客户号
    private String cardType;
    private String verifyStatus;//银行卡验证状态
    private String cardNo;//鉴权卡号
    private String verifyFlag;
    private String callbackId;

    /**
     * Filled from the lookup response and compared with the registered phone to block resubmitting
     * the current card.
     */
    private String mobile = "";//银行预留手机号
    /**
     * BIN prefixes joined with "$", for example "622848$622700$". Submit requires the first six
     * card digits to occur in this string.
     */
    private String binNum = "";
    /**
     * A single Bundle built up by the bank picker, the BIN lookup and showVerifySuccess, then
     * passed whole to PayContractActivity.
     */
    private Bundle extras = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_change);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "四要素变更", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        initViews();
        initData();
    }

    public void initViews() {
        usernameView = (TextView) findViewById(R.id.edit_username);
        phoneView = (TextView) findViewById(R.id.edit_phone);
        idCardView = (TextView) findViewById(R.id.edit_idCard);
        bankCardNumEdit = (NyCompatEditText) findViewById(R.id.edit_bankNum);
        submitButton = (Button) findViewById(R.id.btn_submit);
        cityView = (TextView) findViewById(R.id.bank_card_city);
        bankNameView = (TextView) findViewById(R.id.bank_card_name);
        branchNameEdit = (EditText) findViewById(R.id.edit_branchbankname);
        submitButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
    }

    public void initData() {
        String name = DataContans.getRealName();
        if (!StringUtil.isEmpty(name) && name.length() > 1) {
            // Keeps every character after the first, so a three-character name shows as "*" plus
            // its last two characters.
            usernameView.setText("*" + name.substring(1, name.length()));
        }

        String phone = DataContans.getPhoneNumber();
        if (!StringUtil.isEmpty(phone) && phone.length() > 7) {
            phoneView.setText(getString(R.string.bankVertifyPhoneNotice) +
                    StringUtil.maskPhoneNumber(phone));
        }

        String id = DataContans.getIdNumber();
        if (!StringUtil.isEmpty(id) && id.length() > 14) {
            // For an 18-character ID this shows the first 6 characters, 8 asterisks and the last
            // 4; shorter IDs of 15 or more keep fewer trailing characters.
            idCardView.setText(id.substring(0, 6) + "********" + id.substring(14, id.length()));
        }

        verifyPresenter = new BankCardVerifyPresenter(this);
        bankVerifyPresenter = new GetBankVerifyNewPresenter(this);
        allowChangePresenter = new IfAllowChangeCardPresenter(this);
        bankNamePresenter = new BankCardNamePresenter(this);

        a(verifyPresenter, bankVerifyPresenter, allowChangePresenter, bankNamePresenter);
        savedCardNo = DataContans.getBankCardNumber();
        // In this class c is set false before each request and true before every
        // i() call. Keep that pairing when adding requests.
        c = false;
        // The lookup uses the raw ID and the stored card number; its result arrives in
        // showBankVerify, or in its null branch.
        bankVerifyPresenter.requestBankVerify(savedCardNo, id);

        // These values are reused for the allow-change check, for verifyBankCard and for the
        // extras sent onward.
        userCardCode = DataContans.getIdNumber();
        registerPhone = DataContans.getPhoneNumber();
        userName = DataContans.getRealName();
    }

    @Override
    public void onClick(View v) {
        // Throttles repeated taps on any of the three views to one per 2000 ms.
        ClickLimitUtils.setViewClickLimit(v, 2000);
        switch (v.getId()) {
            case R.id.btn_submit:
                if (StringUtil.isEmpty(bankNameView.getText().toString())) {
                    Toaster.a("请选择开户行名称");
                    return;
                }
                // This length check must stay before the BIN check, because substring(0,6) needs
                // at least six characters after trimming.
                if (StringUtil.isEmpty(bankCardNumEdit.getText().toString()) || ViewUtils.getTrimmedText(bankCardNumEdit).length() < 16) {
                    Toaster.a("请输入正确的银行卡号");
                    return;
                }
                if(!binNum.contains(ViewUtils.getTrimmedText(bankCardNumEdit).substring(0,6))){
                    Toaster.a("银行卡号与选择银行不符");
                    return;
                }
                if (StringUtil.isEmpty(cityView.getText().toString())) {
                    Toaster.a("请选择所在城市银行名称");
                    return;
                }
                // The raw edit text, spaces included, is compared with savedCardNo, so the block
                // applies only when both the card number and the reserved phone are unchanged.
                if(mobile.equals(DataContans.getPhoneNumber()) && savedCardNo.equals(bankCardNumEdit.getText().toString())){
                    Toaster.a("此卡已认证，请勿重复认证 ");
                    return;
                }
                c = false;
                // A successful check continues in showChangeCardAllowed and then in submitChange.
                allowChangePresenter.checkAllowChangeCard(userCardCode, bankCardNumEdit.getText().toString());
                break;
            case R.id.bank_card_city:
                startActivityForResult(new Intent(this, BankCardCityActivity.class), cityRequestCode);
                break;
            case R.id.bank_card_name:
                startActivityForResult(new Intent(this, BankCardListActivity.class), bankRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; with RESULT_OK, data is used without a null check.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case cityRequestCode:
                cityCode = data.getStringExtra("citycode");
                cityName = data.getStringExtra("cityname");
                cityView.setText(cityName);
                break;
            case bankRequestCode:
                bankCode = data.getStringExtra("bankcode");
                // Replaces any BIN list loaded from showBankNames, so the submit check follows the
                // bank picked last.
                binNum = data.getStringExtra("binNum");
                bankName = data.getStringExtra("bankname");

                bankNameView.setText(bankName);
                String dayLimitPayment = getString(R.string.dayLimitPayment);
                String sumDayLimitPayment = getString(R.string.sumDayLimitPayment);
                String imgUrl = getString(R.string.imgUrl);
                // The key names come from string resources; showBankNames writes the same keys, so
                // whichever result arrives last decides the values.
                extras.putString(dayLimitPayment, data.getStringExtra(dayLimitPayment));
                extras.putString(sumDayLimitPayment, data.getStringExtra(sumDayLimitPayment));
                extras.putString(imgUrl, data.getStringExtra(imgUrl));

                break;
        }
    }

    public void showMismatchDialog() {
        Dialog.Builder builder = new Dialog.Builder(this);
        builder.a(false);
        builder.a("信息不符");
        builder.b("您当前输入银行卡号与实名认证信息不符，核实后请重新输入！");
        builder.a("确定", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View which) {
                dialog.dismiss();
            }
        });
        builder.a().show();
    }

    @Override
    public void showVerifySuccess(BankCardVerifyResponse data) {
        // flag and callbackId are kept for the extras passed to the contract screen.
        BankCardVerifyResponse.DataBean dataBean = data.getData();
        verifyFlag = dataBean.getFlag();
        callbackId = dataBean.getCallbackId();

        // Status "0" routes by cardType: "09" goes to the result screen with 4, while "10" or "11"
        // goes to PayContractActivity. Status "1" shows the mismatch dialog, and "2" opens the
        // result screen with 3. Any other status or card type does nothing further.
        if ("0".equals(dataBean.getBankCardVerify())) {
            verifyStatus = dataBean.getBankCardVerify();
            cardNo = dataBean.getCardNo();
            // cardType was set in showChangeCardAllowed just before submitChange started this
            // request.
            if ("09".equals(cardType)) {
                goToResult();
            } else if ("11".equals(cardType) || "10".equals(cardType)) {
                c = true;
                i();
                extras.putString(getString(R.string.custNo), custNo);//客户号
                extras.putString(getString(R.string.registerPhoneNumber), registerPhone);
                extras.putString(getString(R.string.vertifyBankCardNo), cardNo);//鉴权卡号
                extras.putString(getString(R.string.userCardCode), userCardCode);
                extras.putString(getString(R.string.userName), userName);
                extras.putString(getString(R.string.cityCode), cityCode);
                extras.putString(getString(R.string.cityName), cityName);
                extras.putString(getString(R.string.bankCode), bankCode);
                extras.putString(getString(R.string.bankName), bankName);
                extras.putString(getString(R.string.branchName), branchNameEdit.getText().toString());
                extras.putString(getString(R.string.flag), verifyFlag);
                extras.putString(getString(R.string.callbackId), callbackId);
                extras.putString(getString(R.string.bankCardVerifyStatus), verifyStatus);
                // Besides the values set here, extras still holds the limit and icon entries from
                // the bank picker or from showBankNames.
                a(PayContractActivity.class, extras);
                finish();
            }
        } else if ("1".equals(dataBean.getBankCardVerify())) {//信息不符
            c = true;
            i();
            showMismatchDialog();
        } else if ("2".equals(dataBean.getBankCardVerify())) {
            c = true;
            i();
            Bundle bundle = new Bundle();
            bundle.putInt(getString(R.string.bankcard_vertify_statue), 3);
            a(BankCardVertifyResultActivity.class, bundle);
            finish();
        }
    }

    /**
     * Called from the "09" path and from showSubAccountModified. It writes verifyStatus and cardNo
     * under "isBankCardVerify" and "bankcard_number", opens the result screen with status 4, and
     * then finishes.
     */
    private void goToResult() {
        c = true;
        i();
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.bankcard_vertify_statue), 4);
        SpManager.a(AppConfig.config.spUser).a("isBankCardVerify", verifyStatus);
        SpManager.a(AppConfig.config.spUser).a("bankcard_number", cardNo);
        a(BankCardVertifyResultActivity.class, bundle);
        finish();
    }

    @Override
    public void showVerifyFailure(BankCardVerifyResponse data) {
        // Code 101301 shows the same mismatch dialog as status "1", 100013 shows a busy notice,
        // and any other code shows the server message.
        if (101301 == data.getCode()) {//信息不符
            showMismatchDialog();
        } else if (100013 == data.getCode()) {
            Dialog.Builder builder = new Dialog.Builder(this);
            builder.a(false);
            builder.a("提示");
            builder.b("服务器繁忙，请稍后再试");
            builder.a("确定", new Dialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, View which) {
                    dialog.dismiss();
                }
            });
            builder.a().show();
        } else {
            Toaster.a(data.getMsg());
        }
    }

    @Override
    public void showBankVerify(GetBankVerifyNewResponse data) {
        if (data == null || data.getData() == null) {
            c = true;
            i();
            Toaster.a(data.getMsg());
        } else {
            // Copies the server's current bank, branch and city into the form and fields, so a
            // resubmission without the pickers still has cityCode and bankCode.
            GetBankVerifyNewResponse.DataBean dataBean = data.getData();
            dataBean.getBankCardNo();
            bankName = dataBean.getBankName();
            String branchName = dataBean.getBranchName();
            bankCode = dataBean.getBankCode();
            cityCode = dataBean.getCityCode();
            cityName = dataBean.getCityName();
            bankCardNumEdit.setText(savedCardNo);
            bankNameView.setText(bankName);
            cityView.setText(cityName);
            branchNameEdit.setText(branchName);
            // Stored for the duplicate-card check in onClick.
            mobile = dataBean.getMobile();
            // Looks up the pre-filled bank by name so binNum is filled even when the bank picker
            // is never used.
            bankNamePresenter.queryBankNames(bankName, null, 1, true);
        }
    }

    @Override
    public void showChangeCardAllowed(IfAllowChangeCardResponse data) {
        // A null response is ignored.
        if (data == null || data.getData() == null) return;
        IfAllowChangeCardResponse.DataBean dataBean = data.getData();
        String isAllow = dataBean.getIsAllow();
        // isAllow is compared as the string "true"; any other value, null included, takes the
        // rejection branch.
        if ("true".equals(isAllow)) {
            custNo = dataBean.getCustNo();
            cardType = dataBean.getType();
            submitChange();
        } else {
            c = true;
            i();
            Toaster.a("尊敬的客户，您有正在处理中的业务，请稍后再进行变更操作，如有疑问请联系您的专属客户经理。");
        }
    }

    /**
     * 提交变更验证
     */
    private void submitChange() {
        // Card and branch text are sent with all spaces removed, while the city and bank names
        // come straight from the views, which either the lookup or the pickers filled.
        verifyPresenter.verifyBankCard(
                DataContans.getUserId(),
                DataContans.getRealName(),
                userCardCode,
                DataContans.getPhoneNumber(),
                bankCardNumEdit.getText().toString().replaceAll(" ", ""),
                "2",
                cityCode,
                cityView.getText().toString(),
                bankCode,
                bankNameView.getText().toString(),
                branchNameEdit.getText().toString().replaceAll(" ", ""),
                "2");
    }

    @Override
    public void showSubAccountModified(ModifySubAccountResponse data) {
        goToResult();
    }

    @Override
    public void clearSubAccount() {

    }

    @Override
    public void showBankNames(BankCardNameListResponse data) {
        if (data == null || data.getData() == null) return;
        f();

        BankCardNameListResponse.DataBean dataBean = data.getData();
        StringBuilder builder = new StringBuilder();
        // 银行名称
        List<BankCardNameListResponse.DataBean.RecordListBean> recordList = dataBean.getRecordList();
        // Only the first record's bins are used; bins 622848 and 622700 produce "622848$622700$".
        // An empty list leaves binNum and extras unchanged.
        if (recordList.size() > 0) {
            BankCardNameListResponse.DataBean.RecordListBean recordListBean = recordList.get(0);
            List<BankCardNameListResponse.DataBean.RecordListBean.BinsBean> listBeanList = recordListBean.getBins();

            for (BankCardNameListResponse.DataBean.RecordListBean.BinsBean listBeanBin : listBeanList) {
                builder.append(listBeanBin.getBin() + "$");
            }
            binNum = builder.toString();

            String dayLimitPayment = getString(R.string.dayLimitPayment);
            String sumDayLimitPayment = getString(R.string.sumDayLimitPayment);
            String imgUrl = getString(R.string.imgUrl);
            // Prefixing "" turns whatever type the limit getters return into a string for the
            // Bundle.
            extras.putString(dayLimitPayment, "" + recordListBean.getDayLimitPayment());
            extras.putString(sumDayLimitPayment, "" + recordListBean.getSumDayLimitPayment());
            extras.putString(imgUrl, recordListBean.getIconUrl());
        }
    }
}
