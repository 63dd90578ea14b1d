/*
 * Drives a loan application form: it loads the product catalogue, restores any saved application
 * into the fields, checks typed values, and sends the form through BusinessPresenter. On creation
 * the fragment asks for products; showProduct stores the catalogue and then asks for the saved
 * application, so showApplyLoanInfo can match the saved product code against a productList that is
 * already filled. Wheel picks set both a display text and a code kept as the view tag, and
 * submitApply reads those tags back. Focus-loss checks set inputValid, and onClick tests it before
 * acting, so a rejected entry also swallows the click that caused it. After a save,
 * showApplyDetail writes the returned ids into static fields of LoanDetailActivity that later
 * saves reuse, and tells the host activity.
 */
package com.daldetro.xd.view.fragments.loandetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.sptool.SpTool;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseFragment;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.business.ApplicationInfo;
import com.daldetro.xd.model.response.busniess.ArchiveList;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.Products;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.model.response.busniess.SmUsers;
import com.daldetro.xd.presenter.ILoanApply;
import com.daldetro.xd.presenter.business.BusinessPresenter;
import com.daldetro.xd.presenter.business.IBusiness;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.business.LoanDetailActivity;
import com.daldetro.xd.view.web.WebActivity;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.wheelview.WheelPopWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请信息
 */
public class ApplyInfoFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, IBusiness.IApplyinfoView {
    private TextView saveButton; //保存
    private TextView custNameText;//客户姓名
    private TextView custCardText;//证件号
    private TextView custPhoneText;//手机号
    private TextView bankCardText;//银行卡号
    private TextView goodsText;//借款产品(不可编辑，)
    private TextView lendLengthText;//借款期限
    private TextView purposeText;//借款用途
    private TextView familyKnownText;//家人是否知晓
    private TextView relationText;//与本人关系
    private TextView channelText;//获客渠道
    private TextView agreementText;//协议
    private TextView knownNameLabel;//知晓人姓名标签
    private TextView knownRelationLabel;//知晓人与本人关系标签
    private TextView insuranceChoiceText;//是否加入保险计划
    private NyCompatEditText loanAmountEdit;//借款金额
    private NyCompatEditText monthRepayEdit;//月还款额度
    private NyCompatEditText refereeNumberEdit;//推荐人手机号
    private NyCompatEditText knownNameEdit;//知晓人姓名
    private NyCompatEditText creditAccountEdit;//网络信贷账号
    private NyCompatEditText creditNumberEdit; //网络信贷账号对应密码
    private TextView refereeNameText;//推荐人姓名
    private EditText remarkEdit;//其他描述
    private ImageView agreeFlagImage;//同意协议
    private ImageView warrPlaneImage;//保险计划协议
    /**
     * Host activity cast in onAttach; told through onFragmentSave(false) once showApplyDetail has
     * stored the ids of a save.
     */
    private ILoanApply.OnFragmentSaveListener saveListener;
    /**
     * Receives completionFlags and the private-owner flag, once, at the end of the first
     * showApplyLoanInfo.
     */
    private ILoanApply.OnInitTagFlayListener initTagListener;//是否有资料回调
    /**
     * Section completion marks built on first load: six entries when applyType is "1", seven for
     * "2" or "3"; index 6 is written only behind a length check, so the six-entry case stays in
     * range.
     */
    private boolean[] completionFlags;
    private String proName;
    /**
     * While true, showApplyLoanInfo sizes completionFlags and reports them; it is cleared after
     * the first report so later loads do not resend.
     */
    private boolean firstLoad = true;
    /**
     * Option arrays are indexed by wheel position; their order must match the code tables in
     * showApplyLoanInfo, which turn saved codes back into these texts.
     */
    private String[] channelOptions;
    private String[] purposeOptions;
    /**
     * Rebuilt from the rate list of whichever product is chosen or restored; null until then,
     * which is why the term picker demands a product first.
     */
    private String[] lendTermOptions;
    private String[] relationOptions;
    private String[] yesNoOptions;
    /**
     * Kept parallel to productList so one wheel position indexes both.
     */
    private String[] productNames;
    private WheelPopWindow wheelPopWindow;
    private BusinessPresenter businessPresenter;
    /**
     * False while a product request is outstanding; a tap on the product field in that state only
     * reshows the loading dialog.
     */
    private boolean goodsLoaded;
    /**
     * True once showProduct has a catalogue; showSelectedProduct sets it false so the next tap
     * requests products again.
     */
    private boolean productsReady;
    private Dialog loadingDialog;
    /**
     * Set false when a focus-loss check rejects input or while a referee lookup is pending;
     * onClick then swallows one click and resets it to true.
     */
    private boolean inputValid = true;
    private String proId;
    private String proCode;
    /**
     * Taken from the "type" argument; it chooses the product request, sizes completionFlags and is
     * sent as productOptional.
     */
    private String applyType;
    private List<Products.DataBean> productList = new ArrayList<>();
    /**
     * Toggled by agree_flag and forced true when a saved application with a product code is
     * restored; the save path refuses to submit while it is false.
     */
    boolean agreed = false;//同意协议
    /**
     * True when family awareness is "是" (wheel position 1 or saved code "1"); only then are knower
     * name and relation required on save.
     */
    private boolean knownFlag;
    /**
     * Amount bounds from the chosen product or the saved application; a null bound is simply not
     * checked.
     */
    private BigDecimal maxAmount;
    private BigDecimal minAmount;
    /**
     * Last field that gained focus through onFocusChange; onClick clears its focus so that field's
     * focus-loss check can update inputValid before the click is judged.
     */
    private View focusedView;
    /**
     * Id of the loan sub-record, distinct from the static LoanDetailActivity.loanId (the
     * application id); sent back as applyLoan's id on save.
     */
    private String loanId;
    private String remarkId;
    private ILoanApply.OnUpLoadHaveDataListener uploadDataListener;
    /**
     * Scratch buffer emptied on every wheel pick and passed to StringUtil.appendCode; the
     * resulting string becomes the tag of the picked field.
     */
    private StringBuilder selectionBuffer = new StringBuilder();

    /**
     * Inflates fragment_apply_info with no parent and returns it; every view lookup happens later
     * in onViewCreated.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_info, null);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments Bundle must exist and carry "type"; with no Bundle the getString call
        // throws NullPointerException.
        Bundle arguments = getArguments();
        applyType = arguments.getString("type");
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("申请信息");
        // Views are looked up before listeners are bound and the agreement text is built, since
        // both dereference the fields set here.
        initViews(view);
        bindClickListeners();
        initAgreementText();
        // The presenter's callbacks write into the views, so it is created only after initViews
        // has filled them.
        businessPresenter = new BusinessPresenter(this);//初始化presenter
        a(businessPresenter);
        // Dimmed to 0.3 and not closable by an outside tap; it is dismissed by showApplyLoanInfo,
        // showSelectedLoanInfo or showSelectedProduct.
        loadingDialog = new Dialog(b);
        loadingDialog.setContentView(R.layout.dialog);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.3f;   //黑暗度
        window.setAttributes(lp);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // The wheel and its option arrays are built before any product data arrives, so a restore
        // or tap never finds them null.
        initWheelPicker();
        // First catalogue request; showProduct then chains into the saved-application request.
        businessPresenter.getProducts(null, applyType, null);
        // Marks the request as outstanding so a tap on the product field in the meantime only
        // reshows the dialog.
        goodsLoaded = false;
    }

    /**
     * 初始化协议内容
     */
    public void initAgreementText() {
        // Offsets below follow this string: "我已阅读并同意" covers 0 to 7, "《授权委托书》" 7 to 14, "和" 14 to
        // 15, and the second title runs from 15 to the end.
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意《授权委托书》和《网络借贷资金存管业务开户协议》");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_333333));
        // Plain wording gets the dark text colour; the two titles instead get clickable spans that
        // paint themselves through updateDrawState.
        builder.setSpan(foregroundColorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.text_333333));
        builder.setSpan(foregroundColorSpan1, 14, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Type 1 opens the powerOfAttorney page and type 2 the loanProtocol page.
        TextClickSpan textClickSpan = new TextClickSpan(1);
        TextClickSpan textClickSpan1 = new TextClickSpan(2);
        builder.setSpan(textClickSpan, 7, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(textClickSpan1, 15, "我已阅读并同意《授权委托书》和《网络借贷资金存管业务开户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the TextView to pass taps to its ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);
    }

    /**
     * 初始化滚轮对象
     */
    private void initWheelPicker() {
        // Built once; a second call keeps the same picker, listener and option arrays.
        if (wheelPopWindow == null) {
            wheelPopWindow = new WheelPopWindow(b, 1);
            wheelPopWindow.setOnSelectedResultInterface(new WheelPopWindow.OnSelectedResultInterface() {
                @Override
                public void onSelectedResult(int position) {
                    // Emptied first because each case appends a fresh code to the buffer.
                    selectionBuffer.delete(0, selectionBuffer.length());//初始化选择结果
                    // The type is the number handed to ViewUtils.setupWheelPopWindow in onClick: 1
                    // product, 2 term, 3 purpose, 4 family awareness, 5 relation, 6 channel, 7
                    // insurance.
                    switch (wheelPopWindow.getType()) {
                        case 1://借款产品
                            goodsText.setText(productNames[position]);
                            // productNames and productList share order, so the wheel position
                            // picks the matching catalogue entry.
                            Products.DataBean dataBean = productList.get(position);
                            proId = dataBean.getId();
                            proCode = dataBean.getProCode();
                            proName = dataBean.getProName();
                            maxAmount = dataBean.getMaxAmount();
                            minAmount = dataBean.getMinAmount();
                            // Amount and term belong to the old product's bounds and rates, so
                            // both are cleared when the product changes.
                            loanAmountEdit.setText("");//借款金额清除
                            lendLengthText.setText("");//借款期限清除
                            List<Products.DataBean.SmRateListBean> smRateList = dataBean.getSmRateList();
                            // Terms come from each rate's appduration, e.g. rates with durations
                            // 12 and 24 give the options "12" and "24".
                            lendTermOptions = new String[smRateList.size()];
                            for (int i = 0; i < smRateList.size(); i++) {
                                lendTermOptions[i] = smRateList.get(i).getAppduration() + "";
                            }
                            break;
                        case 2://借款期限
                            lendLengthText.setText(lendTermOptions[position]);
                            break;
                        case 3:
                            purposeText.setText(purposeOptions[position]);//借款用途
                            // The tag set here is what submitApply sends as the loan purpose.
                            selectionBuffer = StringUtil.appendCode(selectionBuffer, position, 1, true);
                            purposeText.setTag(selectionBuffer.toString());
                            break;
                        case 4:
                            familyKnownText.setText(yesNoOptions[position]);//家人是否知晓
                            selectionBuffer = StringUtil.appendCode(selectionBuffer, position, 0, false);
                            familyKnownText.setTag(selectionBuffer.toString());
                            // Position 1 is "是" in yesNoOptions, which makes the knower labels
                            // visible and knower fields required on save.
                            if (position == 1) {
                                knownNameLabel.setVisibility(View.VISIBLE);
                                knownRelationLabel.setVisibility(View.VISIBLE);
                                knownFlag = true;
                            } else {
                                knownFlag = false;
                                knownNameLabel.setVisibility(View.INVISIBLE);
                                knownRelationLabel.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 5:
                            relationText.setText(relationOptions[position]);//关系
                            selectionBuffer = StringUtil.appendCode(selectionBuffer, position, 1, true);
                            relationText.setTag(selectionBuffer.toString());
                            break;
                        case 6:
                            channelText.setText(channelOptions[position]);//获客渠道
                            selectionBuffer = StringUtil.appendCode(selectionBuffer, position, 0, true);
                            channelText.setTag(selectionBuffer.toString());
                            break;
                        case 7:
                            insuranceChoiceText.setText(yesNoOptions[position]);//保险计划
                            selectionBuffer = StringUtil.appendCode(selectionBuffer, position, 0, false);
                            insuranceChoiceText.setTag(selectionBuffer.toString());
                            break;
                    }

                }
            });
            // Order matters: purpose index i matches saved code i+1 (旅游 at 13 is "14"), relation
            // index i matches i+1, and channel index i matches code i (推广活动 at 10 is "10").
            purposeOptions = new String[]{"日常生活消费", "教育支出", "医疗支出", "提高生活质量", "其他消费", "货物采购", "商铺运营", "家庭消费", "个人消费", "资金周转", "扩大经营", "购物", "装修家居", "旅游"};
            yesNoOptions = new String[]{"否", "是"};
            relationOptions = new String[]{"夫妻", "父母", "子女", "兄弟", "姐妹", "兄妹", "姐弟", "朋友", "同事", "房东", "亲属", "其他"};
            channelOptions = new String[]{"电销", "报纸", "网络", "促销活动", "朋友介绍", "销售开发", "其他", "主动拜访", "客户推荐", "派单", "推广活动"};
        }
    }

    /**
     * 视图状态恢复后
     *
     * @param savedInstanceState
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Empties the six NyCompatEditText fields after state restore; the remark box and picker
        // texts are left as they are.
        loanAmountEdit.setText("");
        monthRepayEdit.setText("");
        refereeNumberEdit.setText("");
        knownNameEdit.setText("");
        creditAccountEdit.setText("");
        creditNumberEdit.setText("");
    }

    /**
     * 焦点改变
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every branch marks the field as focused and inputValid true on gain; the checks run on
        // loss.
        switch (v.getId()) {
            case R.id.et_refereeNumber:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                } else {
                    String text = ViewUtils.getTrimmedText(refereeNumberEdit);
                    // An empty referee number is allowed and also clears any name shown from an
                    // earlier lookup.
                    if (StringUtil.isEmpty(text)) {
                        refereeNameText.setText("");
                        inputValid = true;
                        return;
                    }
                    if (!StringUtil.isMobileNumber(text)) {
                        Toaster.a("请输入11位移动号码");
                        refereeNumberEdit.setText("");
                        inputValid = false;
                        return;
                    }
                    // Stays false until showSmUser confirms the referee, so a click made straight
                    // after leaving this field is swallowed by onClick.
                    inputValid = false;//非有效输入
                    businessPresenter.getSmUsers(ViewUtils.getTrimmedText(refereeNumberEdit), "AX02");
                }
                break;
            case R.id.et_lendMoneyAmount:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                    // Without a product there are no amount bounds, so focus is dropped and
                    // nothing is typed.
                    if (TextUtils.isEmpty(ViewUtils.getTrimmedText(goodsText))) {//判断是否先选择借款商品
                        loanAmountEdit.clearFocus();
                        Toaster.a("请先选择借款产品");
                        break;
                    }
                } else {
                    String money = ViewUtils.getTrimmedText(loanAmountEdit);
                    if (TextUtils.isEmpty(money)) {
                        inputValid = true;
                        break;
                    }
                    // The field may hold a value shown with thousands separators, which BigDecimal
                    // would not parse.
                    if (money.contains(",")) {
                        money = money.replace(",", "");
                    }
                    // The fraction is cut off: "12,345.67" becomes "12345", and a bare ".5"
                    // becomes "" and then "0".
                    if (money.contains(".")) {
                        money = money.substring(0, money.indexOf("."));
                        if (money.isEmpty()) {
                            money = "0";
                        }
                    }
                    BigDecimal loanAmount = new BigDecimal(money);
                    // compareTo returns 1 only when the amount is larger, e.g. 60000 against a
                    // maximum of 50000 empties the field and sets inputValid false.
                    if (maxAmount != null && loanAmount.compareTo(maxAmount) == 1) {
                        Toaster.a("超过产品申请额度" + maxAmount + ",请重录!");
                        loanAmountEdit.setText("");
                        inputValid = false;
                        break;
                    }
                    if (minAmount != null && loanAmount.compareTo(minAmount) == -1) {
                        Toaster.a("低于产品下限" + minAmount + ",请重录!");
                        loanAmountEdit.setText("");
                        inputValid = false;
                        break;
                    }
                    inputValid = true;
                    // The accepted whole amount is shown again through StringUtil.formatAmount
                    // with 2 as the second argument.
                    loanAmountEdit.setText(StringUtil.formatAmount(money, 2));
                }
                break;
            case R.id.et_perMonthRepay:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                } else {
                    String monthRepay = ViewUtils.getTrimmedText(monthRepayEdit);
                    if (TextUtils.isEmpty(monthRepay)) {
                        inputValid = true;
                        break;
                    }
                    // A lone "." or more than one dot would make Double.parseDouble throw, so such
                    // text is rejected before parsing.
                    if (".".equals(monthRepay) || monthRepay.indexOf(".") != monthRepay.lastIndexOf(".")) {
                        Toaster.a("请输入500~100000之间的数值!");
                        monthRepayEdit.setText("");
                        inputValid = false;
                        break;
                    }
                    // Commas are stripped before parsing: "1,500.5" becomes 1500.5 and passes the
                    // 500 to 100000 range, both ends included.
                    double monthRepayDouble = Double.parseDouble(monthRepay.replace(",", ""));
                    if (monthRepayDouble > 100000.0 || monthRepayDouble < 500.0) {
                        Toaster.a("请输入500~100000之间的数值!");
                        monthRepayEdit.setText("");
                        inputValid = false;
                        break;
                    }
                    monthRepayEdit.setText(StringUtil.formatAmount(monthRepayDouble));
                }
                break;
            case R.id.et_knownName:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                } else if (TextUtils.isEmpty(ViewUtils.getTrimmedText(knownNameEdit))) {
                    relationText.setText("");//知晓人姓名为空时清除关系
                }
                break;
            default:
                if (hasFocus) {
                    inputValid = true;
                    focusedView = v;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every view but the agreement checkbox is held off for 2000 ms after a click.
        if (v.getId() != R.id.agree_flag) {
            ClickLimitUtils.setViewClickLimit(v, 2000L);
        }
        if (focusedView != null) {
            focusedView.clearFocus();
        }
        v.requestFocus();
        // One rejected entry costs exactly one click: the flag is reset so the next click goes
        // through.
        if (!inputValid) {
            inputValid = true;
            return;
        }
        InputMethodManager imm = (InputMethodManager) b
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        switch (v.getId()) {
            case R.id.tv_choiceGoods:
                // Catalogue still loading: only the dialog is shown again.
                if (!goodsLoaded) {
                    loadingDialog.show();
                    return;
                }
                // productsReady is false after showSelectedProduct, in which case the catalogue is
                // requested again.
                if (productsReady) {
                    ViewUtils.setupWheelPopWindow(wheelPopWindow, "借款产品", 1, productNames, goodsText);
                } else {
                    loadingDialog.show();
                    businessPresenter.getProducts(null, applyType, null);
                    goodsLoaded = false;
                }
                break;
            case R.id.tv_choiceLendLength:
                // The term list exists only after a product was picked or restored.
                if (!TextUtils.isEmpty(ViewUtils.getTrimmedText(goodsText))) {
                    ViewUtils.setupWheelPopWindow(wheelPopWindow, "借款期限", 2, lendTermOptions, lendLengthText);
                    break;
                }
                Toaster.a("请先选择借款产品");
                break;
            case R.id.tv_choiceLendMoneyUse4:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "借款用途", 3, purposeOptions, purposeText);
                break;
            case R.id.tv_choiceFamiIsKnown:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "家人是否知晓", 4, yesNoOptions, familyKnownText);
                break;
            case R.id.tv_choiceRelation:
                // Relation refers to the knower, so a name must be typed first.
                if (!StringUtil.isEmpty(ViewUtils.getTrimmedText(knownNameEdit))) {
                    ViewUtils.setupWheelPopWindow(wheelPopWindow, "与本人关系", 5, relationOptions, relationText);
                } else {
                    Toaster.a("请先输入知晓人姓名");
                }
                break;
            case R.id.tv_choiceChannel:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "获客渠道", 6, channelOptions, channelText);
                break;
            case R.id.agree_flag:
                if (agreed) {
                    agreed = false;
                    agreeFlagImage.setImageBitmap(null);
                    agreeFlagImage.setBackground(getResources().getDrawable(R.drawable.unagree_ic));
                } else {
                    agreed = true;
                    agreeFlagImage.setImageBitmap(null);
                    agreeFlagImage.setBackground(getResources().getDrawable(R.drawable.agree_ic));
                }
                break;
            case R.id.tv_choiceJoinWarr:
                ViewUtils.setupWheelPopWindow(wheelPopWindow, "加入保险计划", 7, yesNoOptions, insuranceChoiceText);
                break;
            case R.id.iv_warrPlane:
                // The bundle for WebActivity is built by UrlConstans.buildWebBundle from the
                // "aggreeInsureCertificate" entry, with web_title set on top.
                SpTool cache = SpManager.a(AppConfig.config.spUrl);
                String s = cache.b("aggreeInsureCertificate", "");
                Bundle bundle = UrlConstans.buildWebBundle(s);
                bundle.putString("web_title", "保险计划协议");
                a(WebActivity.class, bundle);
                break;
            case R.id.save:
                // Required fields are checked in screen order and the first missing one stops the
                // save; remark, credit account fields and insurance are optional.
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(goodsText))) {
                    Toaster.a("请选择借款产品");
                    return;
                }
                if (StringUtil.isEmpty(ViewUtils.getTrimmedText(loanAmountEdit))) {
                    Toaster.a("请输入借款额度");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(lendLengthText))) {
                    Toaster.a("请选择借款期限");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(purposeText))) {
                    Toaster.a("请选择借款用途");
                    return;
                }
                if (StringUtil.isEmpty(ViewUtils.getTrimmedText(monthRepayEdit))) {
                    Toaster.a("请输入最高月还款额");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(refereeNumberEdit))) {
                    Toaster.a("请输入推荐人移动电话");
                    return;
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(familyKnownText))) {
                    Toaster.a("请选择家人是否知晓");
                    return;
                }
                // Knower name and relation are only required when family awareness is "是".
                if (knownFlag) {
                    if (TextUtils.isEmpty(ViewUtils.getTrimmedText(knownNameEdit))) {
                        Toaster.a("请输入知晓人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(ViewUtils.getTrimmedText(relationText))) {
                        Toaster.a("请选择知晓人与本人关系");
                        return;
                    }
                }
                if (TextUtils.isEmpty(ViewUtils.getTrimmedText(channelText))) {
                    Toaster.a("请选择获客渠道");
                    return;
                }
                // Agreement is checked last, after all field checks have passed.
                if (!agreed) {
                    Toaster.a("请认真阅读协议内容，如同意请勾选");
                    return;
                }
                submitApply();//提交信息
                break;
        }
    }


    /**
     * Picker fields and images take clicks, edit fields take focus changes; the two credit fields
     * only reach the default branch of onFocusChange.
     */
    private void bindClickListeners() {
        saveButton.setOnClickListener(this);
        goodsText.setOnClickListener(this);
        lendLengthText.setOnClickListener(this);
        purposeText.setOnClickListener(this);
        familyKnownText.setOnClickListener(this);
        relationText.setOnClickListener(this);
        channelText.setOnClickListener(this);
        agreeFlagImage.setOnClickListener(this);
        loanAmountEdit.setmOnFocusChangeListener(this);
        monthRepayEdit.setmOnFocusChangeListener(this);
        refereeNumberEdit.setmOnFocusChangeListener(this);
        insuranceChoiceText.setOnClickListener(this);
        warrPlaneImage.setOnClickListener(this);
        knownNameEdit.setmOnFocusChangeListener(this);
        creditAccountEdit.setmOnFocusChangeListener(this);
        creditNumberEdit.setmOnFocusChangeListener(this);
    }

    private void initViews(View view) {
        saveButton = (TextView) view.findViewById(R.id.save);
        custNameText = (TextView) view.findViewById(R.id.tv_custName);
        custCardText = (TextView) view.findViewById(R.id.tv_custCard);
        custPhoneText = (TextView) view.findViewById(R.id.tv_custPhoNum);
        bankCardText = (TextView) view.findViewById(R.id.tv_bankCard);
        agreementText = (TextView) view.findViewById(R.id.pro_deal_tv_deal);//协议
        agreeFlagImage = (ImageView) view.findViewById(R.id.agree_flag);
        bankCardText.setText(DataContans.getBankCardNumber());
        String custName = DataContans.getRealName();
        // The first character is masked: "张三" is shown as "*三".
        custNameText.setText(TextUtils.isEmpty(custName) ? "" : "*" + custName.substring(1, custName.length()));
        String phone = DataContans.getPhoneNumber();
        // Numbers shorter than 11 show nothing; "13800001111" is shown as "138****1111".
        custPhoneText.setText(TextUtils.isEmpty(phone) || phone.length() < 11 ? "" : phone.substring(0, 3) + "****" + phone.substring(7, 11));
        String idCard = DataContans.getIdNumber();
        // Keeps the first 6 and last 4 of an 18-character ID with 8 stars between; shorter values
        // show nothing.
        custCardText.setText(TextUtils.isEmpty(idCard) || idCard.length() < 18 ? "" : idCard.substring(0, 6) + "********" + idCard.substring(14, 18));
        goodsText = (TextView) view.findViewById(R.id.tv_choiceGoods);//请选择产品
        loanAmountEdit = (NyCompatEditText) view.findViewById(R.id.et_lendMoneyAmount);//请输入借款额度
        lendLengthText = (TextView) view.findViewById(R.id.tv_choiceLendLength);
        purposeText = (TextView) view.findViewById(R.id.tv_choiceLendMoneyUse4);
        monthRepayEdit = (NyCompatEditText) view.findViewById(R.id.et_perMonthRepay);
        refereeNumberEdit = (NyCompatEditText) view.findViewById(R.id.et_refereeNumber);
        refereeNameText = (TextView) view.findViewById(R.id.tv_refereeName);
        familyKnownText = (TextView) view.findViewById(R.id.tv_choiceFamiIsKnown);
        knownNameEdit = (NyCompatEditText) view.findViewById(R.id.et_knownName);
        relationText = (TextView) view.findViewById(R.id.tv_choiceRelation);
        channelText = (TextView) view.findViewById(R.id.tv_choiceChannel);
        creditAccountEdit = (NyCompatEditText) view.findViewById(R.id.et_creditAccount);
        creditNumberEdit = (NyCompatEditText) view.findViewById(R.id.et_creditNumber);
        remarkEdit = (EditText) view.findViewById(R.id.et_otherDescription);
        knownNameLabel = (TextView) view.findViewById(R.id.tv_nessKnownName);
        knownRelationLabel = (TextView) view.findViewById(R.id.tv_nessKnownRelation);
        insuranceChoiceText = (TextView) view.findViewById(R.id.tv_choiceJoinWarr);
        warrPlaneImage = (ImageView) view.findViewById(R.id.iv_warrPlane);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each listener is set only if the host implements it; the callbacks that use them assume
        // the host does.
        if (context instanceof ILoanApply.OnFragmentSaveListener) {
            saveListener = (ILoanApply.OnFragmentSaveListener) context;
        }
        if (context instanceof ILoanApply.OnInitTagFlayListener) {
            initTagListener = (ILoanApply.OnInitTagFlayListener) context;
        }
        if (context instanceof ILoanApply.OnUpLoadHaveDataListener) {
            uploadDataListener = (ILoanApply.OnUpLoadHaveDataListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        saveListener = null;
    }

    /**
     * 提交信息
     */
    private void submitApply() {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        ApplicationInfo.accepApplyInfo applyInfo = new ApplicationInfo.accepApplyInfo();
        ApplicationInfo.accepApplyLoan applyLoan = new ApplicationInfo.accepApplyLoan();
        ApplicationInfo.accepApplyRemark applyRemark = new ApplicationInfo.accepApplyRemark();
        ApplicationInfo.accepCusBasicInfo cusBasicInfo = new ApplicationInfo.accepCusBasicInfo();
        applicationInfo.setAccepApplyLoan(applyLoan);
        applicationInfo.setAccepApplyRemark(applyRemark);
        applicationInfo.setAccepCusBasicInfo(cusBasicInfo);
        applicationInfo.setApplyInfo(applyInfo);
        // The static application id is the record id of applyInfo and the parent id of the other
        // three parts; while it is null those ids stay unset.
        if (LoanDetailActivity.loanId != null) {//申请信息id
            applyInfo.setId(LoanDetailActivity.loanId);
            cusBasicInfo.setApplyId(LoanDetailActivity.loanId);
            applyLoan.setApplyId(LoanDetailActivity.loanId);
            applyRemark.setApplyId(LoanDetailActivity.loanId);
        }
        // The static productId holds the customer basic-info id, filled by showApplyLoanInfo or
        // showApplyDetail.
        if (LoanDetailActivity.productId != null) {//客户基本信息id
            cusBasicInfo.setId(LoanDetailActivity.productId);
        }
        if (loanId != null) {
            applyLoan.setId(loanId);
        }
        if (remarkId != null) {
            applyRemark.setId(remarkId);
        }
        // The tag is null when insurance was never picked or restored, in which case 0 is sent,
        // the value restores show as "否".
        Object insurance = insuranceChoiceText.getTag();//保险计划
        if (insurance != null) {
            applyInfo.setInsurancePlan(Integer.parseInt((String) insurance));
        } else {
            applyInfo.setInsurancePlan(0);
        }
        applyInfo.setFamKnowFlag((String) familyKnownText.getTag());//家人是否知晓
        applyInfo.setKnowerName(ViewUtils.getTrimmedText(knownNameEdit));//知晓人姓名
        // Relation code is sent only while a relation text is shown, so a cleared relation is left
        // out.
        if (!TextUtils.isEmpty(ViewUtils.getTrimmedText(relationText))) {
            applyInfo.setKnowerRelation((String) relationText.getTag());//知晓人与本人关系
        }
        applyInfo.setSourcesChan((String) channelText.getTag());//获客渠道
        applyInfo.setIntrMob(ViewUtils.getTrimmedText(refereeNumberEdit));//推荐人手机号
        applyInfo.setIntrName(refereeNameText.getText().toString());//推荐人名称
        // Commas are removed before sending: "12,000.00" becomes "12000.00".
        applyLoan.setLoanAmt(ViewUtils.getTrimmedText(loanAmountEdit).replace(",", ""));//申请金额，添加逗号分离数字时,处理之后再传
        applyLoan.setEachTermAmt(ViewUtils.getTrimmedText(monthRepayEdit).replace(",", ""));//月还款额
        applyLoan.setLoanTerm(ViewUtils.getTrimmedText(lendLengthText));//借款期限
        applyLoan.setLoanPurpose((String) purposeText.getTag());
        cusBasicInfo.setNetCreditUsername(ViewUtils.getTrimmedText(creditAccountEdit));//网络信贷账号
        cusBasicInfo.setNetCreditPassword(ViewUtils.getTrimmedText(creditNumberEdit));//网络信贷密码
        applyRemark.setRemark(ViewUtils.getTrimmedText(remarkEdit));//备注
        applyInfo.setProId(proId);
        applyInfo.setProCode(proCode);
        applyInfo.setProName(proName);
        applyInfo.setProductOptional(applyType);
        // Identity data comes from DataContans directly, not from the masked text views.
        cusBasicInfo.setCustName(DataContans.getRealName());
        cusBasicInfo.setCertCode(DataContans.getIdNumber());
        cusBasicInfo.setMobile(DataContans.getPhoneNumber());
        cusBasicInfo.setAccountCode(DataContans.getBankCardNumber());
        businessPresenter.saveApplicationInfo(applicationInfo);
    }

    /**
     * 申请信息有资料展示
     *
     * @param queryLoanDetail
     */
    @Override
    public void showApplyLoanInfo(QueryLoanDetailInfo queryLoanDetail) {
        // Array length depends on applyType: six sections for "1", seven for "2" and "3".
        if (firstLoad) {
            switch (applyType) {
                case "1":
                    completionFlags = new boolean[6];
                    break;
                case "3":
                    completionFlags = new boolean[7];
                    break;
                case "2":
                    completionFlags = new boolean[7];
                    break;
            }
        }
        boolean privateOwner = false;//是否私营业主
        List<QueryLoanDetailInfo.DataBean> data = queryLoanDetail.getData();
        // Only the first record of the response is used.
        if (data != null && data.size() > 0) {
            QueryLoanDetailInfo.DataBean dataBean = data.get(0);
            QueryLoanDetailInfo.DataBean.AccepApplyInfoBean accepApplyInfo = dataBean.getAccepApplyInfo();
            if (accepApplyInfo != null) {
                String id = accepApplyInfo.getId();
                if (!TextUtils.isEmpty(id)) {
                    LoanDetailActivity.loanId = id;
                }
                proName = accepApplyInfo.getProName();
                proId = accepApplyInfo.getProId();
                // applyNo takes the saved proId and is passed with the application id to
                // getApplyArchiveList below.
                LoanDetailActivity.applyNo = proId;
                proCode = accepApplyInfo.getProCode();
                // Restoring relies on productList already being filled; a product code not in the
                // catalogue leaves the product field and term options unchanged.
                if (!TextUtils.isEmpty(proCode)) {
                    for (int i = 0; i < productList.size(); i++) {
                        Products.DataBean dataBean1 = productList.get(i);
                        if (dataBean1.getProCode().equals(proCode)) {
                            goodsLoaded = true;
                            productsReady = true;
                            // The catalogue entry replaces the saved id and name, and its rate
                            // list rebuilds the term options.
                            proId = dataBean1.getId();
                            proName = dataBean1.getProName();
                            List<Products.DataBean.SmRateListBean> smRateList1 = dataBean1.getSmRateList();
                            lendTermOptions = new String[smRateList1.size()];
                            for (int h = 0; h < smRateList1.size(); h++) {
                                lendTermOptions[h] = smRateList1.get(h).getAppduration() + "";
                            }
                            goodsText.setText(proName);
                            break;
                        }
                    }
                    // A saved application with a product code counts as agreed and marks section 0
                    // complete.
                    agreed = true;
                    agreeFlagImage.setImageBitmap(null);
                    agreeFlagImage.setBackground(getResources().getDrawable(R.drawable.agree_ic));
                    completionFlags[0] = true;
                    businessPresenter.getApplyArchiveList(LoanDetailActivity.loanId, LoanDetailActivity.applyNo);
                }
                String intrMob = accepApplyInfo.getIntrMob();
                if (!TextUtils.isEmpty(intrMob)) {
                    refereeNumberEdit.setText(intrMob);
                }
                String intrName = accepApplyInfo.getIntrName();
                if (!TextUtils.isEmpty(intrName)) {
                    refereeNameText.setText(intrName);
                }
                String insurancePlan = accepApplyInfo.getInsurancePlan();//保险计划
                if (!TextUtils.isEmpty(insurancePlan)) {
                    insuranceChoiceText.setTag(insurancePlan);
                    // Any value other than "0" is shown as "是"; the raw value stays as the tag for
                    // the next save.
                    if (insurancePlan.equals("0")) {
                        insuranceChoiceText.setText("否");
                    } else {
                        insuranceChoiceText.setText("是");
                    }
                }
                String family_known = accepApplyInfo.getFamKnowFlag();//家人是否知晓
                if (!TextUtils.isEmpty(family_known)) {
                    familyKnownText.setTag(family_known);
                    // Values other than "0" and "1" set the tag but leave text, labels and
                    // knownFlag untouched.
                    if (family_known.equals("0")) {
                        familyKnownText.setText("否");
                        knownFlag = false;
                        knownNameLabel.setVisibility(View.INVISIBLE);
                        knownRelationLabel.setVisibility(View.INVISIBLE);
                    }
                    if (family_known.equals("1")) {
                        familyKnownText.setText("是");
                        knownNameLabel.setVisibility(View.VISIBLE);
                        knownRelationLabel.setVisibility(View.VISIBLE);
                        knownFlag = true;
                    }
                    String knownName = accepApplyInfo.getKnowerName();//知晓人姓名
                    if (!TextUtils.isEmpty(knownName)) {
                        knownNameEdit.setText(knownName);
                    }
                    String relation = accepApplyInfo.getKnowerRelation();//知晓人与本人关系
                    if (!TextUtils.isEmpty(relation)) {
                        relationText.setTag(relation);
                        // Chained ternaries map codes "01" to "12" onto relationOptions order; an
                        // unknown code leaves the text null.
                        String knownerR = ("01".equals(relation)) ? "夫妻" : null;
                        knownerR = ("02".equals(relation)) ? "父母" : knownerR;
                        knownerR = ("03".equals(relation)) ? "子女" : knownerR;
                        knownerR = ("04".equals(relation)) ? "兄弟" : knownerR;
                        knownerR = ("05".equals(relation)) ? "姐妹" : knownerR;
                        knownerR = ("06".equals(relation)) ? "兄妹" : knownerR;
                        knownerR = ("07".equals(relation)) ? "姐弟" : knownerR;
                        knownerR = ("08".equals(relation)) ? "朋友" : knownerR;
                        knownerR = ("09".equals(relation)) ? "同事" : knownerR;
                        knownerR = ("10".equals(relation)) ? "房东" : knownerR;
                        knownerR = ("11".equals(relation)) ? "亲属" : knownerR;
                        knownerR = ("12".equals(relation)) ? "其他" : knownerR;
                        relationText.setText(knownerR);
                    }
                }
                String sourcesChan = accepApplyInfo.getSourcesChan();//获客渠道
                if (!TextUtils.isEmpty(sourcesChan)) {
                    channelText.setTag(sourcesChan);
                    String channel;
                    // Channel codes "00" to "10" follow channelOptions order; an unknown code sets
                    // the text to null.
                    switch (sourcesChan) {
                        case "00":
                            channel = "电销";
                            break;
                        case "01":
                            channel = "报纸";
                            break;
                        case "02":
                            channel = "网络";
                            break;
                        case "03":
                            channel = "促销活动";
                            break;
                        case "04":
                            channel = "朋友介绍";
                            break;
                        case "05":
                            channel = "销售开发";
                            break;
                        case "06":
                            channel = "其他";
                            break;
                        case "07":
                            channel = "主动拜访";
                            break;
                        case "08":
                            channel = "客户推荐";
                            break;
                        case "09":
                            channel = "派单";
                            break;
                        case "10":
                            channel = "推广活动";
                            break;
                        default:
                            channel = null;
                    }
                    channelText.setText(channel);
                }
                // Saved bounds overwrite any taken from a product pick.
                minAmount = accepApplyInfo.getMinAmount();
                maxAmount = accepApplyInfo.getMaxAmount();
            }
            QueryLoanDetailInfo.DataBean.AccepApplyLoanBean accepApplyLoan = dataBean.getAccepApplyLoan();
            if (accepApplyLoan != null) {
                String id = accepApplyLoan.getId();
                if (!TextUtils.isEmpty(id)) {
                    this.loanId = id;
                }
                String loanMount = String.valueOf(accepApplyLoan.getLoanAmt());
                if (!TextUtils.isEmpty(loanMount)) {
                    loanAmountEdit.setText(StringUtil.formatAmount(loanMount, 2));
                }
                String loanTerm = String.valueOf(accepApplyLoan.getLoanTerm());//申请借款期限
                if (!TextUtils.isEmpty(loanTerm)) {
                    lendLengthText.setText(loanTerm);
                }
                String purpose = accepApplyLoan.getLoanPurpose();
                if (!TextUtils.isEmpty(purpose)) {
                    purposeText.setTag(purpose);
                    // Purpose codes "01" to "14" follow purposeOptions order; an unknown code
                    // leaves the text null.
                    String purposeF = ("01".equals(purpose)) ? "日常生活消费" : null;
                    purposeF = ("02".equals(purpose)) ? "教育支出" : purposeF;
                    purposeF = ("03".equals(purpose)) ? "医疗支出" : purposeF;
                    purposeF = ("04".equals(purpose)) ? "提高生活质量" : purposeF;
                    purposeF = ("05".equals(purpose)) ? "其他消费" : purposeF;
                    purposeF = ("06".equals(purpose)) ? "货物采购" : purposeF;
                    purposeF = ("07".equals(purpose)) ? "商铺运营" : purposeF;
                    purposeF = ("08".equals(purpose)) ? "家庭消费" : purposeF;
                    purposeF = ("09".equals(purpose)) ? "个人消费" : purposeF;
                    purposeF = ("10".equals(purpose)) ? "资金周转" : purposeF;
                    purposeF = ("11".equals(purpose)) ? "扩大经营" : purposeF;
                    purposeF = ("12".equals(purpose)) ? "购物" : purposeF;
                    purposeF = ("13".equals(purpose)) ? "装修家居" : purposeF;
                    purposeF = ("14".equals(purpose)) ? "旅游" : purposeF;
                    purposeText.setText(purposeF);
                }
                double eachTermAmt = accepApplyLoan.getEachTermAmt();
                // Zero or a negative amount leaves the field empty.
                if (eachTermAmt > 0)
                    monthRepayEdit.setText(StringUtil.formatAmount(eachTermAmt));
            }
            QueryLoanDetailInfo.DataBean.AccepCusBasicInfoBean accepCusBasicInfo = dataBean.getAccepCusBasicInfo();
            if (accepCusBasicInfo != null) {
                String id = accepCusBasicInfo.getId();
                if (!TextUtils.isEmpty(id)) {
                    LoanDetailActivity.productId = id;
                }
                String creditAccount = accepCusBasicInfo.getNetCreditUsername();
                if (!TextUtils.isEmpty(creditAccount)) {
                    creditAccountEdit.setText(creditAccount);
                }
                String creditPassword = accepCusBasicInfo.getNetCreditPassword();
                if (!TextUtils.isEmpty(creditPassword)) {
                    creditNumberEdit.setText(creditPassword);
                }
                // Flag indexes: 1 diploma flag, 2 work name, 3 more than four contacts (five or
                // more), 4 any estate or car, 5 company type, 6 insurance or inter-bank loan.
                if (!TextUtils.isEmpty(accepCusBasicInfo.getDiplomaFlag())) {
                    completionFlags[1] = true;
                }
                if ("1".equals(accepCusBasicInfo.getPrivateOwnerFlag())) {
                    privateOwner = true;
                }
            }
            QueryLoanDetailInfo.DataBean.AccepApplyRemarkBean accepApplyRemark = dataBean.getAccepApplyRemark();
            if (accepApplyRemark != null) {
                String id = accepApplyRemark.getId();
                if (!TextUtils.isEmpty(id)) {
                    remarkId = id;
                }
                String remark = accepApplyRemark.getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    remarkEdit.setText(remark);
                }
            }

            QueryLoanDetailInfo.DataBean.AccepCusWorkInfoBean accepCusWorkInfo = dataBean.getAccepCusWorkInfo();
            if (accepCusWorkInfo != null && !TextUtils.isEmpty(accepCusWorkInfo.getWorkName())) {
                completionFlags[2] = true;
            }
            List<QueryLoanDetailInfo.DataBean.AccepCusRelationsBean> accepCusRelations = dataBean.getAccepCusRelations();
            // The test is strictly greater than four, so exactly four relations leave section 3
            // incomplete.
            if (accepCusRelations != null && accepCusRelations.size() > 4) {
                completionFlags[3] = true;
            }
            List<QueryLoanDetailInfo.DataBean.AccepCusEstatesBean> accepCusEstates = dataBean.getAccepCusEstates();
            List<QueryLoanDetailInfo.DataBean.AccepCusCarInfosBean> accepCusCarInfos = dataBean.getAccepCusCarInfos();
            if ((accepCusEstates != null && accepCusEstates.size() > 0) || (accepCusCarInfos != null && accepCusCarInfos.size() > 0)) {
                completionFlags[4] = true;
            }
            QueryLoanDetailInfo.DataBean.AccepCusPrivateBean accepCusPrivate = dataBean.getAccepCusPrivate();
            if (accepCusPrivate != null && !TextUtils.isEmpty(accepCusPrivate.getCompType())) {
                completionFlags[5] = true;
            }
            List<QueryLoanDetailInfo.DataBean.AccepCusInsurancesBean> accepCusInsurances = dataBean.getAccepCusInsurances();//保险
            if (accepCusInsurances != null && accepCusInsurances.size() > 0 && completionFlags.length >= 7) {
                completionFlags[6] = true;
            }
            QueryLoanDetailInfo.DataBean.AccepCusInterBankLoanBean accepCusInterBankLoan = dataBean.getAccepCusInterBankLoan();
            if (accepCusInterBankLoan != null && !TextUtils.isEmpty(accepCusInterBankLoan.getInterBank()) && completionFlags.length >= 7) {
                completionFlags[6] = true;
            }
        }

        // Flags go out once, on the first load only; later calls just refill the form.
        if (firstLoad) {
            initTagListener.onInitTagFlay(completionFlags, privateOwner);
            firstLoad = false;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void showSelectedLoanInfo(QueryLoanDetailInfo loanApply) {
        loadingDialog.dismiss();
    }

    /**
     * 展示资料是否存在，直接上传资料页面
     *
     * @param applyArchiveList
     */
    @Override
    public void showApplyArchive(ArchiveList applyArchiveList) {
        // This response code ends the check without telling the host.
        if (applyArchiveList.getCode() == 10070004) {
            return;
        }
        List<ArchiveList.DataBean> archiveListData = applyArchiveList.getData();
        if (archiveListData == null) {
            return;
        }
        // The host is told only if no entry stops the loop: an entry with no info list, or a B1,
        // C1, D1 or E2 entry with no files, ends it, e.g. B1 with two files but C1 with none
        // returns early.
        for (int i = 0; i < archiveListData.size(); i++) {
            ArchiveList.DataBean dataBean = archiveListData.get(i);
            if (dataBean.getApplyArchiveInfos() == null) {
                return;
            }
            String archiveType = dataBean.getArcNum();
            List<ArchiveList.DataBean.ApplyArchiveInfosBean> archiveInfos = dataBean.getApplyArchiveInfos();
            if (archiveType.equals("B1") && (archiveInfos == null || archiveInfos.size() < 1)) {
                return;
            }
            if (archiveType.equals("C1") && (archiveInfos == null || archiveInfos.size() < 1)) {
                return;
            }
            if (archiveType.equals("D1") && (archiveInfos == null || archiveInfos.size() < 1)) {
                return;
            }
            if (archiveType.equals("E2") && (archiveInfos == null || archiveInfos.size() < 1)) {
                return;
            }
        }
        uploadDataListener.onUploadHaveData();
    }

    @Override
    public void showProduct(Products products) {
        // The saved-application request goes out here; its answer is matched against the
        // productList stored in this callback.
        businessPresenter.getAccepInfo(DataContans.getIdNumber(), LoanDetailActivity.loanId, false);
        productsReady = true;
        goodsLoaded = true;
        // A null catalogue becomes an empty list, giving an empty productNames array.
        productList = products.getData();
        if (productList == null) {
            productList = new ArrayList<>();
        }
        if (productList != null) {
            productNames = new String[productList.size()];
            for (int i = 0; i < productList.size(); i++) {
                productNames[i] = productList.get(i).getProName();
            }
        }
    }

    @Override
    public void showSelectedProduct(Products products) {
        // Ends loading without a usable catalogue, so the next tap on the product field requests
        // it again.
        goodsLoaded = true;
        productsReady = false;
        loadingDialog.dismiss();
    }

    @Override
    public void showApplyDetail(LoaddetailRespone loaddetailRespone) {
        LoaddetailRespone.DataBean data = loaddetailRespone.getData();
        if (data != null) {
            // Ids already known, e.g. restored ones, are kept; only empty static ids take the
            // response's values.
            if (StringUtil.isEmpty(LoanDetailActivity.productId)) {
                LoanDetailActivity.productId = data.getApplyCusId();
            }
            if (StringUtil.isEmpty(LoanDetailActivity.loanId)) {
                LoanDetailActivity.loanId = data.getApplyId();
            }
            LoanDetailActivity.applyNo = proId;
            // The loan and remark sub-record ids are reused by the next submitApply.
            loanId = data.getApplyLoanId();
            remarkId = data.getApplyRemarkId();
        }
        saveListener.onFragmentSave(false);
    }

    @Override
    public void showSmUser(SmUsers smUsers) {
        // Lookup succeeded: the next click is allowed, and the name of the first returned user is
        // shown.
        inputValid = true;
        List<SmUsers.DataBean> data = smUsers.getData();
        refereeNameText.setText(data.get(0).getUserName());
    }

    @Override
    public void showSelectedSmUser(SmUsers smUsers) {
        // No such referee: the number is cleared, focus returns to it, and the next click is
        // swallowed.
        inputValid = false;
        Toaster.a("无当前推荐人，请重新输入！");
        refereeNumberEdit.setText("");
        refereeNumberEdit.requestFocus();
    }

    /**
     * Type 1 opens the page stored under "powerOfAttorney", any other type the one under
     * "loanProtocol"; the address is read at click time.
     */
    private class TextClickSpan extends ClickableSpan {
        int type = 0;
        String url;

        public TextClickSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            ClickLimitUtils.setViewClickLimit(widget, 2000L);
            if (type == 1) {
                url = SpManager.a(AppConfig.config.spUrl).b("powerOfAttorney", "");
            } else {
                url = SpManager.a(AppConfig.config.spUrl).b("loanProtocol", "");
            }
            a(WebActivity.class, UrlConstans.buildWebBundle(url));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set; skipping the super call leaves the link text without the
            // default underline.
            ds.setColor(getResources().getColor(R.color.h16));
        }
    }
}
