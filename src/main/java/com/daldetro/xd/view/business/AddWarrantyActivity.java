/*
 * Lets the user add a new insurance record or edit an existing one, then hands the result back to
 * the calling screen. onCreate binds the views and listeners, then initData reads the intent
 * extras, fills the form when editing and creates the presenter. Clicks go through onClick, which
 * builds the wheel and date pickers on first use, checks the form and sends a one-item list to the
 * presenter to save, or asks it to delete. Focus changes on the numeric fields check and reformat
 * what was typed, and the shared inputValid flag lets a failed check cancel the next click. The
 * presenter answers through clearWarrantyForm after a delete or showWarrantyForm after a save;
 * both set RESULT_OK with a bundle and finish.
 */
package com.daldetro.xd.view.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.toaster.Toaster;
import com.bigkoo.pickerview.TimePickerView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.request.business.WarrantyInfo;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.wheelview.WheelPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加或修改保险信息
 */
public class AddWarrantyActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, IBusiness.IAddWarrantyInfofoView {
    // 顶部返回键
    private ImageView backButton;
    // 顶部保存
    private TextView saveButton;
    // 底部删除
    private Button deleteButton;
    // 保险公司名称
    private NyCompatEditText warrantyNameEdit;
    // 保险类型选择
    private TextView warrantyTypeView;
    // 缴费方式选择
    private TextView payWayView;
    // 期缴保费
    private NyCompatEditText perCountEdit;
    // 保费总额
    private NyCompatEditText totalCountEdit;
    // 缴纳年限
    private NyCompatEditText totalTimeEdit;
    // 生效日期
    private TextView effectDateView;
    // 滚轮选择器
    private WheelPopWindow wheelPopWindow;
    // 保险类型选项
    private String[] warrantyTypes;
    // 缴费方式选项
    private String[] payWays;
    // 生效日期选择器
    private TimePickerView timePicker;
    // 滚轮选择结果
    private StringBuilder selectionBuilder = new StringBuilder();
    // 当前获得焦点的控件
    private View focusedView;
    // 输入框解析出的数值
    double numericValue;
    // 输入框的内容
    String inputText;
    // 完成输入标识是否输入合法
    private boolean inputValid = true;

    // 表单项列表
    private List<WarrantyInfo> warrantyList = new ArrayList<>();
    // 申请id
    String applyId;
    // 保险信息id
    private String warrantyId;
    // 上个界面传入的type
    private String productOptional;

    // 返回上一界面时携带数据的intent
    Intent intent;
    // 创建一个bundle对象，存放要传回的对象数据
    Bundle bundle;

    /**
     * Created and registered at the end of initData; the save and delete branches of onClick call
     * it, and its results come back through the two IAddWarrantyInfofoView callbacks.
     */
    private BusinessPresenter presenter;
    /**
     * Starts empty when adding. When editing it is replaced by the serialized "data" extra, and
     * showWarrantyForm refills it from the form before returning it to the caller.
     */
    private QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean insuranceBean = new QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_warranty);

        // The order matters: bindViews fills the view fields that both bindClickListeners and
        // initData use.
        bindViews();
        bindClickListeners();
        initData();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        effectDateView.setOnClickListener(this);
        payWayView.setOnClickListener(this);
        warrantyTypeView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Only these four fields report focus changes, which is how focusedView is set. The
        // company name field has no check in onFocusChange but still records focus.
        totalTimeEdit.setmOnFocusChangeListener(this);
        totalCountEdit.setmOnFocusChangeListener(this);
        perCountEdit.setmOnFocusChangeListener(this);
        warrantyNameEdit.setmOnFocusChangeListener(this);
    }

    private void bindViews() {
        backButton = (ImageView) c(R.id.ivBack);
        saveButton = (TextView) c(R.id.save);
        deleteButton = (Button) c(R.id.btn_delete);
        warrantyNameEdit = (NyCompatEditText) c(R.id.et_warrantyName);
        warrantyTypeView = (TextView) c(R.id.tv_choiceWarrType);
        payWayView = (TextView) c(R.id.tv_choicePayWay);
        perCountEdit = (NyCompatEditText) c(R.id.et_perCount);
        totalCountEdit = (NyCompatEditText) c(R.id.et_totalCount);
        totalTimeEdit = (NyCompatEditText) c(R.id.et_totalTime);
        effectDateView = (TextView) c(R.id.tv_choiceTime);
    }

    /**
     * 滚轮选择结果回调
     */
    private WheelPopWindow.OnSelectedResultInterface resultListener = new WheelPopWindow.OnSelectedResultInterface() {
        @Override
        public void onSelectedResult(int item) {
            // The builder is shared across selections, so it is emptied first and each tag holds
            // only the latest choice.
            selectionBuilder.delete(0, selectionBuilder.length());
            // The type is the number passed to ViewUtils.setupWheelPopWindow in onClick: 1 for
            // insurance type and 2 for payment method.
            switch (wheelPopWindow.getType()) {
                case 1:
                    warrantyTypeView.setText(warrantyTypes[item]);
                    // The tag, not the visible label, is what save sends as insurType, so the tag
                    // must be set every time a label is chosen.
                    selectionBuilder = StringUtil.appendCode(selectionBuilder, item, 0, true);
                    warrantyTypeView.setTag(selectionBuilder.toString());
                    break;
                case 2:
                    payWayView.setText(payWays[item]);
                    selectionBuilder = StringUtil.appendCode(selectionBuilder, item, 0, true);
                    payWayView.setTag(selectionBuilder.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化滚轮弹窗及选项
     */
    private void initWarrantyOptions() {
        // The options are built only once. Their order matches the codes that initData maps back
        // to labels; for example, code "01" shows the second insurance type and code "01" for
        // payment shows the second payment method.
        if (wheelPopWindow == null) {
            wheelPopWindow = new WheelPopWindow(this, 1);
            wheelPopWindow.setOnSelectedResultInterface(resultListener);
            warrantyTypes = new String[]{
                    "传统型",
                    "分红型",
                    "万能型",
                    "投连型"};
            payWays = new String[]{"趸缴",
                    "期缴"};
        }
    }

    /**
     * 初始化选择日期的构造器
     */
    private void initTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            timePicker.a(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
            timePicker.a(new Date());
            timePicker.a(false);
            timePicker.b(true);
            timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void a(Date date) {
                    // A date later than now is rejected and the field is cleared, so the
                    // empty-date check in save then blocks submission until a valid date is
                    // picked.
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
    public void onClick(View v) {
        // 调用初始化滚轮的方法来初始化滚轮适配器，使滚轮能显示不为空
        initWarrantyOptions();
        // 调用初始化时间的方法来初始化滚轮构造器
        initTimePicker();

        // 输入框比较特殊，获得焦点时点击会存在输入状态和标识不一致，加上本判断来处理这种状况。
        if (focusedView != null) {
            // Clearing focus from the last focused field lets onFocusChange run that field's check
            // before this click is acted on; the check may set inputValid to false.
            focusedView.clearFocus();
        }
        v.requestFocus();
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden for every click, including the picker and back buttons.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // 设置控件点击限制时间,防止连续点击多次触发点击事件的问题
        ClickLimitUtils.setViewClickLimit(v, 1000L);

        // 如果上次输入校验未通过，重置标识并跳过本次点击
        if (!inputValid) {
            // 将标识值重置
            inputValid = true;
            // A failed field check cancels exactly one click, and the flag is reset here. For
            // example, typing 5 in the total premium field and then tapping save shows the range
            // message, clears the field, and does not save.
            return;
        }

        // 根据点击的控件分别处理
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.save:
                // 检查输入内容的合法性，如果内容有异常就弹出提示信息并结束方法
                if (TextUtils.isEmpty(warrantyNameEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入保险公司");
                    return;
                } else if (TextUtils.isEmpty(ViewUtils.getTrimmedText(warrantyTypeView))) {
                    Toaster.a("请选择保险类型");
                    return;
                } else if (TextUtils.isEmpty(ViewUtils.getTrimmedText(payWayView))) {
                    Toaster.a("请选择缴费方式");
                    return;
                } else if (TextUtils.isEmpty(totalTimeEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入缴纳年限");
                    return;
                } else if (TextUtils.isEmpty(perCountEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入期缴保费");
                    return;
                } else if (TextUtils.isEmpty(totalCountEdit.getText().toString().trim().replace(" ", ""))) {
                    Toaster.a("请输入保费总额");
                    return;
                } else if (TextUtils.isEmpty(ViewUtils.getTrimmedText(effectDateView))) {
                    Toaster.a("请选择生效日期");
                    return;
                } else {
                    // 每个表单项填充完毕后创建一个存储这些表单信息的封装类对象
                    WarrantyInfo warrantyInfo = new WarrantyInfo();
                    // 修改时需要带上已有的id
                    if (warrantyId != null) {
                        warrantyInfo.setId(warrantyId);
                    }

                    if (applyId != null) {
                        warrantyInfo.setApplyId(applyId);
                    }
                    // 这里的数据是直接从控件里面获取的
                    // 需要注意的有空格的要把空格替换为空字符串,然后输入框的数字有千位分隔符,
                    // 在提交给服务器之前要把千位分隔符去掉
                    warrantyInfo.setProductOptional(productOptional);
                    warrantyInfo.setInsurCompanyName(StringUtil.removeSeparators(warrantyNameEdit.getText().toString()));
                    // Insurance type and payment method are sent as the codes stored in the view
                    // tags, not as the displayed labels.
                    warrantyInfo.setInsurType(String.valueOf(warrantyTypeView.getTag()));
                    // The displayed date is turned into a timestamp string, which is the form
                    // showWarrantyForm later parses with Long.parseLong.
                    warrantyInfo.setInsurEffectDate(DataFormatUtils.parseDateToTimestamp(effectDateView.getText().toString().replaceAll(" ", "")));
                    warrantyInfo.setInsurPayway(String.valueOf(payWayView.getTag()));
                    warrantyInfo.setPayPeriod(ViewUtils.getTrimmedText(totalTimeEdit));
                    warrantyInfo.setEachPayamt(StringUtil.removeSeparators(perCountEdit.getText().toString()));
                    warrantyInfo.setTotalPayamt(StringUtil.removeSeparators(totalCountEdit.getText().toString()));
                    // The list is reused and cleared, so each save sends exactly one record.
                    warrantyList.clear();
                    warrantyList.add(warrantyInfo);
                    // A successful save comes back through showWarrantyForm.
                    presenter.saveCusInsuranceInfo(warrantyList);
                }
                break;
            case R.id.tv_choiceWarrType:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "保险类型", 1,
                        warrantyTypes,
                        warrantyTypeView);
                break;
            case R.id.tv_choicePayWay:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "缴费方式", 2,
                        payWays,
                        payWayView);
                break;
            case R.id.tv_choiceTime:
                timePicker.d();
                break;
            case R.id.btn_delete:
                // The delete button is visible only when editing, which is also when warrantyId
                // has been read from the passed record.
                presenter.deleteCusInsurance(warrantyId);
                break;
            default:
                break;
        }

    }


    /**
     * 更新表单项
     */
    private void initData() {
        // 接收来自另一个活动的传值
        Bundle bundle = getIntent().getExtras();
        // 判断是修改还是增加
        boolean isAdd = bundle.getBoolean("clickAdd", false);
        // The "type" extra is not used on this screen except to be copied into every saved record
        // as productOptional.
        productOptional = bundle.getString("type");
        applyId = bundle.getString("applyId");
        String typesBU;

        // clickAdd decides the mode; when it is missing it defaults to false, which means the
        // screen opens in edit mode and expects a "data" extra.
        if (!isAdd) {
            //设置删除按钮显示
            deleteButton.setVisibility(View.VISIBLE);
            //获取修改的数据,如果不是添加,就是修改
            // 区别在于添加需要新建表单项,修改则需要更新表单
            insuranceBean = (QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean) bundle.getSerializable("data");

            // 回填保险类型的值
            warrantyId = insuranceBean.getId();
            warrantyNameEdit.setText(insuranceBean.getInsurCompanyName());
            // Codes outside "00" to "03" leave the type blank, so the user must pick one before
            // save accepts the form.
            switch (insuranceBean.getInsurType()) {
                case "00":
                    typesBU = "00";
                    warrantyTypeView.setText("传统型");
                    warrantyTypeView.setTag(typesBU);
                    break;
                case "01":
                    typesBU = "01";
                    warrantyTypeView.setText("分红型");
                    warrantyTypeView.setTag(typesBU);
                    break;
                case "02":
                    typesBU = "02";
                    warrantyTypeView.setText("万能型");
                    warrantyTypeView.setTag(typesBU);
                    break;
                case "03":
                    typesBU = "03";
                    warrantyTypeView.setText("投连型");
                    warrantyTypeView.setTag(typesBU);
                    break;
                default:
                    break;
            }

            // 回填缴费方式的值
            typesBU = insuranceBean.getInsurPayWay();
            // Same rule as for the type: an unknown payment code leaves the field empty.
            switch (typesBU) {
                case "00":
                    payWayView.setText("趸缴");
                    payWayView.setTag(typesBU);
                    break;
                case "01":
                    payWayView.setText("期缴");
                    payWayView.setTag(typesBU);
                    break;
                default:
                    break;
            }

            // 回填缴纳年限的值
            int payPeriod = insuranceBean.getPayPeriod();
            // A period of zero or less is not shown, leaving the field empty for the user to fill.
            if (payPeriod > 0) {
                totalTimeEdit.setText(String.valueOf(payPeriod));
            }

            // 回填期缴保费的值
            double eachPayAmt = insuranceBean.getEachPayAmt();
            // Amounts are shown when greater than -1, so a stored 0 still appears. formatAmount
            // applies the same formatting that onFocusChange uses for valid entries.
            if (eachPayAmt > -1) {
                perCountEdit.setText(StringUtil.formatAmount((eachPayAmt)));
            }

            // 回填保费总额的值
            double totalPayAmt = insuranceBean.getTotalPayAmt();
            if (totalPayAmt > -1) {
                totalCountEdit.setText(StringUtil.formatAmount(totalPayAmt));
            }

            // 回填生效日期的值
            long time = insuranceBean.getInsurEffectDate();
            // The date is filled in only for a positive timestamp.
            if (time > 0) {
                effectDateView.setText(DataFormatUtils.formatDate(time));
            }
        }

        presenter = new BusinessPresenter(this);
        a(presenter);

    }



    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checks run only when a field loses focus. Each failed check clears the field, shows the
        // allowed range and sets inputValid to false, and onClick reads that flag.
        int i = v.getId();
        // 失去焦点输入框才会检查内容是否合法
        if (!hasFocus) {
            // 添加相应内容效验
            switch (i) {
                // 保费总额输入框失去焦点
                case R.id.et_totalCount:
                    // Spaces are removed so that values entered with spaces are not rejected by
                    // the dot check or the number parser.
                    inputText = totalCountEdit.getText().toString().replaceAll(" ", "");
                    // 判断文本是否为空,为空就直接返回
                    if (StringUtil.isEmpty(inputText)) {
                        return;
                    }
                    // 判断输入的文本是否只包含一个'.',如果不是则弹出输入文本规范提示
                    if (".".equals(inputText) || inputText.indexOf(".") != inputText.lastIndexOf(".")) {
                        Toaster.a("输入数值1000~5000000之间");
                        totalCountEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    // 判断是否在规范的输入范围内，如果不是，提醒用户并清空输入
                    numericValue = Double.parseDouble(StringUtil.removeSeparators(inputText));

                    // The bounds are inclusive: 1000 and 5000000 pass, while 999 or 5000001 are
                    // rejected and the field is cleared.
                    if (numericValue < 1000 || numericValue > 5000000) {
                        Toaster.a("输入数值1000~5000000之间");
                        totalCountEdit.setText("");
                        inputValid = false;
                    } else {
                        // 如果输入数据合法，设置为千位分隔符
                        totalCountEdit.setText(StringUtil.formatAmount(numericValue));
                    }
                    break;
                // 缴纳年限输入框失去焦点
                case R.id.et_totalTime:
                    inputText = totalTimeEdit.getText().toString().replaceAll(" ", "");
                    if (StringUtil.isEmpty(inputText)) {
                        return;
                    }
                    // Unlike the amount fields, this check tests only for more than one dot, and
                    // the value is not reformatted afterwards, so it stays as typed.
                    if (inputText.indexOf(".") != inputText.lastIndexOf(".")) {
                        Toaster.a("输入的数值应该在1~360之间");
                        totalTimeEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    numericValue = Double.parseDouble(totalTimeEdit.getText().toString()
                            .replaceAll(" ", ""));
                    // The bounds are inclusive, from 1 to 360; for example, 0 or 361 clears the
                    // field.
                    if (numericValue < 1 || numericValue > 360) {
                        Toaster.a("输入的数值应该在1~360之间");
                        totalTimeEdit.setText("");
                        inputValid = false;
                    }
                    break;
                // 期缴保费输入框失去焦点
                case R.id.et_perCount:
                    inputText = perCountEdit.getText().toString().replaceAll(" ", "");
                    if (StringUtil.isEmpty(inputText)) {
                        return;
                    }
                    if (".".equals(inputText) || inputText.indexOf(".") != inputText.lastIndexOf(".")) {
                        Toaster.a("输入数值10~500000之间");
                        perCountEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    numericValue = Double.parseDouble(StringUtil.removeSeparators(inputText));
                    // Per-period premium range, inclusive: 10 passes, while 9.99 is rejected.
                    if (numericValue < 10 || numericValue > 500000) {
                        Toaster.a("输入数值10~500000之间");
                        perCountEdit.setText("");
                        inputValid = false;
                    } else {
                        perCountEdit.setText(StringUtil.formatAmount(numericValue));
                    }
                    break;
                default:
                    break;
            }
        }
        // 保存键盘焦点获得控件对象
        else {
            // Gaining focus resets the flag and records the view, so the next click can clear that
            // field's focus and start its check.
            inputValid = true;
            focusedView = v;
        }
    }


    // 删除保险信息成功后调用此方法
    @Override
    public void clearWarrantyForm() {
        // 获得一个intent对象
        intent = new Intent();
        // 获得bundle对象
        bundle = new Bundle();
        // A true value for "delete" tells the caller to remove the record rather than update it.
        bundle.putBoolean("delete", true);
        // 把bundle数据存入intent
        intent.putExtras(bundle);
        // 返回修改页面结果
        setResult(RESULT_OK, intent);

        finish();    // activity结束功能(结束当前界面返回上一界面)
    }

    // 添加或者更新保险信息成功后调用此方法
    @Override
    public void showWarrantyForm(LoaddetailRespone mLoaddetailRespone) {
        // 获得一个intent对象
        intent = new Intent();
        // 获得一个bundle对象
        bundle = new Bundle();

        // The server reply supplies only ids; every other field of the returned record is taken
        // from the form.
        LoaddetailRespone.DataBean userIstuds = mLoaddetailRespone.getData();
        // 获得申请id
        if (userIstuds != null) {
            // The static ids on LoanDetailActivity are written only while they are empty, so the
            // first save of a new application records them. applyId on this screen is updated only
            // in that case.
            if (StringUtil.isEmpty(LoanDetailActivity.productId)) {
                LoanDetailActivity.productId = userIstuds.getApplyCusId();
            }
            if (StringUtil.isEmpty(LoanDetailActivity.loanId)) {
                LoanDetailActivity.loanId = userIstuds.getApplyId();
                applyId = userIstuds.getApplyId();
            }
        }

        // 获得保险id
        if (userIstuds != null) {
            // The first id in the reply becomes this record's id for later saves or deletes.
            warrantyId = userIstuds.getIds().get(0);
        }
        // The bean is rebuilt from the current form values, so the caller receives exactly what
        // was submitted.
        insuranceBean.setId(warrantyId);
        insuranceBean.setApplyId(applyId);
        insuranceBean.setInsurCompanyName(StringUtil.removeSeparators(warrantyNameEdit.getText().toString()));
        insuranceBean.setInsurType(String.valueOf(warrantyTypeView.getTag()));
        // The stored date is the same timestamp string that save sent, parsed to a long.
        insuranceBean.setInsurEffectDate(Long.parseLong(DataFormatUtils.parseDateToTimestamp(ViewUtils.getTrimmedText(effectDateView))));
        insuranceBean.setInsurPayWay(String.valueOf(payWayView.getTag()));
        insuranceBean.setPayPeriod(Integer.parseInt(ViewUtils.getTrimmedText(totalTimeEdit)));
        // Commas added by formatAmount on blur are stripped before parsing, for example
        // "12,000" becomes 12000.
        insuranceBean.setEachPayAmt(Double.parseDouble(ViewUtils.getTrimmedText(perCountEdit).replace(",", "")));
        insuranceBean.setTotalPayAmt(Double.parseDouble(ViewUtils.getTrimmedText(totalCountEdit).replace(",", "")));

        // A false value for "delete" together with the record tells the caller to add or replace
        // its entry.
        bundle.putSerializable("data", insuranceBean);
        bundle.putBoolean("delete", false);
        // 把bundle放入intent传回另一个activity
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);    // 返回上一界面

        finish();

    }

}
