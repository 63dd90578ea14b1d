/*
 * Shows and edits a private business owner's details for a loan application, and validates and
 * submits them. onViewCreated binds the views, routes clicks to onClick and numeric-field focus
 * changes to onFocusChange, and creates the presenter. The presenter's callbacks,
 * showProprietorInfo and showProprietorDetail, fill the form and record ids. A field that fails
 * validation when it loses focus sets inputValid to false, and onClick then drops the click that
 * caused the blur. Save builds a ProprietorInfo from field texts and picker tags and sends it
 * through the presenter. Ids are kept in customerId and in static fields on LoanDetailActivity.
 */
package com.daldetro.xd.view.fragments.loandetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.acmenxd.toaster.Toaster;
import com.bigkoo.pickerview.TimePickerView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.request.business.ProprietorInfo;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.business.LoanDetailActivity;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.wheelview.WheelPopWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 私营业主信息
 */
public class ProprietorInfoFragment extends BaseFragment
        implements View.OnClickListener, View.OnFocusChangeListener, IBusiness.IProprietorInfoView {
    /**
     * Holds the attached context only when that context implements the save-listener interface,
     * and is cleared on detach. showProprietorDetail calls it after a save response arrives.
     */
    private ILoanApply.OnFragmentSaveListener saveListener;
    /**
     * One popup serves both pickers. The callback switches on getType(), and its cases 1 and 2
     * match the numbers passed to setupWheelPopWindow for company type and business place.
     */
    private WheelPopWindow wheelPopWindow;
    private BusinessPresenter presenter;
    private TimePickerView datePicker;
    /**
     * compTypeText and placeText show the chosen label as text and carry the chosen code as their
     * tag. Save sends the tag, not the text.
     */
    private TextView compTypeText, registerTimeText, placeText;
    private NyCompatEditText employeeCountEdit, percentEdit, perCountEdit, registerMoneyEdit, certifyNumEdit;
    private EditText descriptionEdit;
    /**
     * The picked index selects both the label from these arrays and the code built from it. The
     * arrays stay null until the first initPickers call.
     */
    private String[] compTypeOptions, placeOptions;
    private StringBuilder selectionCode = new StringBuilder();
    private TextView saveButton;
    private View perRepayLayout;
    /**
     * Set to false when a blur check rejects an out-of-range value, and onClick then swallows that
     * click once. Example: enter 20000 as registered capital and tap save. The blur clears the
     * field and sets the flag false, onClick returns early, and the next tap proceeds.
     */
    private boolean inputValid = true;
    /**
     * Starts true, so save skips the monthly repayment/rent check until place option 0 is picked.
     */
    private boolean perRepayHidden = true;
    /**
     * The last validated field that gained focus. onClick clears its focus so that its blur check
     * runs before the click is judged.
     */
    private View focusedView;
    /**
     * Record id taken from server responses and sent as the request id on save only when it is
     * non-null.
     */
    private String customerId;
    ProprietorInfo proprietorInfo;
    /**
     * Scratch values shared by all four blur checks and overwritten on each check.
     */
    String inputText;
    double amount;

    @SuppressLint("MissingSuperCall")
    @Override
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        // With a null parent, the inflated root is returned unattached, and its XML layout
        // parameters are not resolved against a container.
        return inflater.inflate(R.layout.fragment_proprietor_info, null);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ((TextView) rootView.findViewById(R.id. tv_title)).setText("私营业主信息");

        saveButton = (TextView)rootView.findViewById(R.id.save);
        compTypeText = (TextView) rootView.findViewById(R.id.tv_choiceCompType);
        registerTimeText = (TextView) rootView.findViewById(R.id.tv_choiceRegisterTime);
        employeeCountEdit = (NyCompatEditText) rootView.findViewById(R.id.et_employeeCount);
        perRepayLayout = rootView.findViewById(R.id.nessary_perRepay);
        percentEdit = (NyCompatEditText) rootView.findViewById(R.id.et_percent);
        perCountEdit = (NyCompatEditText) rootView.findViewById(R.id.et_perCount);
        registerMoneyEdit = (NyCompatEditText) rootView.findViewById(R.id.et_registerMoney);
        certifyNumEdit = (NyCompatEditText) rootView.findViewById(R.id.et_certifyNum);
        descriptionEdit = (EditText) rootView.findViewById(R.id.et_description);
        placeText = (TextView) rootView.findViewById(R.id.tv_choicePlace);

        // Save and the three choice fields all share onClick, which switches on the view id.
        saveButton.setOnClickListener(this);
        compTypeText.setOnClickListener(this);
        registerTimeText.setOnClickListener(this);
        placeText.setOnClickListener(this);

        // Only these five edit fields report focus changes, so descriptionEdit is never validated
        // on blur.
        perCountEdit.setmOnFocusChangeListener(this);
        employeeCountEdit.setmOnFocusChangeListener(this);
        percentEdit.setmOnFocusChangeListener(this);
        registerMoneyEdit.setmOnFocusChangeListener(this);
        certifyNumEdit.setmOnFocusChangeListener(this);

        presenter = new BusinessPresenter(this);
        a(presenter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other context leaves saveListener null.
        if (context instanceof ILoanApply.OnFragmentSaveListener) {
            saveListener = (ILoanApply.OnFragmentSaveListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        saveListener = null;
    }

    private void initTimePicker() {
        // The picker is built once, on the first click, and reused after that.
        if (datePicker == null) {
            datePicker = new TimePickerView(b, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            datePicker.a(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
            datePicker.a(new Date());
            datePicker.a(false);
            datePicker.b(true);
            datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void a(Date date) {
                    // A future date clears the text instead of keeping it, so the
                    // registration-time check on save fails until a valid date is chosen.
                    if (date.getTime() > System.currentTimeMillis()) {
                        Toaster.a("选择日期大于当天，请重新选择！");
                        registerTimeText.setText("");
                        return;
                    }
                    registerTimeText.setText(DataFormatUtils.formatDate(date));
                }
            });
        }
    }

    private void initPickers() {
        // The listener and both option arrays are created together, so the arrays exist from the
        // first click onward.
        if (wheelPopWindow == null) {
            wheelPopWindow = new WheelPopWindow(b, 1);
            wheelPopWindow.setOnSelectedResultInterface(new WheelPopWindow.OnSelectedResultInterface() {
                @Override
                public void onSelectedResult(int index) {
                    // The builder is emptied before each pick, and the field is reassigned from
                    // appendCode's return value. The tag then holds only the code for this
                    // selection.
                    selectionCode.delete(0, selectionCode.length());
                    switch (wheelPopWindow.getType()) {
                        case 1://企业类型
                            compTypeText.setText(compTypeOptions[index]);
                            selectionCode = StringUtil.appendCode(selectionCode, index, 1, true);
                            compTypeText.setTag(selectionCode.toString());
                            break;
                        case 2://经营场所
                            placeText.setText(placeOptions[index]);
                            selectionCode = StringUtil.appendCode(selectionCode, index, 1, true);
                            placeText.setTag(selectionCode.toString());
                            // Index 0 is the first placeOptions entry. It shows the monthly amount
                            // row, which save then requires. INVISIBLE hides the row but keeps its
                            // space in the layout.
                            if (index == 0) {
                                perRepayLayout.setVisibility(View.VISIBLE);
                                perRepayHidden = false;
                            } else {
                                perRepayLayout.setVisibility(View.INVISIBLE);
                                perRepayHidden = true;
                            }
                            break;
                    }
                }
            });
            compTypeOptions = new String[]{"独资", "合伙", "有限责任公司", "股份有限公司", "个体工商户"};
            placeOptions = new String[]{"租用", "自有房产"};
        }
    }

    @Override
    public void onClick(View v) {
        // Both pickers are initialised before the switch below, which calls into them on the
        // choice-field clicks.
        initPickers();
        initTimePicker();
        // Clearing focus here fires the previous field's blur check synchronously, so inputValid
        // is already updated when it is tested below. Moving this after the test would let an
        // invalid entry pass with the same click.
        if (focusedView != null) {
            focusedView.clearFocus();
        }
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) b.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        if (!inputValid) {
            inputValid = true;
            return;
        }
        switch (v.getId()) {
            // The checks run in order: company type, registration time, the monthly amount (only
            // when a place is chosen and its row is visible), then the licence number. The first
            // failure shows a toast and stops the save.
            case R.id.save:
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(compTypeText))) {
                    Toaster.a("请选择企业类型");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(registerTimeText))) {
                    Toaster.a("请选择公司注册时间");
                    return;
                }
                if (!TextUtils.isEmpty(ViewUtils.getTrimmedText(placeText))){
                    if (!perRepayHidden){
                        if (TextUtils.isEmpty(ViewUtils.getTrimmedText(perCountEdit))){
                            Toaster.a("请输入月还款额/月租金");
                            return;
                        }
                    }
                }
                if (StringUtil.isEmpty(certifyNumEdit.getText().toString())){
                    Toaster.a("请输入营业执照编号");
                    return;
                }

                // A new request object is built on every save. The id and apply id are set only
                // when known, so a first save sends neither.
                proprietorInfo = new ProprietorInfo();
                if (customerId != null) {
                    proprietorInfo.setId(customerId);
                }
                if (LoanDetailActivity.loanId != null) {
                    proprietorInfo.setApplyId(LoanDetailActivity.loanId);
                }
                // The company text is only ever set together with its tag, so once the empty-text
                // check has passed, the tag holds a code.
                proprietorInfo.setCompType(String.valueOf(compTypeText.getTag()));
                proprietorInfo.setEmpNumber(employeeCountEdit.getText().toString().replaceAll(" ", ""));
                // The date text is stripped of spaces and converted to a timestamp before it is
                // stored.
                proprietorInfo.setComPegDate(DataFormatUtils.parseDateToTimestamp(registerTimeText.getText().toString().replaceAll(" ", "")));
                proprietorInfo.setProductOptional(LoanDetailActivity.loanType);
                proprietorInfo.setProShare(percentEdit.getText().toString().replaceAll(" ", ""));
                // Place is optional. If it was never picked, the tag is null and busiPlace is left
                // unset.
                String code = (String) placeText.getTag();
                if (!TextUtils.isEmpty(code)) {
                    proprietorInfo.setBusiPlace(code);
                }
                // Monthly rent is sent even when its field is hidden. An empty field is passed
                // through removeSeparators as it stands.
                proprietorInfo.setMonthRentAmt(StringUtil.removeSeparators(perCountEdit.getText().toString()));
                proprietorInfo.setRegCapitalAmt(StringUtil.removeSeparators(registerMoneyEdit.getText().toString()));
                proprietorInfo.setBusiLicenceCode(certifyNumEdit.getText().toString().replaceAll(" ", ""));
                proprietorInfo.setProjectManage(descriptionEdit.getText().toString().replaceAll(" ", ""));
                presenter.saveCusPrivateInfo(proprietorInfo);
                break;
            case R.id.tv_choiceRegisterTime:
                // datePicker is non-null here because initTimePicker ran at the top of this
                // method.
                datePicker.d();
                break;
            case R.id.tv_choiceCompType:
                // The third argument sets the popup type that the selection callback switches on.
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "企业类型", 1, compTypeOptions, compTypeText);
                break;
            case R.id.tv_choicePlace:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "经营场所", 2, placeOptions, placeText);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each validated field behaves the same way. Gaining focus records the field and resets
        // inputValid. Losing focus accepts an empty value, rejects a malformed or out-of-range
        // value by clearing the field, and rewrites a valid value in a normalised form.
        switch (v.getId()) {
            case R.id.et_registerMoney:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                } else {
                    inputText = registerMoneyEdit.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(inputText)) {
                        inputValid = true;
                        return;
                    }
                    // This rejects a lone dot or more than one dot. For "1.2.3", indexOf gives 1
                    // and lastIndexOf gives 3; they differ, so the text is cleared.
                    if (".".equals(inputText) || inputText.indexOf(".") != inputText.lastIndexOf(".")) {
                        Toaster.a("请输入0.1~10000之间的数值");
                        registerMoneyEdit.setText("");
                        return;
                    }
                    // Zero is rejected by the <= 0 test. For "20000", the value exceeds 10000, so
                    // the field is cleared and inputValid becomes false.
                    amount = Double.parseDouble(StringUtil.removeSeparators(inputText));
                    if (amount > 10000 || amount <= 0) {
                        Toaster.a("请输入0.1~10000之间的数值");
                        registerMoneyEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    // A valid amount is written back through formatAmount, so later reads pass it
                    // through removeSeparators again.
                    registerMoneyEdit.setText(StringUtil.formatAmount(amount));
                }
                break;
            case R.id.et_employeeCount:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                } else {
                    inputText = employeeCountEdit.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(inputText)) {
                        inputValid = true;
                        return;
                    }
                    // The count must be an integer from 1 to 100000. It is written back via count
                    // + "", which drops leading zeros: "007" becomes "7".
                    int count = Integer.parseInt(inputText);
                    if (count > 100000 || count < 1) {
                        Toaster.a("请输入1~100000之间的数值");
                        employeeCountEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    employeeCountEdit.setText(count + "");
                }
                break;
            case R.id.et_perCount:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                } else {
                    inputText = perCountEdit.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(inputText)) {
                        inputValid = true;
                        return;
                    }
                    if (".".equals(inputText) || inputText.indexOf(".") != inputText.lastIndexOf(".")) {
                        Toaster.a("请输入0.1~1000之间的数值");
                        perCountEdit.setText("");
                        return;
                    }
                    amount = Double.parseDouble(StringUtil.removeSeparators(inputText));
                    // The monthly amount must be above 0 and at most 1000.
                    if (amount > 1000 || amount <= 0) {
                        Toaster.a("请输入0.1~1000之间的数值");
                        perCountEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    perCountEdit.setText(StringUtil.formatAmount(amount));
                }
                break;
            case R.id.et_percent:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                } else {
                    inputText = percentEdit.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(inputText)) {
                        inputValid = true;
                        return;
                    }
                    if (".".equals(inputText) || inputText.indexOf(".") != inputText.lastIndexOf(".")) {
                        Toaster.a("请输入0~100之间的数值");
                        percentEdit.setText("");
                        return;
                    }
                    // Unlike the amount fields, this text is not passed through removeSeparators.
                    // Zero is allowed here.
                    amount = Double.parseDouble(inputText);
                    if (amount > 100 || amount < 0) {
                        Toaster.a("提示：请输入0~100之间的数值");
                        inputValid = false;
                        percentEdit.setText("");
                        return;
                    }
                    // Double-to-string concatenation adds a decimal part, so "50" is shown as
                    // "50.0".
                    percentEdit.setText(amount + "");
                }
                break;
            // Other fields, which here means the licence number, only record focus and are never
            // checked on blur.
            default:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                }
                break;
        }
    }

    @Override
    public void showProprietorInfo(QueryLoanDetailInfo dataModel) {
        List<QueryLoanDetailInfo.DataBean> data = dataModel.getData();
        // Only the first element of the response list is used. A null or empty list leaves the
        // form unchanged.
        if (data == null || data.size() <= 0) {
            return;
        }
        QueryLoanDetailInfo.DataBean dataBean = data.get(0);
        if (dataBean != null) {
            QueryLoanDetailInfo.DataBean.AccepCusPrivateBean accepCusPrivate = dataBean.getAccepCusPrivate();
            if (accepCusPrivate != null) {
                String id = accepCusPrivate.getId();
                String applyId = accepCusPrivate.getApplyId();
                // The ids are stored before the company-type check below, so they are kept even if
                // the form is then left unfilled.
                if (!TextUtils.isEmpty(id)) {
                    customerId = id;
                }
                if (!TextUtils.isEmpty(applyId)) {
                    // This writes a static field on LoanDetailActivity, which save and
                    // onViewStateRestored also read.
                    LoanDetailActivity.loanId = applyId;
                }
                String compTypeTxt = accepCusPrivate.getCompTypeTxt();
                String compType = accepCusPrivate.getCompType();
                // If the company type label or code is missing, the method returns early and every
                // later field stays as it was.
                if (TextUtils.isEmpty(compTypeTxt) || TextUtils.isEmpty(compType)) {
                    return;
                }
                compTypeText.setText(compTypeTxt);
                compTypeText.setTag(compType);
                int empNumber = accepCusPrivate.getEmpNumber();
                if (empNumber > 0) {
                    employeeCountEdit.setText(String.valueOf(empNumber));
                }
                long comPegDate = accepCusPrivate.getComPegDate();
                if (comPegDate > 0) {
                    registerTimeText.setText(DataFormatUtils.formatDate(new Date(comPegDate)));
                }
                double proShare = accepCusPrivate.getProShare();
                // Shares outside (0, 101) and zero values show as blank; a share of 0 is blank
                // rather than "0".
                if (proShare > 0 && proShare < 101) {
                    percentEdit.setText(StringUtil.formatAmount(proShare));
                } else {
                    percentEdit.setText("");
                }
                String placeTxt = accepCusPrivate.getBusiPlaceTxt();
                String place = accepCusPrivate.getBusiPlace();
                // Place text and tag are set together, or not at all, which keeps the tag matching
                // the shown label.
                if (!TextUtils.isEmpty(placeTxt) && !TextUtils.isEmpty(place)) {
                    placeText.setText(placeTxt);
                    placeText.setTag(place);
                }
                double monthRentAmt = accepCusPrivate.getMonthRentAmt();
                // A monthly rent or capital of zero or less leaves its field empty instead of
                // showing 0.
                if (monthRentAmt > 0) {
                    perCountEdit.setText(StringUtil.formatAmount(monthRentAmt));
                } else {
                    perCountEdit.setText("");
                }
                double regCapitalAmt = accepCusPrivate.getRegCapitalAmt();
                if (regCapitalAmt > 0) {
                    registerMoneyEdit.setText(StringUtil.formatAmount(regCapitalAmt));
                } else {
                    registerMoneyEdit.setText("");
                }
                String busiLicenceCode = accepCusPrivate.getBusiLicenceCode();
                if (!TextUtils.isEmpty(busiLicenceCode)) {
                    certifyNumEdit.setText(busiLicenceCode);
                }
                String projectManage = accepCusPrivate.getProjectManage();
                if (!TextUtils.isEmpty(projectManage)) {
                    descriptionEdit.setText(projectManage);
                }

            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // This runs after the system restores view state, so these five fields are emptied before
        // the presenter query is issued.
        super.onViewStateRestored(savedInstanceState);
        employeeCountEdit.setText("");
        percentEdit.setText("");
        registerMoneyEdit.setText("");
        certifyNumEdit.setText("");
        perCountEdit.setText("");

        // The query is keyed by the stored id number and the current static loanId.
        presenter.getAccepInfo(DataContans.getIdNumber(), LoanDetailActivity.loanId, true);
    }

    @Override
    public void showProprietorDetail(LoaddetailRespone dataModel) {
        LoaddetailRespone.DataBean data = dataModel.getData();
        if (data != null) {
            // customerId is overwritten whenever data is present, even with a null id. productId
            // and loanId are filled only while they are still empty, so existing values win.
            customerId = data.getId();
            if (StringUtil.isEmpty(LoanDetailActivity.productId)) {
                LoanDetailActivity.productId = data.getApplyCusId();
            }
            if (StringUtil.isEmpty(LoanDetailActivity.loanId)) {
                LoanDetailActivity.loanId = data.getApplyId();
            }
        }
        // This runs whether or not data was present, and notifies the listener with false.
        saveListener.onFragmentSave(false);
    }
}
