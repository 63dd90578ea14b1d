/*
 * Adds or edits one property entry. initData fills the form from the launching intent, onClick
 * checks it and submits it through BusinessPresenter, and the presenter callbacks close the screen
 * with a result. The property type travels as a code in houseTypeView's tag while the view shows
 * its label. The purchase date travels as formatted text in buyTimeView and is turned into a
 * timestamp both when sending and when building the result. showEstateDetail ends a save with
 * "delete" false and the saved entry, and clearEstateForm ends a delete with "delete" true.
 */
package com.daldetro.xd.view.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.toaster.Toaster;
import com.bigkoo.pickerview.TimePickerView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.request.business.CusEstatesInfo;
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

/**
 * 添加房产信息
 */
public class AddHouseInfoActivity extends BaseActivity implements View.OnClickListener, IBusiness.IAssetEstateInfoView {

    private ImageView backButton;       // 返回
    private TextView saveButton;      // 保存数据
    private TextView houseTypeView;     // 房产性质显示
    private TextView buyTimeView;       // 购房时间显示
    private Button deleteButton;        // 删除

    private String type;                // 产品编号
    private String applyId;             // 机会点编号
    private WheelPopWindow houseTypePopWindow; // 房产类型
    private TimePickerView timePicker;  // 时间选择对象
    private String[] houseTypeNames;       // 商业/公积金按揭购房
    private BusinessPresenter presenter;

    /**
     * Taken from the passed entry when editing and from the first returned id after a save; it is
     * null for a new entry, so submit then sends no id.
     */
    private String estateId;          //修改时传过来的房子的id，用于判断是增加或者修改
    private StringBuilder tagBuilder = new StringBuilder();
    Intent resultIntent;
    Bundle resultBundle;
    /**
     * Replaced by the passed entry when editing; showEstateDetail overwrites its id, applyId, type
     * and date and returns it.
     */
    private QueryLoanDetailInfo.DataBean.AccepCusEstatesBean estateBean = new QueryLoanDetailInfo.DataBean.AccepCusEstatesBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house_info);
        initViews();
        bindListeners();
        initData();
        // presenter
        presenter = new BusinessPresenter(this);
        a(presenter);
    }

    //从上一个页面得到的值
    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        boolean clickAdd = bundle.getBoolean("clickAdd", false);  //是修改资产信息还是新增资产信息
        type = bundle.getString("type");                          //产品类型
        applyId = bundle.getString("applyId");                    //机会点id
        // A missing clickAdd counts as editing, which shows the delete button and prefills from
        // "data".
        if (!clickAdd) {                                                //修改房产信息
            deleteButton.setVisibility(View.VISIBLE);
            estateBean = (QueryLoanDetailInfo.DataBean.AccepCusEstatesBean) bundle.getSerializable("data");  //获取当前房产所有信息
            estateId = estateBean.getId();
            String estateType = estateBean.getEstateType();        //房产性质
            int hType = -1;
            // Codes 02 to 05 map to indexes 0 to 3. E.g. "04" gives 2, which shows 无按揭购房 with tag
            // "04". Any other code shows 其他购房 and keeps the original code as the tag, so saving
            // without a new choice sends that code back unchanged.
            switch (estateType) {
                case "02":
                    hType = 0;
                    break;
                case "03":
                    hType = 1;
                    break;
                case "04":
                    hType = 2;
                    break;
                case "05":
                    hType = 3;
                    break;
            }
            switch (hType) {
                case 0:
                    houseTypeView.setText("商业按揭购房");
                    houseTypeView.setTag("02");
                    break;
                case 1:
                    houseTypeView.setText("公积金按揭购房");
                    houseTypeView.setTag("03");
                    break;
                case 2:
                    houseTypeView.setText("无按揭购房");
                    houseTypeView.setTag("04");
                    break;
                case 3:
                    houseTypeView.setText("自建房");
                    houseTypeView.setTag("05");
                    break;
                default:
                    houseTypeView.setText("其他购房");
                    houseTypeView.setTag(estateType);
                    break;
            }
            // buyDate is in milliseconds; save converts the shown text back with parseDateToTimestamp, so
            // the displayed format must convert back to a date.
            long buyDate = estateBean.getBuyDate();                //购房时间回显
            buyTimeView.setText(DataFormatUtils.formatDate(new Date(buyDate)));//日期格式化（毫秒值转日期）
        }
    }

    /*绑定监听对象*/
    private void bindListeners() {
        backButton.setOnClickListener(this);//返回
        saveButton.setOnClickListener(this);//保存数据
        buyTimeView.setOnClickListener(this);//选择购房时间
        houseTypeView.setOnClickListener(this);//选择房产性质
        deleteButton.setOnClickListener(this);
    }

    /*初始化view*/
    private void initViews() {
        backButton = c(R.id.ivBack);//返回
        saveButton = c(R.id.save);//保存数据
        houseTypeView = c(R.id.tv_choiceHouseType);//房产性质
        buyTimeView = c(R.id.tv_choiceBuyTime);//购房时间
        deleteButton = c(R.id.btn_delete);        //删除
    }

    /*时间选择器*/
    private void initTimePicker() {
        // Built once, on the first click, and reused by later clicks.
        if (timePicker == null) {
            timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar c = Calendar.getInstance();
            timePicker.a(c.get(Calendar.YEAR) - 100, c.get(Calendar.YEAR));//选择器显示范围
            timePicker.a(new Date());
            timePicker.a(false);
            timePicker.b(true);
            timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void a(Date date) {
                    // A date after the current moment is rejected: the text is cleared and greyed,
                    // so a save then stops at the empty-date check.
                    if (date.getTime() > System.currentTimeMillis()) {
                        Toaster.a("选择日期大于当天，请重新选择！");
                        buyTimeView.setTextColor(Color.parseColor("#999999"));
                        buyTimeView.setText("");
                    } else {
                        buyTimeView.setText(DataFormatUtils.formatDate(date));
                    }
                }
            });
        }
    }

    /*房产性质*/
    private void initHouseTypePicker() {
        if (houseTypePopWindow == null) {
            houseTypePopWindow = new WheelPopWindow(this, 1);
            houseTypePopWindow.setOnSelectedResultInterface(new WheelPopWindow.OnSelectedResultInterface() {
                @Override
                public void onSelectedResult(int index) {
                    // tagBuilder is reused, so it is emptied first; the code for the chosen index
                    // comes from StringUtil.appendCode, and its returned builder replaces the
                    // field.
                    tagBuilder.delete(0, tagBuilder.length());
                    houseTypeView.setText(houseTypeNames[index]);
                    tagBuilder = StringUtil.appendCode(tagBuilder, index, 2, true);
                    houseTypeView.setTag(tagBuilder.toString());
                }
            });
            // 滚轮数据初始化
            houseTypeNames = new String[]{"商业按揭购房", "公积金按揭购房", "无按揭购房", "自建房"};
            houseTypePopWindow.setTitle("房产性质");
            houseTypePopWindow.setData(houseTypeNames);
        }
    }

    @Override
    public void onClick(View v) {
        // Both pickers are created before the switch, so the date and type cases can show them
        // even on the first click.
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        initHouseTypePicker();      // 房产性质滚轮初始化
        initTimePicker();           // 时间选择滚轮初始化
        switch (v.getId()) {
            case R.id.btn_delete:
                presenter.deleteCusEstate(estateId);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.save:
                String houseType = ViewUtils.getTrimmedText(houseTypeView);//房产性质
                if (TextUtils.isEmpty(houseType)) {
                    Toaster.a("请选择房产性质");
                    return;
                }
                String rentTime = ViewUtils.getTrimmedText(buyTimeView);//购房时间
                // Only emptiness is checked here; a future date never stays in this text because
                // the picker listener clears it.
                if (TextUtils.isEmpty(rentTime)) {
                    Toaster.a("请选择时间");
                    return;
                }
                submit();
                break;
            case R.id.tv_choiceBuyTime: // 购房时间
                timePicker.d();
                break;
            case R.id.tv_choiceHouseType:
                houseTypePopWindow.show(houseTypeView);
                break;
        }
    }

    private void submit() {
        // Sends one CusEstatesInfo in a list. The type is the tag code, and the date text is
        // converted by parseDateToTimestamp, so the text must be in the form formatDate writes.
        CusEstatesInfo estatesInfo = new CusEstatesInfo();  //当前页要上传的内容
        if (estateId != null) estatesInfo.setId(estateId);        //修改需要传递ID
        if (applyId != null) estatesInfo.setApplyId(applyId);
        estatesInfo.setProductOptional(type);
        estatesInfo.setEstateType((String) houseTypeView.getTag());         // 房产类型
        estatesInfo.setBuyDate(DataFormatUtils.parseDateToTimestamp(ViewUtils.getTrimmedText(buyTimeView)));//购房时间
        ArrayList<CusEstatesInfo> infos = new ArrayList<>(); //上传到接口需要是一个list的对象
        infos.add(estatesInfo);
        presenter.saveCusEstatesInfo(infos);//保存房产信息
    }

    @Override
    public void showEstateDetail(LoaddetailRespone detailInfo) {
        // Runs after a save. The shared LoanDetailActivity ids are filled only when empty, and
        // applyId follows the response only when loanId was empty.
        LoaddetailRespone.DataBean data = detailInfo.getData();
        if (data != null) {
            if (StringUtil.isEmpty(LoanDetailActivity.productId))
                LoanDetailActivity.productId = data.getApplyCusId();
            if (StringUtil.isEmpty(LoanDetailActivity.loanId)) {
                LoanDetailActivity.loanId = data.getApplyId();
                applyId = data.getApplyId();
            }
        }
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putBoolean("delete", false);
        if (data != null) estateId = data.getIds().get(0);
        estateBean.setId(estateId);
        estateBean.setApplyId(applyId);
        estateBean.setEstateType((String) houseTypeView.getTag());
        // The date text is converted again and parsed to a long, because the returned bean stores
        // the date as a number.
        estateBean.setBuyDate(Long.parseLong(DataFormatUtils.parseDateToTimestamp(ViewUtils.getTrimmedText(buyTimeView))));
        bd.putSerializable("data", estateBean);
        bd.putBoolean("delete", false);
        intent.putExtras(bd);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void clearEstateForm() {
        // Runs after a delete; the result carries only the "delete" flag and no entry data.
        resultIntent = new Intent();
        resultBundle = new Bundle();
        resultBundle.putBoolean("delete", true);
        resultIntent.putExtras(resultBundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
