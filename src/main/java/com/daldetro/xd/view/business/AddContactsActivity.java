/*
 * Edits one contact entry. The screen is filled from the launching intent, checked locally, sent
 * through BusinessPresenter, and closed with a result for the caller. onCreate runs initViews
 * before bindListeners and initData because both use the looked-up views. Contact type and
 * relationship are kept as codes in each TextView's tag while the text shows the label, and submit
 * and showContactsDetail read those tags. A save ends in showContactsDetail, which returns the
 * entry with "delete" false; a delete ends in clearContacts, which returns "delete" true.
 */
package com.daldetro.xd.view.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.request.business.ContactsInfo;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.wheelview.WheelPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加联系人
 */
public class AddContactsActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, IBusiness.IContactsInfoView {

    private ImageView backButton;                           //返回
    private TextView saveButton;                          //保存
    private NyCompatEditText contactsNameEdit;    //联系人姓名
    private TextView contactTypeView;                       //联系人类型
    private TextView relationView;                          //联系人关系
    private NyCompatEditText contactsNumberEdit;  //联系电话
    private WheelPopWindow wheelPopWindow;                  //滚轮
    private BusinessPresenter presenter;                    //presenter
    private Button deleteButton;                            //删除按钮
    /**
     * Set from the passed entry when editing, and replaced by the first id returned after a save;
     * for a new entry it stays null, so submit sends no id.
     */
    private String contactId;                               // 当前操作项的编号(仅修改状态具有)
    private String applyId;                                 // 机会点编号
    private String type;                                    // 产品编号
    /**
     * Other contacts of the same record, used only by the duplicate-phone check on save; it stays
     * null when no preData was passed, which skips that check.
     */
    private List<QueryLoanDetailInfo.DataBean.AccepCusRelationsBean> contactsList; // 联系人

    /**
     * Last view that gained focus; onClick clears its focus before handling the click.
     */
    private View focusedView;                  //保留获取焦点的view
    private StringBuilder tagBuilder = new StringBuilder(); //为TAG赋值的StringBuilder
    /**
     * Set false only when the phone field loses focus holding a non-empty number that fails
     * StringUtil.isMobileNumber; the next onClick then returns early once and sets it back to
     * true.
     */
    private boolean skipClick = true;                       //是否响应点击事件
    private String[] contactTypeNames;
    private String[] relationNames;
    /**
     * Replaced by the passed entry when editing; showContactsDetail overwrites its fields from the
     * form and returns it, so fields not set there keep the passed values.
     */
    private QueryLoanDetailInfo.DataBean.AccepCusRelationsBean contactsBean = new QueryLoanDetailInfo.DataBean.AccepCusRelationsBean();
    Intent resultIntent;
    Bundle resultBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts);
        initViews();
        bindListeners();
        initData();
        // presenter
        presenter = new BusinessPresenter(this);
        a(presenter);
    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing key counts as editing, which shows the delete button and prefills the form.
        boolean clickAdd = bundle.getBoolean("clickAdd", false);
        type = bundle.getString("type");
        applyId = bundle.getString("applyId");
        QueryLoanDetailInfo.DataBean info = (QueryLoanDetailInfo.DataBean) bundle.getSerializable("preData");
        // Without preData nothing is prefilled, even when editing, and contactsList stays null.
        if (info == null) {
            return;
        }
        contactsList = info.getAccepCusRelations();
        if (!clickAdd) {            //修改状态中获取到上个页面的值：姓名、类型、关系、号码
            deleteButton.setVisibility(View.VISIBLE);
            int index = bundle.getInt("index");      //从第几条进来的
            // Drops the edited entry from the list so its own current number is not reported as a
            // duplicate of itself; an index outside the list, such as -1, leaves the list
            // unchanged.
            if (index > -1 && index < contactsList.size()) {
                contactsList.remove(index);
            }
            contactsBean = (QueryLoanDetailInfo.DataBean.AccepCusRelationsBean) bundle.getSerializable("data");
            String id = contactsBean.getId();
            // An empty id leaves contactId null, so the save goes out without an id.
            if (!TextUtils.isEmpty(id)) {
                contactId = id;
            }
            contactsNameEdit.setText(contactsBean.getContactName());
            contactsNumberEdit.setText(contactsBean.getMobile());
            // Here and in the relationship switch below, a code not listed leaves the view without
            // text, so save asks for a choice before sending.
            switch (contactsBean.getContactType()) {
                case "00":
                    contactTypeView.setText("客户本人信息");
                    contactTypeView.setTag("00");
                    break;
                case "01":
                    contactTypeView.setText("家庭联系人");
                    contactTypeView.setTag("01");
                    break;
                case "02":
                    contactTypeView.setText("其他联系人");
                    contactTypeView.setTag("02");
                    break;
                case "03":
                    contactTypeView.setText("工作联系人");
                    contactTypeView.setTag("03");
                    break;
            }
            switch (contactsBean.getRelationship()) {
                case "01":
                    relationView.setText("夫妻");
                    relationView.setTag("01");
                    break;
                case "02":
                    relationView.setText("父母");
                    relationView.setTag("02");
                    break;
                case "03":
                    relationView.setText("子女");
                    relationView.setTag("03");
                    break;
                case "04":
                    relationView.setText("兄弟");
                    relationView.setTag("04");
                    break;
                case "05":
                    relationView.setText("姐妹");
                    relationView.setTag("05");
                    break;
                case "06":
                    relationView.setText("兄妹");
                    relationView.setTag("06");
                    break;
                case "07":
                    relationView.setText("姐弟");
                    relationView.setTag("07");
                    break;
                case "08":
                    relationView.setText("朋友");
                    relationView.setTag("08");
                    break;
                case "09":
                    relationView.setText("同事");
                    relationView.setTag("09");
                    break;
                case "10":
                    relationView.setText("房东");
                    relationView.setTag("10");
                    break;
                case "11":
                    relationView.setText("亲属");
                    relationView.setTag("11");
                    break;
                case "12":
                    relationView.setText("其他");
                    relationView.setTag("12");
                    break;
            }
        }
    }

    /*绑定监听对象*/
    private void bindListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        contactTypeView.setOnClickListener(this);
        relationView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        contactsNameEdit.setmOnFocusChangeListener(this);
        contactsNumberEdit.setmOnFocusChangeListener(this);
    }

    /*初始化view*/
    private void initViews() {
        backButton = c(R.id.ivBack);
        saveButton = c(R.id.save);
        contactsNameEdit = c(R.id.et_contactsName);
        contactTypeView = c(R.id.tv_choiceContType);
        relationView = c(R.id.tv_choiceRelation);
        contactsNumberEdit = c(R.id.et_contactsNumber);
        deleteButton = c(R.id.btn_delete);
    }

    /*初始化滚轮对象*/
    private void initWheelPopWindow() {
        // Built once, on the first click; the two name arrays are filled here too, so they are
        // null until then.
        if (wheelPopWindow == null) {
            wheelPopWindow = new WheelPopWindow(this, 1);
            wheelPopWindow.setOnSelectedResultInterface(new WheelPopWindow.OnSelectedResultInterface() {
                @Override
                public void onSelectedResult(int index) {
                    // tagBuilder is shared by both wheels and reused, so it is emptied first; the
                    // builder returned by appendCode replaces it.
                    tagBuilder.delete(0, tagBuilder.length());
                    // The type tells which view opened the wheel: setupWheelPopWindow is called
                    // with 1 for contact type and 2 for relationship.
                    switch (wheelPopWindow.getType()) {
                        case 1: //联系人类型
                            contactTypeView.setText(contactTypeNames[index]);
                            tagBuilder = StringUtil.appendCode(tagBuilder, index, 1, true);
                            contactTypeView.setTag(tagBuilder.toString());
                            break;
                        case 2:           //联系人关系
                            relationView.setText(relationNames[index]);
                            tagBuilder = StringUtil.appendCode(tagBuilder, index, 1, true);
                            relationView.setTag(tagBuilder.toString());
                            break;
                    }
                }
            });
            // 数据初始化
            contactTypeNames = new String[]{"家庭联系人", "其他联系人", "工作证明人"};
            relationNames = new String[]{"夫妻", "父母", "子女", "兄弟", "姐妹", "兄妹", "姐弟", "朋友", "同事", "房东", "亲属", "其他"};
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first goes through ClickLimitUtils with a 2000 ms limit, and the wheel and
        // its arrays are then made to exist before any case uses them.
        ClickLimitUtils.setViewClickLimit(v, 2000L);
        initWheelPopWindow();
        if (focusedView != null) {
            focusedView.clearFocus();
        }
        // Focus is moved and the keyboard hidden before the skipClick check, so even a click that
        // is then skipped still takes focus from the edit fields.
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
        if (!skipClick) {
            skipClick = true;
            return;
        }
        switch (v.getId()) {
            case R.id.btn_delete:
                presenter.deleteCusRelation(contactId);  //删除当前联系人
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.save:
                // Spaces inside the name are removed only for this emptiness check; submit sends
                // getTrimmedText of the field.
                String name = contactsNameEdit.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(name)) {
                    Toaster.a("请输入姓名");
                    return;
                }
                String contactType = ViewUtils.getTrimmedText(contactTypeView);//联系人类型
                if (TextUtils.isEmpty(contactType)) {
                    Toaster.a("请选择联系人类型");
                    return;
                }
                String relation = ViewUtils.getTrimmedText(relationView);//联系人关系
                if (TextUtils.isEmpty(relation)) {
                    Toaster.a("请选择联系人关系");
                    return;
                }
                String number = ViewUtils.getTrimmedText(contactsNumberEdit);
                // Only emptiness is checked here; the 11-digit format is checked when the field
                // loses focus.
                if (TextUtils.isEmpty(number)) {
                    Toaster.a("请输入11位电话号码");
                    return;
                }
                //验证手机号是否重复
                if (contactsList != null) {
                    // Each known number is stored as its own value, so put returns the earlier
                    // value when the typed number is already present. E.g. with own number A and
                    // contacts [B], typing B returns B, which differs from A, so the duplicate
                    // message is shown; typing A returns A and the same-as-own message is shown.
                    // In both cases the field is cleared and nothing is sent.
                    HashMap<String, String> phoneNumberMap = new HashMap<>();
                    String phoneNumber = DataContans.getPhoneNumber();
                    phoneNumberMap.put(phoneNumber, phoneNumber);
                    for (int i = 0; i < contactsList.size(); i++) {
                        String phone = contactsList.get(i).getMobile();
                        phoneNumberMap.put(phone, phone);
                    }
                    String pn = phoneNumberMap.put(ViewUtils.getTrimmedText(contactsNumberEdit), ViewUtils.getTrimmedText(contactsNumberEdit));
                    if (pn != null) {
                        if (DataContans.getPhoneNumber().equals(pn)) {
                            Toaster.a("手机号码与本人号码相同，请重新输入!");
                            contactsNumberEdit.setText("");
                        } else {
                            contactsNumberEdit.setText("");
                            Toaster.a("联系人手机号码重复，请重新输入!");
                        }
                        return;
                    }
                }
                submit();
                break;
            case R.id.tv_choiceContType:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "联系人类型", 1, contactTypeNames, contactTypeView);
                break;
            case R.id.tv_choiceRelation:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "联系人关系", 2, relationNames, relationView);
                break;
        }
    }

    private void submit() {
        // Sends one ContactsInfo wrapped in a list; applyId and id are set only when known, and
        // the type and relationship are the tag codes, not the shown labels.
        ContactsInfo contactsInfo = new ContactsInfo();
        if (applyId != null) contactsInfo.setApplyId(applyId);
        if (contactId != null) contactsInfo.setId(contactId);
        contactsInfo.setProductOptional(type);
        contactsInfo.setContactName(ViewUtils.getTrimmedText(contactsNameEdit));
        contactsInfo.setMobile(ViewUtils.getTrimmedText(contactsNumberEdit));
        contactsInfo.setContactType((String) contactTypeView.getTag());
        contactsInfo.setRelationship((String) relationView.getTag());
        ArrayList<ContactsInfo> infos = new ArrayList<>();
        infos.add(contactsInfo);
        presenter.saveCusRelationsInfo(infos);
    }

    @Override
    public void showContactsInfo(QueryLoanDetailInfo info) {

    }

    @Override
    public void showContactsDetail(LoaddetailRespone detailInfo) {
        // Runs after a save. The shared LoanDetailActivity productId and loanId are filled only
        // when still empty, and applyId follows the response only in the loanId case.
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
        if (data != null) {
            // The first returned id becomes this entry's id, so the caller gets the saved id back.
            contactId = data.getIds().get(0);
        }
        contactsBean.setApplyId(applyId);
        contactsBean.setId(contactId);
        // The returned bean uses the raw field text, not the trimmed text that submit sent.
        contactsBean.setContactName(contactsNameEdit.getText().toString());
        contactsBean.setContactType((String) contactTypeView.getTag());
        contactsBean.setRelationship((String) relationView.getTag());
        contactsBean.setMobile(contactsNumberEdit.getText().toString());
        bd.putSerializable("data", contactsBean);
        bd.putBoolean("delete", false);
        intent.putExtras(bd);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss on the phone field is checked. E.g. leaving it with 12345 clears it and
        // sets skipClick false, while leaving it empty sets true; gaining focus on any bound field
        // resets skipClick and records that field.
        int id = v.getId();
        if (!hasFocus) {
            switch (id) {
                case R.id.et_contactsNumber:
                    String number = contactsNumberEdit.getText().toString().trim().replace(" ", "");
                    if (TextUtils.isEmpty(number)) {
                        skipClick = true;
                        break;
                    }
                    if (!StringUtil.isMobileNumber(number)) {
                        Toaster.a("请输入11位电话号码");
                        contactsNumberEdit.setText("");
                        skipClick = false;
                        break;
                    }
                    skipClick = true;
                    break;
            }
        } else {
            skipClick = true;
            focusedView = v;
        }
    }

    @Override
    public void clearContacts() {
        // Runs after a delete; the result carries only the "delete" flag and no entry data.
        resultIntent = new Intent();
        resultBundle = new Bundle();
        resultBundle.putBoolean("delete", true);
        resultIntent.putExtras(resultBundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
