/*
 * Collects the applicant's employer details (name, organisation type, phone and monthly salary)
 * and sends them to BusinessPresenter as a CompanyInfo. Each text field is checked as it loses
 * focus, and all fields are checked again on save. Blur checks in onFocusChange record their
 * outcome in focusValid, which onClick reads and resets, so a click right after a failed check
 * does nothing else. The type picker is built lazily and stores the chosen code as the type view's
 * tag, which submission reads. Loaded data arrives through showCompanyInfo and a saved result
 * through showCompanyDetail; both read and write the loan and product ids held statically on
 * LoanDetailActivity.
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
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.request.business.CompanyInfo;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.business.LoanDetailActivity;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.wheelview.WheelPopWindow;

import java.util.List;

/**
 * 单位信息Fragment
 */

public class CompanyInfoFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, IBusiness.ICompanyInfoView {

    private NyCompatEditText companyNameEditText; //单位名称
    private NyCompatEditText companyNumberEditText; //单位电话
    private NyCompatEditText salaryEditText; //月均工资
    private TextView compTypeView; //单位性质
    private TextView saveButton; //保存

    private WheelPopWindow wheelPopWindow; //单位性质选择器
    /**
     * Emptied and rebuilt on each picker selection; its string ends up as compTypeView's tag.
     */
    private StringBuilder compTypeCode = new StringBuilder(); //单位性质编码
    /**
     * Labels for the picker, filled on first use in initCompTypePicker; the index the picker
     * reports is used directly as a position in this array.
     */
    private String[] compTypes;

    private ILoanApply.OnFragmentSaveListener saveListener; //父页面保存的监听

    /**
     * Id of an existing record, taken from loaded data or a save result; it is copied into the
     * CompanyInfo only when it is non-null.
     */
    private String recordId; //记录Id
    /**
     * The last text field that gained focus; onClick clears its focus before doing anything else.
     */
    private View focusedView;
    /**
     * Set to false when a blur check rejects input; onClick consumes it by setting it back to true
     * and returning.
     */
    private boolean focusValid = true;
    private BusinessPresenter presenter;

    @SuppressLint("MissingSuperCall")
    @Nullable
    @Override
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        // Inflates the layout without a parent, so no parent layout params are applied when it is
        // inflated.
        return inflater.inflate(R.layout.fragment_company_info, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText("单位信息");
        bindViews(view);
        bindListeners();
        // Created only after bindViews, because the callbacks below write into the bound fields;
        // onViewStateRestored and submitCompanyInfo both use this presenter.
        presenter = new BusinessPresenter(this);
        a(presenter);
    }

    /**
     * @描述 注册事件监听
     */
    private void bindListeners() {
        saveButton.setOnClickListener(this);
        compTypeView.setOnClickListener(this);

        // The three text fields report focus changes through the widget's own
        // setmOnFocusChangeListener hook; the two clickable TextViews have no focus listener.
        companyNameEditText.setmOnFocusChangeListener(this);
        companyNumberEditText.setmOnFocusChangeListener(this);
        salaryEditText.setmOnFocusChangeListener(this);
    }

    /**
     * @描述 初始化视图
     */
    private void bindViews(View view) {
        saveButton = (TextView) view.findViewById(R.id.save);
        compTypeView = (TextView) view.findViewById(R.id.tv_choiceCompType);

        companyNameEditText = (NyCompatEditText) view.findViewById(R.id.et_companyName);
        companyNumberEditText = (NyCompatEditText) view.findViewById(R.id.et_companyNumber);
        salaryEditText = (NyCompatEditText) view.findViewById(R.id.et_salary);
    }

    @Override
    public void onClick(View v) {
        // Runs on every click but builds the picker only the first time, so wheelPopWindow exists
        // before the type case below shows it.
        initCompTypePicker();

        // Clearing the last focused field first lets its blur check update focusValid before that
        // flag is read below.
        if (null != focusedView) {
            focusedView.clearFocus();
        }

        v.requestFocus();

        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) b.getSystemService(b.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        ClickLimitUtils.setViewClickLimit(v, 2000);

        // A rejected blur check cancels this one click; focusValid is back to true afterwards, so
        // the next click goes ahead normally.
        if (!focusValid) {
            //失去焦点时校验未通过
            focusValid = true;
            return;
        }

        switch (v.getId()) {
            case R.id.save:

                // Fields are checked in screen order and only the first empty one is reported; the
                // type view counts as filled once the picker or loaded data has set its text.
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(companyNameEditText))) {
                    Toaster.a("请输入单位名称");
                    return;
                }

                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(compTypeView))) {
                    Toaster.a("请选择单位性质");
                    return;
                }

                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(companyNumberEditText))) {
                    Toaster.a("请输入单位电话");
                    return;
                }

                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(salaryEditText))) {
                    Toaster.a("请输入月均工资");
                    return;
                }


                submitCompanyInfo();

                break;

            case R.id.tv_choiceCompType:
                wheelPopWindow.show(compTypeView);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();

        // Only losing focus triggers validation; gaining focus just resets the flag and remembers
        // the view in the else branch.
        if (!hasFocus) {

            switch (id) {
                case R.id.et_companyNumber:

                    //输入的文本trim 一下，去除前后空白字符串
                    String companyNumber = ViewUtils.getTrimmedText(companyNumberEditText);

                    // An empty number passes this check, and the save check reports it instead.
                    if (TextUtils.isEmpty(companyNumber)) {
                        focusValid = true;
                        return;
                    }

                    // A number that matches the landline or mobile patterns is still rejected if
                    // it equals the user's own number from DataContans; every rejection clears the
                    // field and sets focusValid to false.
                    if (StringUtil.isTelNumber(companyNumber) || StringUtil.isMobileNumber(companyNumber)) {

                        //如果号码与本人号码相同，提醒用户
                        if (DataContans.getPhoneNumber().equals(companyNumber)) {
                            focusValid = false;
                            Toaster.a("号码与本人号码相同，请重新输入!");
                            companyNumberEditText.setText("");
                        }

                    } else {
                        focusValid = false;
                        Toaster.a("请输入区号-电话号码或11位手机号码");
                        companyNumberEditText.setText("");
                    }

                    break;

                case R.id.et_salary:

                    String amountNumber = ViewUtils.getTrimmedText(salaryEditText);

                    if (TextUtils.isEmpty(amountNumber)) {

                        focusValid = true;
                        return;
                    }

                    // A lone dot or more than one dot, e.g. "1.2.3", is rejected before parsing.
                    if (".".equals(amountNumber) || amountNumber.indexOf(".") != amountNumber.lastIndexOf(".")) {

                        Toaster.a("请输入100~1000000之间的数值!");
                        salaryEditText.setText("");
                        focusValid = false;
                        return;

                    }

                    // Commas are stripped before parsing. For example, an earlier formatted
                    // "12,345.5" parses to 12345.5 and passes the 100 to 1000000 range, while "50"
                    // or "2000000" would be cleared and flagged.
                    double m = Double.parseDouble(amountNumber.replace(",", ""));

                    if (m > 1000000 || m < 100) {

                        Toaster.a("请输入100~1000000之间的数值!");
                        salaryEditText.setText("");
                        focusValid = false;
                        return;

                    }

                    // Accepted values are rewritten through StringUtil.formatAmount;
                    // submitCompanyInfo removes commas again before sending.
                    salaryEditText.setText(StringUtil.formatAmount(m));

                    break;
            }

        } else {

            //获得焦点
            focusValid = true;
            // Remembered so that the next onClick can clear this field's focus.
            focusedView = v;

        }
    }

    private void initCompTypePicker() {
        if (null == wheelPopWindow) {

            wheelPopWindow = new WheelPopWindow(b, 1);
            wheelPopWindow.setOnSelectedResultInterface(new WheelPopWindow.OnSelectedResultInterface() {
                @Override
                public void onSelectedResult(int i) {
                    // The code buffer is emptied and then rebuilt from the selected index i by
                    // StringUtil.appendCode. The label shown is compTypes[i], and the code's text
                    // becomes the tag that submitCompanyInfo sends as the work sign.
                    compTypeCode.delete(0, compTypeCode.length());
                    compTypeView.setText(compTypes[i]);
                    compTypeCode = StringUtil.appendCode(compTypeCode, i, 1, true);
                    compTypeView.setTag(compTypeCode.toString());
                }
            });

            // The order here fixes which index each label has, and so which code appendCode builds
            // for it.
            compTypes = new String[]{"党政机关", "国有", "民营", "外资", "合资", "私营", "个体", "上市公司", "股份制", "非盈利机构", "其他"};

            wheelPopWindow.setTitle("单位性质");
            wheelPopWindow.setData(compTypes);

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // If the host does not implement the save listener, saveListener stays null.
        if (context instanceof ILoanApply.OnFragmentSaveListener) {
            saveListener = (ILoanApply.OnFragmentSaveListener) context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        saveListener = null;
    }

    /**
     * 描述: 提交单位数据
     */
    private void submitCompanyInfo() {
        CompanyInfo companyInfo = new CompanyInfo();

        // The record id and the apply id are set only when they are known; when either is null it
        // is left unset on the request.
        if (null != recordId) {
            companyInfo.setId(recordId);
        }

        if (null != LoanDetailActivity.loanId) {
            //业务申请Id
            companyInfo.setApplyId(LoanDetailActivity.loanId);
        }

        companyInfo.setProductOptional(LoanDetailActivity.loanType);

        companyInfo.setWorkName(ViewUtils.getTrimmedText(companyNameEditText));
        // Commas added by formatAmount are removed, so "12,345.5" is sent as "12345.5".
        companyInfo.setAvgSalaryAmt(ViewUtils.getTrimmedText(salaryEditText).replace(",", ""));
        // The tag holds the code set by the picker or by showCompanyInfo, while the save
        // validation only checks the label text.
        companyInfo.setWorkSign((String) compTypeView.getTag());
        companyInfo.setWorkTel(ViewUtils.getTrimmedText(companyNumberEditText));

        presenter.saveCusWorkInfo(companyInfo);
    }

    @Override
    public void showCompanyInfo(QueryLoanDetailInfo queryLoanDetailRespone) {
        //业务编辑数据回显

        List<QueryLoanDetailInfo.DataBean> resultBeans = queryLoanDetailRespone.getData();

        // Only the first DataBean in the response is used.
        if (null != resultBeans && resultBeans.size() > 0) {

            QueryLoanDetailInfo.DataBean dataBean = resultBeans.get(0);

            if (null != dataBean) {

                QueryLoanDetailInfo.DataBean.AccepCusWorkInfoBean accepCusWorkInfoBean = dataBean.getAccepCusWorkInfo();

                if (null != accepCusWorkInfoBean) {

                    // Loaded ids overwrite the shared loan id and the local recordId only when
                    // they are non-empty.
                    String applyId = accepCusWorkInfoBean.getApplyId();
                    if (!TextUtils.isEmpty(applyId)) {
                        LoanDetailActivity.loanId = applyId;
                    }


                    String id = accepCusWorkInfoBean.getId();
                    if (!TextUtils.isEmpty(id)) {
                        recordId = id;
                    }

                    String workName = accepCusWorkInfoBean.getWorkName();
                    String compTypeTxt = null;
                    String compTypeSign = null;
                    compTypeTxt = accepCusWorkInfoBean.getWorkSignTxt();
                    compTypeSign = accepCusWorkInfoBean.getWorkSign();

                    String companyTel = accepCusWorkInfoBean.getWorkTel();
                    double salary = accepCusWorkInfoBean.getAvgSalaryAmt();


                    // With no work name, none of the fields are filled in, even though the ids
                    // above have already been taken.
                    if (TextUtils.isEmpty(workName)) {
                        return;
                    }

                    companyNameEditText.setText(workName);

                    // The type label and the type code are applied together or not at all, which
                    // keeps the text and the tag in step.
                    if (!TextUtils.isEmpty(compTypeTxt) && !TextUtils.isEmpty(compTypeSign)) {
                        compTypeView.setText(compTypeTxt);
                        compTypeView.setTag(compTypeSign);
                    }

                    if (!TextUtils.isEmpty(companyTel)) {
                        companyNumberEditText.setText(companyTel);
                    }

                    // A salary of zero or less leaves the field empty.
                    if (salary > 0) {
                        salaryEditText.setText(StringUtil.formatAmount(salary));
                    }

                }

            }

        }
    }

    @Override
    public void showCompanyDetail(LoaddetailRespone loaddetailRespone) {
        LoaddetailRespone.DataBean resultBean = loaddetailRespone.getData();

        // After a save, the returned id replaces recordId. productId and loanId on
        // LoanDetailActivity are filled only if they are still empty, so values already there are
        // kept.
        if (null != resultBean) {

            recordId = resultBean.getId();

            if (StringUtil.isEmpty(LoanDetailActivity.productId)) {
                LoanDetailActivity.productId = resultBean.getApplyCusId();
            }

            if (StringUtil.isEmpty(LoanDetailActivity.loanId)) {
                LoanDetailActivity.loanId = resultBean.getApplyId();
            }
        }

        //不是全提交
        saveListener.onFragmentSave(false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Fields are emptied after the restore so restored text does not stay; getAccepInfo then
        // requests the saved data for the current user and loan id.
        companyNameEditText.setText("");
        companyNumberEditText.setText("");
        salaryEditText.setText("");

        presenter.getAccepInfo(DataContans.getUserId(), LoanDetailActivity.loanId, true);
    }
}
