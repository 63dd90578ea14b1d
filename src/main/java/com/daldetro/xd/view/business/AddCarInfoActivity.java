/*
 * Edits one car record of a loan application, whether it is non-operating, its car type and its
 * purchase date, and returns the outcome with setResult. onCreate binds views, wires clicks, reads
 * extras (prefilling the form and showing delete when editing rather than adding), then creates
 * BusinessPresenter. Save checks the three fields and sends a one-item list to the presenter;
 * showCarDetail then builds the result from the form, while clearCarForm returns only a delete
 * flag. The two option fields keep their codes in view tags, which save and showCarDetail read
 * back.
 */
package com.daldetro.xd.view.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.toaster.Toaster;
import com.bigkoo.pickerview.TimePickerView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.request.business.CusCarsInfo;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.wheelview.WheelPopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddCarInfoActivity extends BaseActivity implements View.OnClickListener, IBusiness.IAssetCarInfoView {
    Intent resultIntent;
    Bundle resultBundle;
    private WheelPopWindow optionPopup;//资产情况 选项弹窗 类型选择
    private ImageView backView;   // 返回键
    private TextView saveView;
    private TextView carTypeView;//车产类型
    private TextView buyTimeView;//购置时间
    private TextView notBusinessView;//是否非营运
    private Button deleteButton;//删除按钮
    private TimePickerView timePicker;
    private String carId;
    private BusinessPresenter presenter;
    private String productOptional;
    private String applyId;
    /**
     * Shared by both option fields and emptied before each pick, so a code never carries over from
     * the previous selection.
     */
    private StringBuilder selectionCode = new StringBuilder();
    /**
     * Starts empty for a new record; when editing it is replaced by the bean from the extras, then
     * showCarDetail fills it from the form and returns it.
     */
    private QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean carInfo = new QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean();
    private String[] carTypeOptions;//车产类型选项
    private String[] notBusinessOptions;//是否非营运

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_car_info);
        bindViews();
        setListeners();
        initFromIntent();
        // Created after initFromIntent, so the form is prefilled before the presenter exists.
        presenter = new BusinessPresenter(this);
        a(presenter);
    }

    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        // Both pickers are built lazily on the first click of any view, before the switch needs
        // them.
        initOptionPicker();
        initTimePicker();
        switch (v.getId()) {
            case R.id.btn_delete://删除
                presenter.deleteCusCarInfo(carId);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.save://保存
                // Fields are checked in order non-operating, car type, purchase date; the first
                // empty one shows its toast and stops the save.
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(notBusinessView))) {
                    Toaster.a("请选择是否非运营");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(carTypeView))) {
                    Toaster.a("请选择车产类型");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(buyTimeView))) {
                    Toaster.a("请选择购买时间");
                    return;
                }
                submitCarInfo();
                break;
            case R.id.tv_choiceBuyTime://购买时间
                this.timePicker.d();
                break;
            case R.id.tv_choiceCarType:
                // Type 2 marks the car type field and type 1 the non-operating field, matching the
                // switch in initOptionPicker.
                ViewUtils.setupWheelPopWindow(optionPopup, "车产类型", 2, carTypeOptions, carTypeView);
                break;
            case R.id.tv_choiceNotBussi://是否非运营
                ViewUtils.setupWheelPopWindow(optionPopup, "是否非运营", 1, notBusinessOptions, notBusinessView);
                break;
            default:
                break;
        }
    }

    private void submitCarInfo() {
        CusCarsInfo car = new CusCarsInfo();
        // Id and applyId are set only when known, so a new record goes out without them.
        if (carId != null)
            car.setId(carId);
        if (applyId != null)
            car.setApplyId(applyId);
        car.setProductOptional(productOptional);
        // The displayed date text is converted back to a timestamp string for the request.
        car.setBuyDate(DataFormatUtils.parseDateToTimestamp(ViewUtils.getTrimmedText(buyTimeView)));
        // The tags hold the codes set by the option picker or by initFromIntent, not the displayed
        // labels.
        car.setCarType((String) carTypeView.getTag());
        car.setIsOperate((String) notBusinessView.getTag());
        ArrayList<CusCarsInfo> list = new ArrayList<>();
        list.add(car);
        presenter.saveCusCarsInfo(list);
    }

    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // A missing clickAdd counts as false, so the screen opens in edit mode and expects a
        // "data" bean.
        boolean clickAdd = bundle.getBoolean("clickAdd", false);
        productOptional = bundle.getString("type");
        applyId = bundle.getString("applyId");
        if (!clickAdd) {
            deleteButton.setVisibility(View.VISIBLE);
            carInfo = (QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean) bundle.getSerializable("data");
            carId = carInfo.getId();
            // Code "0" shows no and "1" shows yes; any other value leaves the field empty, so save
            // will ask for it.
            switch (carInfo.getIsOperate()) {
                case "0":
                    notBusinessView.setText("否");
                    notBusinessView.setTag("0");
                    break;
                case "1":
                    notBusinessView.setText("是");
                    notBusinessView.setTag("1");
                    break;
            }
            int checked = -1;
            // The code is first mapped to an index, then to label and tag; codes other than "00"
            // and "01" leave the field empty.
            switch (carInfo.getCarType()) {
                case "00":
                    checked = 0;
                    break;
                case "01":
                    checked = 1;
                    break;
            }
            switch (checked) {//根据返回值，设置对应状态
                case 0:
                    carTypeView.setText("按揭购车");
                    carTypeView.setTag("00");
                    break;
                case 1:
                    carTypeView.setText("无按揭购车");
                    carTypeView.setTag("01");
                    break;
            }
            long buyDate = carInfo.getBuyDate();
            // The stored purchase date is in milliseconds and shown with the same format the
            // picker writes.
            buyTimeView.setText(DataFormatUtils.formatDate(new Date(buyDate)));
        }
    }

    private void initTimePicker() {
        if (this.timePicker == null) {
            this.timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            this.timePicker.a(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
            this.timePicker.a(new Date());
            this.timePicker.a(false);
            this.timePicker.b(true);
            this.timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void a(Date date) {
                    // A date after the current moment is rejected and clears the field, so save
                    // then asks for a date again.
                    if (date.getTime() > System.currentTimeMillis()) {
                        Toaster.a("选择日期大于当天，请重新选择！");
                        buyTimeView.setText("");
                    } else {
                        buyTimeView.setText(DataFormatUtils.formatDate(date));
                    }

                }
            });
        }

    }

    private void initOptionPicker() {
        if (optionPopup == null) {
            // One popup serves both option fields; getType tells which field a pick belongs to.
            optionPopup = new WheelPopWindow(this, 1);
            optionPopup.setOnSelectedResultInterface(new WheelPopWindow.OnSelectedResultInterface() {
                @Override
                public void onSelectedResult(int index) {
                    // Cleared first so a later pick doesn't append to the previous code.
                    selectionCode.delete(0, selectionCode.length());
                    switch (optionPopup.getType()) {
                        case 1:
                            notBusinessView.setText(notBusinessOptions[index]);
                            selectionCode = StringUtil.appendCode(selectionCode, index, 0, false);
                            notBusinessView.setTag(selectionCode.toString());
                            break;
                        case 2:
                            carTypeView.setText(carTypeOptions[index]);
                            selectionCode = StringUtil.appendCode(selectionCode, index, 0, true);
                            carTypeView.setTag(selectionCode.toString());
                            break;
                    }
                }
            });
            // Option order matches the codes used in initFromIntent: index 0 is no and mortgage,
            // index 1 is yes and no mortgage. The arrays are set before any pick runs, since every
            // click builds this popup first.
            carTypeOptions = new String[]{"按揭购车", "无按揭购车"};
            notBusinessOptions = new String[]{"否", "是"};
        }

    }

    private void bindViews() {
        this.backView = (ImageView) this.c(R.id.ivBack);
        this.saveView = (TextView) this.c(R.id.save);
        carTypeView = (TextView) c(R.id.tv_choiceCarType);
        buyTimeView = (TextView) c(R.id.tv_choiceBuyTime);
        notBusinessView = (TextView) c(R.id.tv_choiceNotBussi);
        this.deleteButton = (Button) this.c(R.id.btn_delete);
    }

    private void setListeners() {
        this.backView.setOnClickListener(this);
        this.saveView.setOnClickListener(this);
        this.buyTimeView.setOnClickListener(this);
        this.notBusinessView.setOnClickListener(this);
        this.carTypeView.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
    }

    @Override
    public void clearCarForm() {
        // Returns delete set to true with no record data.
        resultIntent = new Intent();
        resultBundle = new Bundle();
        resultBundle.putBoolean("delete", true);
        resultIntent.putExtras(resultBundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showCarDetail(LoaddetailRespone respone) {
        LoaddetailRespone.DataBean dataBean = respone.getData();
        if (dataBean != null) {
            // The static LoanDetailActivity ids are filled only when still empty; applyId is
            // updated only together with loanId.
            if (StringUtil.isEmpty(LoanDetailActivity.productId)) {
                LoanDetailActivity.productId = dataBean.getApplyCusId();
            }
            if (StringUtil.isEmpty(LoanDetailActivity.loanId)) {
                LoanDetailActivity.loanId = dataBean.getApplyId();
                applyId = dataBean.getApplyId();
            }
        }
        if (dataBean != null) {
            // The record id is taken from the first id in the response.
            carId = dataBean.getIds().get(0);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete", false);
        // The returned bean is built from the form and these ids, with delete set to false.
        carInfo.setId(carId);
        carInfo.setApplyId(applyId);
        // The form's date text is converted back to a timestamp string and parsed to a long.
        carInfo.setBuyDate(Long.parseLong(DataFormatUtils.parseDateToTimestamp(ViewUtils.getTrimmedText(buyTimeView))));
        carInfo.setIsOperate((String) notBusinessView.getTag());
        carInfo.setCarType((String) carTypeView.getTag());
        bundle.putSerializable("data", carInfo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
