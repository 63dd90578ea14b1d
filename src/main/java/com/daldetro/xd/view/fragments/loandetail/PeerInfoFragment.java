/*
 * Fragment form where a user records a loan held at another institution: an organisation chosen
 * from a wheel list, product name, total amount, effective date, total period, monthly repayment
 * day and repayment amount. onViewCreated wires the views, builds the BusinessPresenter and shows
 * a loading dialog, and onViewStateRestored clears the text fields and asks the presenter for the
 * organisation list. showPeerOrgs fills the picker and requests any saved record, which
 * showPeerInfo writes back into the fields before dismissing the dialog. Each number field is
 * checked when it loses focus, and a failed check sets inputValid, which makes onClick ignore the
 * next click. The save click builds a PeerInfo for saveCusInterbankloan, and showPeerDetail keeps
 * the returned ids in the static fields of LoanDetailActivity and tells the host activity.
 */
package com.daldetro.xd.view.fragments.loandetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.toaster.Toaster;
import com.bigkoo.pickerview.TimePickerView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.request.business.PeerInfo;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.PeerOrgsList;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 同业信息
 */

public class PeerInfoFragment extends BaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener, IBusiness.IPeerInfoView {

    private NyCompatEditText loanGoodsEdit;
    private NyCompatEditText loanCountEdit;
    private NyCompatEditText loanLengthEdit;
    private NyCompatEditText repayDayEdit;
    private NyCompatEditText repayCountEdit;
    private TextView peerNameView;
    private TextView effectDateView;
    private TimePickerView datePicker;
    private TextView saveView;
    /**
     * 业务
     */
    private BusinessPresenter businessPresenter;
    /**
     * Built once in initOrgPicker; its selection callback writes selectedOrgIndex and the name
     * shown in peerNameView.
     */
    private WheelPopWindow orgPicker;
    /**
     * Parallel to peerOrgs: entry i is the bank name of peerOrgs entry i, rebuilt in showPeerOrgs.
     */
    private String[] orgNames;
    private StringBuilder textBuffer = new StringBuilder();
    /**
     * Index into peerOrgs that save reads for the bank code; it starts at 0 and changes on a
     * picker selection or when showPeerInfo finds the saved bank code.
     */
    private int selectedOrgIndex;
    /**
     * Starts as an empty list so showPeerInfo can loop over it before any organisations arrive;
     * showPeerOrgs replaces it with the list from the response.
     */
    private List<PeerOrgsList.DataBean> peerOrgs;
    /**
     * Until showPeerOrgs runs, a click on the organisation name shows the loading dialog again
     * instead of the picker.
     */
    private boolean orgsLoaded;


    /**
     * Shown when the view is created and on an early organisation click; only showPeerInfo
     * dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Set only when the host context implements the save listener, and cleared in onDetach.
     */
    private ILoanApply.OnFragmentSaveListener saveListener;
    /**
     * Last view that gained focus; onClick clears its focus before handling the click.
     */
    private View focusedView;
    /**
     * Id of a record already saved, taken from showPeerInfo or showPeerDetail and put on the
     * PeerInfo at save when not null.
     */
    private String peerInfoId;


    public PeerInfoFragment() {
        peerOrgs = new ArrayList<>();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        // Inflates the form layout with no parent view.
        return inflater.inflate(R.layout.fragment_peer_info, null);
    }

    @Override
    public void onViewCreated(View views, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(views, savedInstanceState);
        TextView tvTitle = (TextView) views.findViewById(R.id.tv_title);
        tvTitle.setText("同业信息");
        saveView = (TextView) views.findViewById(R.id.save);
        loanGoodsEdit = (NyCompatEditText) views.findViewById(R.id.et_loanGoods);
        loanCountEdit = (NyCompatEditText) views.findViewById(R.id.et_loanCount);
        loanLengthEdit = (NyCompatEditText) views.findViewById(R.id.et_loanLength);
        repayDayEdit = (NyCompatEditText) views.findViewById(R.id.et_repayTime);
        repayCountEdit = (NyCompatEditText) views.findViewById(R.id.et_repayCount);
        peerNameView = (TextView) views.findViewById(R.id.tv_choicePeerName);
        effectDateView = (TextView) views.findViewById(R.id.tv_choiceTime);
        loanGoodsEdit.setmOnFocusChangeListener(this);
        loanCountEdit.setmOnFocusChangeListener(this);
        loanLengthEdit.setmOnFocusChangeListener(this);
        repayDayEdit.setmOnFocusChangeListener(this);
        repayCountEdit.setmOnFocusChangeListener(this);
        peerNameView.setOnClickListener(this);
        effectDateView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        businessPresenter = new BusinessPresenter(this);
        a(businessPresenter);
        // Loading dialog with the window dim set to 0.3, so what lies behind it shows dimmed.
        loadingDialog = new Dialog(b);
        loadingDialog.setContentView(R.layout.dialog);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        initOrgPicker();
        // Stays up until showPeerInfo, at the end of the organisation-list and saved-record
        // requests, dismisses it.
        loadingDialog.show();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Fields are emptied before the reload so that showPeerInfo fills them only from the
        // server record.
        loanGoodsEdit.setText("");
        loanCountEdit.setText("");
        loanLengthEdit.setText("");
        repayDayEdit.setText("");
        repayCountEdit.setText("");
        businessPresenter.getAllBankLoan();
    }

    /**
     * A rejected value sets this to false; the next click in onClick resets it and does nothing
     * else, and any field gaining focus also resets it.
     */
    private boolean inputValid = true;
    /**
     * Scratch text shared by all four focus-loss checks.
     */
    String loanCountText;
    double loanAmount;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checks run only when a field loses focus; an empty field is skipped and counts as valid.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.et_loanCount:
                    loanCountText = loanCountEdit.getText().toString().replaceAll(" ", "");
                    if (StringUtil.isEmpty(loanCountText)) {
                        return;
                    }
                    // A lone "." or more than one dot is rejected before parsing, e.g. "1.2.3" has
                    // its first dot at index 1 and its last at index 3.
                    if (".".equals(loanCountText) || loanCountText.indexOf(".") != loanCountText.lastIndexOf(".")) {
                        Toaster.a("请输入100~10000000的数值");
                        loanCountEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    loanAmount = Double.parseDouble(StringUtil.removeSeparators(loanCountText));
                    // Inclusive range: 99 is rejected and the field cleared, while 100 is kept and
                    // rewritten through StringUtil.formatAmount.
                    if (loanAmount < 100.0 || loanAmount > 1E07) {
                        Toaster.a("请输入100~10000000的数值");
                        loanCountEdit.setText("");
                        inputValid = false;
                    } else {
                        loanCountEdit.setText(StringUtil.formatAmount(loanAmount));
                    }
                    break;
                case R.id.et_loanLength:
                    loanCountText = loanLengthEdit.getText().toString().replaceAll(" ", "");
                    if (StringUtil.isEmpty(loanCountText)) {
                        return;
                    }
                    // Writing the parsed int back normalises the text, so "007" becomes "7".
                    int loanLength = Integer.parseInt(loanCountText);
                    if (loanLength < 1 || loanLength > 360) {
                        Toaster.a("请输入1~360之间的数值");
                        loanLengthEdit.setText("");
                        inputValid = false;
                    } else {
                        loanLengthEdit.setText(loanLength + "");
                    }
                    break;
                case R.id.et_repayTime:
                    loanCountText = repayDayEdit.getText().toString().replaceAll(" ", "");
                    if (StringUtil.isEmpty(loanCountText)) {
                        return;
                    }
                    int repayDay = Integer.parseInt(loanCountText);
                    // Day of month from 1 to 31, the same range showPeerInfo accepts when it fills
                    // this field.
                    if (repayDay < 1 || repayDay > 31) {
                        Toaster.a("请输入1~31之间的数值");
                        repayDayEdit.setText("");
                        inputValid = false;
                    } else {
                        repayDayEdit.setText(repayDay + "");
                    }
                    break;
                case R.id.et_repayCount:
                    loanCountText = repayCountEdit.getText().toString().replaceAll(" ", "");
                    if (StringUtil.isEmpty(loanCountText)) {
                        return;
                    }
                    if (".".equals(loanCountText) || loanCountText.indexOf(".") != loanCountText.lastIndexOf(".")) {
                        Toaster.a("请输入1~10000000的数值");
                        repayCountEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    loanAmount = Double.parseDouble(StringUtil.removeSeparators(loanCountText));
                    // Same dot and range handling as the total amount, but the lower bound is 1
                    // instead of 100.
                    if (loanAmount < 1.0 || loanAmount > 1E07) {
                        Toaster.a("请输入1~10000000的数值");
                        repayCountEdit.setText("");
                        inputValid = false;
                    } else {
                        repayCountEdit.setText(StringUtil.formatAmount(loanAmount));
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Gaining focus clears any earlier rejection and records the view for onClick.
            inputValid = true;
            focusedView = v;
        }
    }

    PeerInfo peerInfo;

    @Override
    public void onClick(View v) {
        // The date picker is built lazily on the first click of any kind.
        initDatePicker();
        // Moving focus off the last edited field and onto the clicked view comes before the
        // inputValid test, which reads what the focus-loss checks last wrote.
        if (focusedView != null) {
            focusedView.clearFocus();
        }
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) b.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Save is throttled for 2000 ms on every click handled here, not only on save clicks.
        ClickLimitUtils.setViewClickLimit(saveView, 2000L);
        if (!inputValid) {
            inputValid = true;
            return;
        }
        switch (v.getId()) {
            case R.id.tv_choicePeerName:
                // The picker has data only after showPeerOrgs, so before that the click shows the
                // loading dialog instead.
                if (orgsLoaded) {
                    orgPicker.show(peerNameView);
                } else {
                    loadingDialog.show();
                }
                break;
            case R.id.tv_choiceTime:
                datePicker.d();
                break;
            case R.id.save:
                // Required fields are checked in screen order, and the first empty one stops the
                // save.
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(peerNameView))) {
                    Toaster.a("请选择机构名称");
                    return;
                }
                if (TextUtils.isEmpty(loanGoodsEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入贷款产品");
                    return;
                }
                if (TextUtils.isEmpty(loanCountEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入贷款额度");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(effectDateView))) {
                    Toaster.a("请选择生效日期");
                    return;
                }
                if (TextUtils.isEmpty(loanLengthEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入贷款总期限");
                    return;
                }
                if (TextUtils.isEmpty(repayDayEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入每月还款日");
                    return;
                }
                if (TextUtils.isEmpty(repayCountEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入还款额度");
                    return;
                }
                // A new PeerInfo is built for each save; id and applyId are set only when already
                // known.
                peerInfo = new PeerInfo();
                if (peerInfoId != null) {
                    peerInfo.setId(peerInfoId);
                }
                if (LoanDetailActivity.loanId != null) {
                    peerInfo.setApplyId(LoanDetailActivity.loanId);
                }
                peerInfo.setProductOptional(LoanDetailActivity.loanType);
                // The bank code comes from the stored organisation list, not from the displayed
                // name.
                peerInfo.setInterBank(peerOrgs.get(selectedOrgIndex).getBankCode().trim());
                peerInfo.setLoanPro(ViewUtils.getTrimmedText(loanGoodsEdit));
                // Amounts are sent through StringUtil.removeSeparators, so the text rewritten by
                // formatAmount on focus loss is not sent as it is shown.
                peerInfo.setLoanTotalAmt(StringUtil.removeSeparators(loanCountEdit.getText().toString()));
                // The displayed date text is converted back to a timestamp by DataFormatUtils.
                peerInfo.setLoanEffectDate(DataFormatUtils.parseDateToTimestamp(effectDateView.getText().toString()));
                peerInfo.setLoanPeriod(loanLengthEdit.getText().toString().replaceAll(" ", ""));
                peerInfo.setEachPayday(repayDayEdit.getText().toString().replaceAll(" ", ""));
                peerInfo.setRepayAmt(StringUtil.removeSeparators(repayCountEdit.getText().toString()));
                businessPresenter.saveCusInterbankloan(peerInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPeerInfo(QueryLoanDetailInfo querySucBean) {
        // Only the first entry of the response is used.
        List<QueryLoanDetailInfo.DataBean> data = querySucBean.getData();
        if (data != null && data.size() > 0) {
            QueryLoanDetailInfo.DataBean dataBean = data.get(0);
            if (dataBean != null) {
                QueryLoanDetailInfo.DataBean.AccepCusInterBankLoanBean accepCusInterBankLoanBean = dataBean.getAccepCusInterBankLoan();
                if (accepCusInterBankLoanBean != null) {
                    String id = accepCusInterBankLoanBean.getId();
                    if (!TextUtils.isEmpty(id)) {
                        peerInfoId = id;
                    }
                    String applyId = accepCusInterBankLoanBean.getApplyId();
                    if (!TextUtils.isEmpty(applyId)) {
                        LoanDetailActivity.loanId = applyId;
                    }
                    // With no saved bank code the dialog is dismissed and the remaining fields are
                    // left as they are.
                    String interBankCode = accepCusInterBankLoanBean.getInterBank();
                    if (TextUtils.isEmpty(interBankCode)) {
                        loadingDialog.dismiss();
                        return;
                    }
                    // Linear search in peerOrgs; if no code matches, the name view and
                    // selectedOrgIndex keep their current values.
                    for (int i = 0; i < peerOrgs.size(); i++) {
                        PeerOrgsList.DataBean dataBeans = peerOrgs.get(i);
                        String BankCode = dataBeans.getBankCode();
                        Log.i("PeerInfoFragment", "---getPeerInfoSucData()--->" + interBankCode);
                        if (interBankCode.equals(BankCode)){
                            peerNameView.setText(dataBeans.getBankName());
                            selectedOrgIndex = i;
                            break;
                        }
                    }
                    String loanPro = accepCusInterBankLoanBean.getLoanPro();
                    if (!TextUtils.isEmpty(loanPro)) {
                        loanGoodsEdit.setText(loanPro);
                    }
                    double loanTotalAmt = accepCusInterBankLoanBean.getLoanTotalAmt();
                    // Zero or negative numbers from the record count as not set and leave the
                    // field unchanged.
                    if (loanTotalAmt > 0) {
                        loanCountEdit.setText(StringUtil.formatAmount(loanTotalAmt));
                    }
                    long loanEffectDate = accepCusInterBankLoanBean.getLoanEffectDate();
                    if (loanEffectDate > 0) {
                        effectDateView.setText(DataFormatUtils.formatDate(new Date(loanEffectDate)));
                    }
                    int loanPeriod = accepCusInterBankLoanBean.getLoanPeriod();
                    if (loanPeriod > 0) {
                        loanLengthEdit.setText(String.valueOf(loanPeriod));
                    }
                    int eachPayDay = accepCusInterBankLoanBean.getEachPayDay();
                    if (eachPayDay > 0 && eachPayDay < 32) {
                        repayDayEdit.setText(String.valueOf(eachPayDay));
                    }
                    double repayAmt = accepCusInterBankLoanBean.getRepayAmt();
                    if (repayAmt > 0) {
                        repayCountEdit.setText(StringUtil.formatAmount(repayAmt));
                    }
                }
            }
        }
        // Reached for an empty or null record as well, so the dialog closes on every path.
        loadingDialog.dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves saveListener null.
        if (context instanceof ILoanApply.OnFragmentSaveListener) {
            saveListener = (ILoanApply.OnFragmentSaveListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        saveListener = null;
    }

    private void initOrgPicker() {
        if (orgPicker == null) {
            orgPicker = new WheelPopWindow(b, 1);
            orgPicker.setOnSelectedResultInterface(new WheelPopWindow.OnSelectedResultInterface() {
                @Override
                public void onSelectedResult(int index) {
                    // The index refers to orgNames, which showPeerOrgs must have filled, and the
                    // same index then selects the bank code at save.
                    selectedOrgIndex = index;
                    textBuffer.delete(0, textBuffer.length());
                    peerNameView.setText(orgNames[index]);
                }
            });
            orgPicker.setTitle("机构名称");
        }
    }

    private void initDatePicker() {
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
                    // Dates after the current time are rejected and clear the field; e.g. choosing
                    // tomorrow leaves the date empty, which blocks save.
                    if (date.getTime() > System.currentTimeMillis()) {
                        Toaster.a("选择日期大于当天，请重新选择！");
                        effectDateView.setText("");
                    } else {
                        effectDateView.setText(DataFormatUtils.formatDate(date));
                    }
                }
            });
        }
    }

    @Override
    public void showPeerOrgs(PeerOrgsList data) {
        // Asks for the saved record, using the id number and the current loanId, as soon as the
        // organisation list arrives.
        businessPresenter.getAccepInfo(DataContans.getIdNumber(), LoanDetailActivity.loanId, false);
        orgsLoaded = true;
        // Replaces the whole list; when the response data is null, orgNames and the picker keep
        // their earlier contents.
        peerOrgs = data.getData();
        if (peerOrgs != null) {
            // Names are copied by position so that a picker index matches a peerOrgs index.
            orgNames = new String[peerOrgs.size()];
            for (int i = 0; i < peerOrgs.size(); i++) {
                orgNames[i] = peerOrgs.get(i).getBankName();
            }
            orgPicker.setData(orgNames);
        }
    }

    @Override
    public void showPeerDetail(LoaddetailRespone loaddetailRespone) {
        // Result of a save: peerInfoId is always overwritten, while productId and loanId are
        // filled only when still empty.
        LoaddetailRespone.DataBean data = loaddetailRespone.getData();
        if (data != null) {
            peerInfoId = data.getId();
            if (StringUtil.isEmpty(LoanDetailActivity.productId)) {
                LoanDetailActivity.productId = data.getApplyCusId();
            }
            if (StringUtil.isEmpty(LoanDetailActivity.loanId)) {
                LoanDetailActivity.loanId = data.getApplyId();
            }
        }
        // Tells the host activity with false once the save response is handled, whether or not it
        // carried data.
        saveListener.onFragmentSave(false);
    }
}
