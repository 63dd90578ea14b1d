/*
 * Runs the personal-information step of a loan application as a form: education, marital status,
 * children, number of dependents, housing type, residence start date, registered address, whether
 * the current address matches it, current address and private-owner status. Each picker-driven
 * view shows a label as its text and holds a code in its tag. Addresses come back from
 * AddAdressActivity and are kept in the home* and live* fields. When the view state is restored,
 * the fragment asks the presenter for saved data, and showPersonalInfo prefills the form from such
 * a result. Save validates every required field, builds a PersonalInfo from the tags and address
 * fields, and hands it to the presenter; showPersonalDetail then records ids on
 * LoanDetailActivity's static fields and tells the host activity.
 */
package com.daldetro.xd.view.fragments.loandetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.bigkoo.pickerview.TimePickerView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.request.business.PersonalInfo;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.business.AddAdressActivity;
import com.daldetro.xd.view.business.LoanDetailActivity;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.wheelview.WheelPopWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 借款申请个人信息界面
 */

public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, IBusiness.IPersonalInfoView {
    private TextView saveView;
    /**
     * For the six picker views, the text is the label the user sees and the tag is the code that
     * submitInfo sends, so both must be set together.
     */
    private TextView educationView;
    private TextView marryStateView;
    private TextView haveChildView;
    /**
     * The dependents count is optional at save time; onFocusChange checks it against the range 0
     * to 15 when the field loses focus.
     */
    private NyCompatEditText keepNumEdit;
    private TextView houseTypeView;
    private TextView liveTimeView;
    private TextView bornAddressView;
    private TextView sameAddressView;
    private TextView nowAddressView;
    private TextView proprietorView;
    /**
     * All six option arrays stay null until initWheelPicker first runs. The selected index into an
     * array is what becomes the stored code.
     */
    private String[] educationOptions;
    private String[] marryStateOptions;
    private String[] houseTypeOptions;
    private String[] haveChildOptions;
    private String[] sameAddressOptions;
    private String[] proprietorOptions;
    // wheel picker
    private StringBuilder selectionBuilder = new StringBuilder();
    /**
     * One picker window is shared by every choice field; its type number tells the selection
     * callback which view to update.
     */
    private WheelPopWindow wheelPopWindow;
    private TimePickerView timePicker;
    /**
     * Set only by onFocusChange, and only keepNumEdit registers that listener, so this is either
     * null or the dependents field.
     */
    private View focusedView;
    /**
     * The home* fields hold the registered address parts and the live* fields hold the current
     * address parts. They are filled by onActivityResult, by showPersonalInfo, or (live only) by
     * copying home when "same address" is answered yes.
     */
    private String homeProvinceCode, liveProvinceCode;
    private String homeProvinceName, liveProvinceName;
    private String homeCityCode, liveCityCode;
    private String homeCityName, liveCityName;
    private String homeCountyCode, liveCountyCode;
    private String homeCountyName, liveCountyName;
    private String homeAddress, liveAddress;
    /**
     * Set by the proprietor picker or by prefill, and passed to the host in showPersonalDetail.
     */
    private boolean isPrivateOwner;

    private BusinessPresenter presenter;
    // is can submit?
    private boolean inputValid = true;
    /**
     * Present only when the host context implements the listener; it is cleared again in onDetach.
     */
    private ILoanApply.OnFragmentSaveListener saveListener;

    @Override
    @SuppressLint("MissingSuperCall")
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_info, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText("个人信息");
        // Views must be looked up before initListeners, because it dereferences every view field.
        initViews(view);
        initListeners();
        // The presenter is created after the views exist, so any callback it makes can reach the
        // form.
        presenter = new BusinessPresenter(this);
        a(presenter);
    }

    private void initListeners() {
        saveView.setOnClickListener(this);
        educationView.setOnClickListener(this);
        marryStateView.setOnClickListener(this);
        haveChildView.setOnClickListener(this);
        houseTypeView.setOnClickListener(this);
        liveTimeView.setOnClickListener(this);
        bornAddressView.setOnClickListener(this);
        sameAddressView.setOnClickListener(this);
        nowAddressView.setOnClickListener(this);
        proprietorView.setOnClickListener(this);
        // keepNumEdit is the only view with a focus listener, and it is attached through the
        // widget's own setter rather than setOnFocusChangeListener.
        keepNumEdit.setmOnFocusChangeListener(this);
    }

    private void initViews(View view) {
        saveView = (TextView) view.findViewById(R.id.save);
        educationView = (TextView) view.findViewById(R.id.tv_choiceEducation);
        marryStateView = (TextView) view.findViewById(R.id.tv_choiceMarryState);
        haveChildView = (TextView) view.findViewById(R.id.tv_choiceHaveChild);
        keepNumEdit = (NyCompatEditText) view.findViewById(R.id.affordCount);
        houseTypeView = (TextView) view.findViewById(R.id.tv_choiceHouseType);
        liveTimeView = (TextView) view.findViewById(R.id.tv_choiceLiveTime);
        bornAddressView = (TextView) view.findViewById(R.id.tv_bornAddress);
        sameAddressView = (TextView) view.findViewById(R.id.tv_choiceSameAddress);
        nowAddressView = (TextView) view.findViewById(R.id.tv_choiceNowAddress);
        proprietorView = (TextView) view.findViewById(R.id.tv_choicePropri);
    }


    // 点击保存时此方法会在点击事件之前执行，因此需控制点击事件的执行(取消掉不合法的数据输入，不响应事件)
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus starts from invalid, so a parse path that does not finish leaves the next
        // click blocked. Spaces are stripped first, so "1 2" is read as 12.
        if (!hasFocus) {
            inputValid = false;
            String keepNumString = keepNumEdit.getText().toString().trim().replace(" ", "");
            // An empty field is accepted because save never requires a dependents count.
            if (TextUtils.isEmpty(keepNumString)) {
                inputValid = true;
                return;
            }
            int keepNum = Integer.parseInt(keepNumString);
            // Example: 20 fails the check, so the user gets a toast, the field is cleared and
            // inputValid stays false, which makes the next onClick return early.
            if (keepNum <= 15 && keepNum >= 0) {
                inputValid = true;
            } else {
                Toaster.a("请输入0~15之间的数值");
                keepNumEdit.setText("");
                inputValid = false;
            }
        } else {
            // The focused view is remembered so onClick can clear its focus, which forces the
            // check above to run before the click is handled.
            focusedView = view;
            inputValid = true;
        }
    }

    @Override
    public void onClick(View view) {
        // The picker and its option arrays must exist before any switch case passes them to
        // setupWheelPopWindow.
        initWheelPicker();
        // Clearing focus calls onFocusChange synchronously, so inputValid already reflects the
        // dependents value when it is checked below.
        if (focusedView != null) focusedView.clearFocus();
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) b.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Called with the save view and 2000 ms on every click, whichever view was tapped.
        ClickLimitUtils.setViewClickLimit(saveView, 2000L);
        // A rejected dependents value swallows exactly one click. The flag is reset, so tapping
        // again proceeds. Example: type 20, tap education, and only the toast appears; the second
        // tap opens the picker.
        if (!inputValid) {
            inputValid = true;
            return;
        }
        // The intent and bundle are built on every click but are used only by the two address
        // cases.
        Intent intent = new Intent(b, AddAdressActivity.class);
        Bundle bundle = new Bundle();
        // Wheel type numbers 1 to 6 passed to setupWheelPopWindow are read back through getType in
        // onSelectedResult, and each must match its case there.
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_choiceEducation:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "最高学历", 1, educationOptions, educationView);
                break;
            case R.id.tv_choiceMarryState:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "婚姻状况", 2, marryStateOptions, marryStateView);
                break;
            case R.id.tv_choiceHaveChild:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "有无子女", 3, haveChildOptions, haveChildView);
                break;
            case R.id.tv_choiceHouseType:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "住宅类型", 4, houseTypeOptions, houseTypeView);
                break;
            case R.id.tv_choiceLiveTime:
                // The date picker is created once and then shown with d() each time.
                initTimePicker();
                timePicker.d();
                break;
            case R.id.tv_bornAddress:
                // Type 1 plus the current registered-address parts are sent so the address screen
                // can open with them; the answer returns to onActivityResult under request code 0.
                bundle.putInt("type", 1);
                bundle.putString("pName", homeProvinceName);
                bundle.putString("cName", homeCityName);
                bundle.putString("dName", homeCountyName);
                bundle.putString("dAddress", homeAddress);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_choiceSameAddress:
                // The registered address must exist first, because answering yes copies the home
                // fields into the live fields.
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(bornAddressView))) {
                    Toaster.a("请先选择户口所在地");
                } else {
                    ViewUtils.setupWheelPopWindow(wheelPopWindow, "是否与户口地一致", 5, sameAddressOptions, sameAddressView);
                }
                break;
            case R.id.tv_choiceNowAddress:
                // Type 2 with the current-address parts; the answer returns under request code 1.
                bundle.putInt("type", 2);
                bundle.putString("pName", liveProvinceName);
                bundle.putString("cName", liveCityName);
                bundle.putString("dName", liveCountyName);
                bundle.putString("dAddress", liveAddress);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_choicePropri:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "是否是私营业主", 6, proprietorOptions, proprietorView);
                break;
            case R.id.save:
                // The checks run in screen order and stop at the first empty field with a toast.
                // Only the text is checked, so the tags are assumed to be set whenever the text
                // is.
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(educationView))) {
                    Toaster.a("请选择最高学历");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(marryStateView))) {
                    Toaster.a("请选择婚姻状况");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(haveChildView))) {
                    Toaster.a("请选择有无子女");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(houseTypeView))) {
                    Toaster.a("请选择住宅类型");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(liveTimeView))) {
                    Toaster.a("请选择起始居住时间");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(bornAddressView))) {
                    Toaster.a("请输入户口所在地");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(sameAddressView))) {
                    Toaster.a("请选择是否与户口地一致");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(nowAddressView))) {
                    Toaster.a("请输入现居住地址");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(proprietorView))) {
                    Toaster.a("请选择是否是私营业主");
                    return;
                }
                submitInfo();
                break;
        }
    }

    /**
     * Codes are read from the view tags, never from the labels. The two ids come from
     * LoanDetailActivity's static fields and are set only when non-null, so a first save goes out
     * without them.
     */
    private void submitInfo() {
        PersonalInfo info = new PersonalInfo();
        if (LoanDetailActivity.loanId != null) info.setApplyId(LoanDetailActivity.loanId);
        if (LoanDetailActivity.productId != null) info.setId(LoanDetailActivity.productId);
        info.setDiplomaFlag((String) educationView.getTag());
        info.setMarrFlag((String) marryStateView.getTag());
        info.setChildFlag((String) haveChildView.getTag());
        info.setKeepNum(ViewUtils.getTrimmedText(keepNumEdit));
        info.setResidentialType((String) houseTypeView.getTag());
        // The displayed date text is turned back into a timestamp; this relies on the same format
        // that formatDate produces in the picker and in prefill.
        info.setLiveBeginDate(DataFormatUtils.parseDateToTimestamp(ViewUtils.getTrimmedText(liveTimeView)));
        info.setPrivateOwnerFlag((String) proprietorView.getTag());
        info.setHomeProvince(homeProvinceCode);
        info.setHomeProvinceName(homeProvinceName);
        info.setHomeCity(homeCityCode);
        info.setHomeCityName(homeCityName);
        info.setHomeCounty(homeCountyCode);
        info.setHomeCountyName(homeCountyName);
        info.setHomeAddress(homeAddress);
        // The detail field gets the full displayed text, such as province+city+county+detail,
        // while homeAddress holds only the detail part returned by the address screen.
        info.setHomeDetailAddr(ViewUtils.getTrimmedText(bornAddressView));
        info.setHomeAddressSame((String) sameAddressView.getTag());
        info.setProductOptional(LoanDetailActivity.loanType);
        info.setLiveProvince(liveProvinceCode);
        info.setLiveProvinceName(liveProvinceName);
        info.setLiveCity(liveCityCode);
        info.setLiveCityName(liveCityName);
        info.setLiveCounty(liveCountyCode);
        info.setLiveCountyName(liveCountyName);
        info.setLiveAddress(liveAddress);
        info.setLiveAddr(ViewUtils.getTrimmedText(nowAddressView));
        presenter.saveCustInfo(info);
    }

    @Override
    public void showPersonalInfo(QueryLoanDetailInfo info) {
        // Only the first element of the returned list is used; a null or empty list leaves the
        // form as it is.
        List<QueryLoanDetailInfo.DataBean> data = info.getData();
        if (data == null) return;
        if (data.size() > 0) {
            QueryLoanDetailInfo.DataBean customData = data.get(0);
            if (customData == null) return;

            QueryLoanDetailInfo.DataBean.AccepCusBasicInfoBean personalInfo = customData.getAccepCusBasicInfo();
            if (personalInfo == null) return;

            String applyId = personalInfo.getApplyId();
            // Non-empty ids are written back to the shared static fields so that a later
            // submitInfo and showPersonalDetail reuse them.
            if (!TextUtils.isEmpty(applyId)) LoanDetailActivity.loanId = applyId;

            String id = personalInfo.getId();
            if (!TextUtils.isEmpty(id)) LoanDetailActivity.productId = id;

            String diplomaFlagTxt = personalInfo.getDiplomaFlagTxt();
            String diplomaFlag = personalInfo.getDiplomaFlag();
            // If the education label or code is missing, the method returns here and none of the
            // later fields are prefilled.
            if (TextUtils.isEmpty(diplomaFlagTxt) || TextUtils.isEmpty(diplomaFlag)) return;
            educationView.setText(diplomaFlagTxt);
            educationView.setTag(diplomaFlag);

            String marrFlagTxt = personalInfo.getMarrFlagTxt();
            String marrFlag = personalInfo.getMarrFlag();
            if (!TextUtils.isEmpty(marrFlagTxt) && !TextUtils.isEmpty(marrFlag)) {
                marryStateView.setText(marrFlagTxt);
                marryStateView.setTag(marrFlag);
            }

            String childFlagTxt = personalInfo.getChildFlagTxt();
            String childFlag = personalInfo.getChildFlag();
            if (!TextUtils.isEmpty(childFlagTxt) && !TextUtils.isEmpty(childFlag)) {
                haveChildView.setText(childFlagTxt);
                haveChildView.setTag(childFlag);
            }

            int keepNum = personalInfo.getKeepNum();
            // A stored count of 0 leaves the field empty, so zero is shown the same way as unset.
            if (keepNum > 0) keepNumEdit.setText(String.valueOf(keepNum));

            String residentialTypeTxt = personalInfo.getResidentialTypeTxt();
            String residentialType = personalInfo.getResidentialType();
            if (!TextUtils.isEmpty(residentialTypeTxt) && !TextUtils.isEmpty(residentialType)) {
                houseTypeView.setText(residentialTypeTxt);
                houseTypeView.setTag(residentialType);
            }

            long liveBeginDate = personalInfo.getLiveBeginDate();
            // A timestamp of 0 or less is treated as no date.
            if (liveBeginDate > 0) liveTimeView.setText(DataFormatUtils.formatDate(new Date(liveBeginDate)));

            // The address fields are assigned even when some parts are empty. The view text is
            // shown only when province, city, detail and full text are all present; the county is
            // not required.
            liveProvinceName = personalInfo.getLiveProvinceName();
            liveProvinceCode = personalInfo.getLiveProvince();
            liveCityName = personalInfo.getLiveCityName();
            liveCityCode = personalInfo.getLiveCity();
            liveCountyName = personalInfo.getLiveCountyName();
            liveCountyCode = personalInfo.getLiveCounty();
            liveAddress = personalInfo.getLiveAddress();
            String liveAddr = personalInfo.getLiveAddr();
            if (!TextUtils.isEmpty(liveProvinceName) && !TextUtils.isEmpty(liveProvinceCode) &&
                    !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveCityCode) &&
                    !TextUtils.isEmpty(liveAddress) && !TextUtils.isEmpty(liveAddr))
                nowAddressView.setText(liveAddr);

            homeProvinceName = personalInfo.getHomeProvinceName();
            homeProvinceCode = personalInfo.getHomeProvince();
            homeCityName = personalInfo.getHomeCityName();
            homeCityCode = personalInfo.getHomeCity();
            homeCountyName = personalInfo.getHomeCountyName();
            homeCountyCode = personalInfo.getHomeCounty();
            homeAddress = personalInfo.getHomeAddress();
            String homeDetailAddr = personalInfo.getHomeDetailAddr();
            String homeAddressSame = personalInfo.getHomeAddressSame();
            String homeAddressSameTxt = personalInfo.getHomeAddressSameTxt();
            if (!TextUtils.isEmpty(homeProvinceName) && !TextUtils.isEmpty(homeProvinceCode) &&
                    !TextUtils.isEmpty(homeCityName) && !TextUtils.isEmpty(homeCityCode) &&
                    !TextUtils.isEmpty(homeAddress) && !TextUtils.isEmpty(homeDetailAddr))
                bornAddressView.setText(homeDetailAddr);
            // The same-address answer is prefilled on its own, independently of whether the
            // registered address text was shown.
            if (!TextUtils.isEmpty(homeAddressSame) && !TextUtils.isEmpty(homeAddressSameTxt)) {
                sameAddressView.setText(homeAddressSameTxt);
                sameAddressView.setTag(homeAddressSame);
            }

            String privateOwnerFlagTxt = personalInfo.getPrivateOwnerFlagTxt();
            String privateOwnerFlag = personalInfo.getPrivateOwnerFlag();
            if (!TextUtils.isEmpty(privateOwnerFlagTxt) && !TextUtils.isEmpty(privateOwnerFlag)) {
                proprietorView.setText(privateOwnerFlagTxt);
                proprietorView.setTag(privateOwnerFlag);
                // Derived from the label: "是" is the same text as index 1 in proprietorOptions,
                // which is what the picker treats as true.
                isPrivateOwner = "是".equals(privateOwnerFlagTxt);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1 match the registered and current address launches in onClick. Any
        // other result code, such as a cancel, leaves the previous values unchanged.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle resultData = data.getExtras();
                    homeProvinceName = resultData.getString("pName");
                    homeProvinceCode = resultData.getString("pCode");
                    homeCityName = resultData.getString("cName");
                    homeCityCode = resultData.getString("cCode");
                    homeCountyName = resultData.getString("dName");
                    homeCountyCode = resultData.getString("dCode");
                    homeAddress = resultData.getString("dAddress");
                    // The display text joins the parts without separators, for example province,
                    // city, county and detail written as one string.
                    bornAddressView.setText(homeProvinceName + homeCityName + homeCountyName + homeAddress);
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle resultData = data.getExtras();
                    liveProvinceName = resultData.getString("pName");
                    liveProvinceCode = resultData.getString("pCode");
                    liveCityName = resultData.getString("cName");
                    liveCityCode = resultData.getString("cCode");
                    liveCountyName = resultData.getString("dName");
                    liveCountyCode = resultData.getString("dCode");
                    liveAddress = resultData.getString("dAddress");
                    nowAddressView.setText(liveProvinceName + liveCityName + liveCountyName + liveAddress);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only once; later calls reuse the same window, listener and arrays.
     */
    private void initWheelPicker() {
        if (wheelPopWindow == null) {
            wheelPopWindow = new WheelPopWindow(b, 1);
            wheelPopWindow.setOnSelectedResultInterface(new WheelPopWindow.OnSelectedResultInterface() {
                @Override
                public void onSelectedResult(int selectedIndex) {
                    // The builder is shared across selections, so it is emptied first.
                    // appendCode returns the builder whose text becomes the tag code.
                    selectionBuilder.delete(0, selectionBuilder.length());
                    switch (wheelPopWindow.getType()) {
                        case 1:
                            educationView.setText(educationOptions[selectedIndex]);
                            // Education, marital status and housing type call appendCode with 1
                            // and true, while the children, same-address and proprietor answers
                            // pass 0 and false, so the codes for these two groups are derived
                            // differently from the index.
                            selectionBuilder = StringUtil.appendCode(selectionBuilder, selectedIndex, 1, true);
                            educationView.setTag(selectionBuilder.toString());
                            break;
                        case 2:
                            marryStateView.setText(marryStateOptions[selectedIndex]);
                            selectionBuilder = StringUtil.appendCode(selectionBuilder, selectedIndex, 1, true);
                            marryStateView.setTag(selectionBuilder.toString());
                            break;
                        case 3:
                            haveChildView.setText(haveChildOptions[selectedIndex]);
                            selectionBuilder = StringUtil.appendCode(selectionBuilder, selectedIndex, 0, false);
                            haveChildView.setTag(selectionBuilder.toString());
                            break;
                        case 4:
                            houseTypeView.setText(houseTypeOptions[selectedIndex]);
                            selectionBuilder = StringUtil.appendCode(selectionBuilder, selectedIndex, 1, true);
                            houseTypeView.setTag(selectionBuilder.toString());
                            break;
                        case 5:
                            sameAddressView.setText(sameAddressOptions[selectedIndex]);
                            // Index 1 is "是" in sameAddressOptions: every current-address part is
                            // copied from the registered address, and so is the displayed text.
                            if (selectedIndex == 1) {
                                liveProvinceCode = homeProvinceCode;
                                liveProvinceName = homeProvinceName;
                                liveCityCode = homeCityCode;
                                liveAddress = homeAddress;
                                liveCityName = homeCityName;
                                liveCountyName = homeCountyName;
                                liveCountyCode = homeCountyCode;
                                nowAddressView.setText(bornAddressView.getText());
                            } else {
                                // For "否" only the displayed current address is cleared; the live
                                // fields keep their old values until a new address is picked, but
                                // save is blocked while the text is empty.
                                nowAddressView.setText("");
                            }
                            selectionBuilder = StringUtil.appendCode(selectionBuilder, selectedIndex, 0, false);
                            sameAddressView.setTag(selectionBuilder.toString());
                            break;
                        case 6:
                            proprietorView.setText(proprietorOptions[selectedIndex]);
                            // Index 1 is "是" in proprietorOptions.
                            if (selectedIndex == 1) isPrivateOwner = true;
                            else isPrivateOwner = false;
                            selectionBuilder = StringUtil.appendCode(selectionBuilder, selectedIndex, 0, false);
                            proprietorView.setTag(selectionBuilder.toString());
                            break;
                        default:
                            break;
                    }
                }
            });

            // The order of each array decides the index, and so the code stored in the tag;
            // reordering entries changes what is submitted.
            educationOptions = new String[]{"硕士及以上", "本科", "专科", "高中", "初中及以下"};
            marryStateOptions = new String[]{"未婚", "已婚", "离异", "丧偶"};
            houseTypeOptions = new String[]{"租用", "商业按揭购房", "公积金按揭购房", "无按揭购房", "自建房", "亲属住房", "单位宿舍"};
            haveChildOptions = new String[]{"有", "无"};
            sameAddressOptions = new String[]{"否", "是"};
            proprietorOptions = new String[]{"否", "是"};
        }
    }

    private void initTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerView(b, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar currentCalendar = Calendar.getInstance();
            // The selectable years run from 100 years before the current year up to the current
            // year, and the picker opens on today.
            timePicker.a(currentCalendar.get(Calendar.YEAR) - 100, currentCalendar.get(Calendar.YEAR));
            timePicker.a(new Date());
            timePicker.a(false);
            timePicker.b(true);
            timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void a(Date date) {
                    // The year range still allows later days in the current year, so any date
                    // after now is rejected and the field is cleared.
                    if (date.getTime() > System.currentTimeMillis()) {
                        Toaster.a("选择日期大于当天，请重新选择！");
                        liveTimeView.setText("");
                    } else {
                        liveTimeView.setText(DataFormatUtils.formatDate(date));
                    }
                }
            });
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The dependents field is cleared before the saved data is requested, so prefill, which
        // skips a count of 0, does not leave a restored value behind.
        keepNumEdit.setText("");
        // The request uses the stored id number and the shared loan id, which may still be null on
        // a first visit.
        presenter.getAccepInfo(DataContans.getIdNumber(), LoanDetailActivity.loanId, true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts that do not implement the listener leave saveListener null.
        if (context instanceof ILoanApply.OnFragmentSaveListener) {
            saveListener = (ILoanApply.OnFragmentSaveListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        saveListener = null;
    }

    @Override
    public void showPersonalDetail(LoaddetailRespone respone) {
        LoaddetailRespone.DataBean data = respone.getData();
        if (data != null) {
            // Ids from the save response fill the shared static fields only when they are still
            // empty; ids set by prefill take priority.
            if (StringUtil.isEmpty(LoanDetailActivity.productId)) LoanDetailActivity.productId = data.getApplyCusId();
            if (StringUtil.isEmpty(LoanDetailActivity.loanId)) LoanDetailActivity.loanId = data.getApplyId();
        }
        // The host is told the save finished, together with the current private-owner answer.
        saveListener.onFragmentSave(isPrivateOwner);
    }
}
