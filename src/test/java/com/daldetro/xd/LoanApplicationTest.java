package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldetro.xd.model.response.busniess.ArchiveList;
import com.daldetro.xd.view.business.AddAdressActivity;
import com.daldetro.xd.view.business.AddCarInfoActivity;
import com.daldetro.xd.view.business.AddContactsActivity;
import com.daldetro.xd.view.business.AddHouseInfoActivity;
import com.daldetro.xd.view.business.AddWarrantyActivity;
import com.daldetro.xd.view.business.uploadDataPicture;
import com.daldetro.xd.view.business.LoanDetailActivity;
import com.daldetro.xd.view.fragments.loandetail.CompanyInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.ContactsInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.PeerInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.ProprietorInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.ApplyInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.AssetInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.PersonalInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.UpLoadDataFragment;
import com.daldetro.xd.view.fragments.loandetail.WarrantyInfoFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoanApplicationTest extends AppTest {

    private static LoanDetailActivity open(String type) {
        return screen(type).get();
    }

    /** The application screen of this type, set up, with its controller to pause and resume it. */
    private static ActivityController<LoanDetailActivity> screen(String type) {
        return Robolectric.buildActivity(LoanDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("type", type)).setup();
    }

    private static Fragment shown(Activity a) {
        return ((LoanDetailActivity) a).getSupportFragmentManager().findFragmentById(R.id.framelayout_container);
    }

    /** Clicks a picker field and picks the entry at index in the popup it opens. */
    private static void pick(Activity a, int id, int index) {
        click(a, id);
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) root.getChildAt(root.getChildCount() - 1);
        list.performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject app(String mobile) {
        JsonObject all = server.account(mobile).map("applies");
        JsonObject last = null;
        for (String k : all.keySet()) last = all.getAsJsonObject(k);
        return last;
    }

    /** Waits until the apply section is shown and the dialog of its loading has closed. */
    private static void applyLoaded(Activity a) throws Exception {
        waitFor(() -> shown(a) instanceof ApplyInfoFragment && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Fills the apply section (product, term, purpose, referee...) and saves it. */
    private static void fillApply(Activity a) throws Exception {
        applyLoaded(a);
        pick(a, R.id.tv_choiceGoods, 0);
        pick(a, R.id.tv_choiceLendLength, 1);
        pick(a, R.id.tv_choiceLendMoneyUse4, 2);
        type(a, R.id.et_lendMoneyAmount, "50000");
        type(a, R.id.et_perMonthRepay, "3000");
        type(a, R.id.et_refereeNumber, "13900000001");
        pick(a, R.id.tv_choiceFamiIsKnown, 0);
        pick(a, R.id.tv_choiceChannel, 2);
        click(a, R.id.agree_flag);
        click(a, R.id.save);
    }

    @Test
    public void opensApplicationWithDrawerAndSwitchesSections() throws Exception {
        loginAs("13955500001");
        LoanDetailActivity a = open("1");
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawerLayout_loanDetail)).isDrawerOpen(Gravity.END));
        waitFor(() -> shown(a) instanceof ApplyInfoFragment);
        click(a, R.id.personalInfo);
        waitFor(() -> shown(a) instanceof PersonalInfoFragment);
        assertEquals(a.getResources().getColor(R.color.color_2da8e1),
                ((TextView) a.findViewById(R.id.personalInfo)).getCurrentTextColor());
    }

    @Test
    public void savesApplyInfoAndShowsItOnReopen() throws Exception {
        loginAs("13955500002");
        LoanDetailActivity a = open("1");
        applyLoaded(a);
        click(a, R.id.save);
        assertEquals("请选择借款产品", toast());
        fillApply(a);
        waitFor(() -> shown(a) instanceof PersonalInfoFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_apply).getVisibility());
        JsonObject loan = app("13955500002").getAsJsonObject("accepApplyLoan");
        assertEquals("50000", loan.get("loanAmt").getAsString());
        assertEquals("24", loan.get("loanTerm").getAsString());
        a.finish();

        LoanDetailActivity b = open("1");
        waitFor(() -> text(b, R.id.et_lendMoneyAmount).contains("50,000"));
        assertEquals("工薪贷", text(b, R.id.tv_choiceGoods));
        assertEquals("24", text(b, R.id.tv_choiceLendLength));
        assertEquals("医疗支出", text(b, R.id.tv_choiceLendMoneyUse4));
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Adds contact n through AddContactsActivity, opened from the contacts section, and hands it back. */
    private static void addContact(LoanDetailActivity a, int n) throws Exception {
        click(a, n == 1 ? R.id.tv_emptyDescription : R.id.tv_addDescription);
        Intent add = next(a);
        AddContactsActivity c = start(AddContactsActivity.class, add);
        type(c, R.id.et_contactsName, "联系人" + n);
        pick(c, R.id.tv_choiceContType, 0);
        pick(c, R.id.tv_choiceRelation, n);
        type(c, R.id.et_contactsNumber, "1380000001" + n);
        click(c, R.id.save);
        waitFor(c::isFinishing);
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, shadowOf(c).getResultIntent());
    }

    /** A new user fills every section of a credit application through its screens, uploads its documents and submits it. */
    @Test
    public void submitsCreditApplicationFromEmptyStart() throws Exception {
        realNamed("13955500031", "110101199001011131");
        ActivityController<LoanDetailActivity> screen = screen("1");
        LoanDetailActivity a = screen.get();
        fillApply(a);
        waitFor(() -> shown(a) instanceof PersonalInfoFragment);
        fillPersonal(a);
        waitFor(() -> shown(a) instanceof CompanyInfoFragment);
        fillCompany(a);
        waitFor(() -> shown(a) instanceof ContactsInfoFragment);
        for (int n = 1; n <= 4; n++) addContact(a, n);
        click(a, R.id.save);
        assertEquals("至少添加五条联系人", toast());
        addContact(a, 5);
        click(a, R.id.save);
        waitFor(() -> shown(a) instanceof AssetInfoFragment);
        click(a, R.id.save);
        waitFor(() -> shown(a) instanceof UpLoadDataFragment);
        RecyclerView types = a.findViewById(R.id.recyclerView);
        rows(types, 4);
        for (int i : new int[]{0, 2, 3}) { // the documents that must be sent: B1, D1 and E2
            types.getChildAt(i).performClick();
            uploadDataPicture u = start(uploadDataPicture.class, next(a));
            pickPictures(u, 1);
            u.finish();
            screen.pause().resume();
            waitFor(() -> "1".equals(text(types.getChildAt(i), R.id.tv_count)));
        }
        click(a, R.id.save);
        assertEquals("保存成功", toast());
        click(a, R.id.btn_commit);
        waitFor(() -> has(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已在我平台完成业务受理,我司工作人员将会尽快与您联系！"));
        assertTrue(app("13955500031").get("submitted").getAsBoolean());
        assertEquals(5, app("13955500031").getAsJsonArray("accepCusRelations").size());
    }

    /** Once an application has gone to the back office, the screen opens with an empty apply section whose save makes a new one. */
    @Test
    public void opensNewApplicationAfterOneIsSubmitted() throws Exception {
        String token = loginAs("13955500005").getData().token;
        LoanDetailActivity a = open("1");
        fillApply(a);
        waitFor(() -> shown(a) instanceof PersonalInfoFragment);
        String first = LoanDetailActivity.loanId;
        assertEquals(100000, post(token, "accep/saveApplyInfoToPc", null, "applyId", first).get("code").getAsInt());
        a.finish();

        LoanDetailActivity b = open("2");
        applyLoaded(b);
        assertEquals("", text(b, R.id.et_lendMoneyAmount));
        fillApply(b);
        waitFor(() -> shown(b) instanceof PersonalInfoFragment);
        assertEquals(2, server.account("13955500005").map("applies").size());
        assertEquals("50000", app("13955500005").getAsJsonObject("accepApplyLoan").get("loanAmt").getAsString());
        assertTrue(!first.equals(LoanDetailActivity.loanId) && !app("13955500005").has("submitted"));
    }

    @Test
    public void submitStopsAtFirstUnfinishedSection() throws Exception {
        loginAs("13955500004");
        LoanDetailActivity a = open("2");
        click(a, R.id.btn_commit);
        assertTrue(has(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请完善申请信息"));
    }

    /** Clicks a date field and sets the day in the date picker it opens. */
    private static void date(Activity a, int id, int y, int m, int d) {
        click(a, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the asset section, follows the add link {@code id} and returns the screen it starts. */
    private static Activity addAsset(LoanDetailActivity a, int id, Class<? extends Activity> type) throws Exception {
        click(a, R.id.assetInfo);
        waitFor(() -> shown(a) instanceof AssetInfoFragment);
        click(a, id);
        Intent add = next(a);
        assertEquals(type.getName(), add.getComponent().getClassName());
        return start(type, add);
    }

    @Test
    public void addsHouseAndListsItInAssets() throws Exception {
        loginAs("13955500011");
        LoanDetailActivity a = open("1");
        Activity h = addAsset(a, R.id.tv_emptyDescription, AddHouseInfoActivity.class);
        click(h, R.id.save);
        assertEquals("请选择房产性质", toast());
        pick(h, R.id.tv_choiceHouseType, 1);
        date(h, R.id.tv_choiceBuyTime, 2015, 4, 20);
        click(h, R.id.save);
        waitFor(h::isFinishing);
        JsonObject house = app("13955500011").getAsJsonArray("accepCusEstates").get(0).getAsJsonObject();
        assertEquals("03", house.get("estateType").getAsString());
        a.finish();

        LoanDetailActivity b = open("1");
        click(b, R.id.assetInfo);
        waitFor(() -> shown(b) instanceof AssetInfoFragment && ((ViewGroup) b.findViewById(R.id.ll_addView)).getChildCount() == 1);
        assertTrue(has(b.findViewById(R.id.ll_addView), "公积金按揭购房"));
        assertTrue(has(b.findViewById(R.id.ll_addView), "2015-05-20"));
    }

    @Test
    public void addsCarAndListsItInAssets() throws Exception {
        loginAs("13955500012");
        LoanDetailActivity a = open("1");
        Activity c = addAsset(a, R.id.tv_carEmptyD, AddCarInfoActivity.class);
        click(c, R.id.save);
        assertEquals("请选择是否非运营", toast());
        pick(c, R.id.tv_choiceNotBussi, 1);
        pick(c, R.id.tv_choiceCarType, 0);
        date(c, R.id.tv_choiceBuyTime, 2018, 0, 5);
        click(c, R.id.save);
        waitFor(c::isFinishing);
        JsonObject car = app("13955500012").getAsJsonArray("accepCusCarInfos").get(0).getAsJsonObject();
        assertEquals("1", car.get("isOperate").getAsString());
        assertEquals("00", car.get("carType").getAsString());
        shadowOf(a).receiveResult(c.getIntent(), Activity.RESULT_OK, shadowOf(c).getResultIntent());
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.ll_addCarInfoView)).getChildCount() == 1);
        assertTrue(has(a.findViewById(R.id.ll_addCarInfoView), "非运营"));
        assertTrue(has(a.findViewById(R.id.ll_addCarInfoView), "2018-01-05"));
    }

    @Test
    public void addsPolicyAndListsIt() throws Exception {
        loginAs("13955500013");
        LoanDetailActivity a = open("3");
        click(a, R.id.warrantyInfo);
        waitFor(() -> shown(a) instanceof WarrantyInfoFragment);
        click(a, R.id.tv_emptyDescription);
        Intent add = next(a);
        AddWarrantyActivity w = start(AddWarrantyActivity.class, add);
        click(w, R.id.save);
        assertEquals("请输入保险公司", toast());
        type(w, R.id.et_warrantyName, "平安人寿");
        pick(w, R.id.tv_choiceWarrType, 1);
        pick(w, R.id.tv_choicePayWay, 1);
        type(w, R.id.et_totalTime, "10");
        type(w, R.id.et_perCount, "2000");
        View total = w.findViewById(R.id.et_totalCount);
        type(w, R.id.et_totalCount, "1.2.3");
        total.getOnFocusChangeListener().onFocusChange(total, false);
        toast("输入数值1000~5000000之间");
        assertEquals("", text(w, R.id.et_totalCount));
        total.getOnFocusChangeListener().onFocusChange(total, true);
        type(w, R.id.et_totalCount, "20000");
        date(w, R.id.tv_choiceTime, 2016, 2, 1);
        click(w, R.id.save);
        waitFor(w::isFinishing);
        JsonObject policy = app("13955500013").getAsJsonArray("accepCusInsurances").get(0).getAsJsonObject();
        assertEquals("20000", policy.get("totalPayamt").getAsString());
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, shadowOf(w).getResultIntent());
        waitFor(() -> has(a.findViewById(R.id.ll_addView), "平安人寿"));
        assertTrue(has(a.findViewById(R.id.ll_addView), "2016-03-01"));
    }

    @Test
    public void savesPersonalInfoWithAddressAndShowsItOnReopen() throws Exception {
        loginAs("13955500014");
        LoanDetailActivity a = open("1");
        click(a, R.id.personalInfo);
        waitFor(() -> shown(a) instanceof PersonalInfoFragment);
        fillPersonal(a);
        waitFor(() -> app("13955500014") != null && app("13955500014").has("accepCusBasicInfo"));
        assertEquals("440106", app("13955500014").getAsJsonObject("accepCusBasicInfo").get("homeCounty").getAsString());
        a.finish();

        LoanDetailActivity b = open("1");
        click(b, R.id.personalInfo);
        waitFor(() -> shown(b) instanceof PersonalInfoFragment && text(b, R.id.tv_choiceEducation).length() > 0);
        assertEquals("本科", text(b, R.id.tv_choiceEducation));
        assertEquals("公积金按揭购房", text(b, R.id.tv_choiceHouseType));
        assertEquals("2012-06-01", text(b, R.id.tv_choiceLiveTime));
        assertEquals("广东省广州市天河区体育西路1号", text(b, R.id.tv_choiceNowAddress));

        // the reopened address keeps its area when only the street changes
        click(b, R.id.tv_bornAddress);
        AddAdressActivity d = start(AddAdressActivity.class, next(b));
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(d, R.id.check_provider);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        type(d, R.id.adress_details_et, "体育西路2号");
        click(d, R.id.save);
        Bundle area = shadowOf(d).getResultIntent().getExtras();
        assertEquals("广东省", area.getString("pName"));
        assertEquals("天河区", area.getString("dName"));

        // a reopened "是" for private owner still opens the proprietor section after a save
        pick(b, R.id.tv_choicePropri, 1);
        click(b, R.id.save);
        waitFor(() -> "1".equals(app("13955500014").getAsJsonObject("accepCusBasicInfo").get("privateOwnerFlag").getAsString()));
        b.finish();
        LoanDetailActivity c = open("1");
        click(c, R.id.personalInfo);
        waitFor(() -> shown(c) instanceof PersonalInfoFragment && text(c, R.id.tv_choicePropri).length() > 0);
        click(c, R.id.save);
        waitFor(() -> shown(c) instanceof CompanyInfoFragment);
        assertTrue(c.findViewById(R.id.proprietorInfo).isClickable());
    }

    /** Fills the personal section (address from AddAdressActivity, then its pickers) and saves it. */
    private static void fillPersonal(LoanDetailActivity a) throws Exception {
        click(a, R.id.tv_bornAddress);
        Intent add = next(a);
        AddAdressActivity d = start(AddAdressActivity.class, add);
        assertEquals("户口所在地", text(d, R.id.layout_title_tvTitle));
        click(d, R.id.save);
        assertEquals("请先选择省份", toast());
        click(d, R.id.check_provider);
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        pick(d, R.id.check_provider, 2);
        pick(d, R.id.check_city, 0);
        pick(d, R.id.check_contruy, 1);
        type(d, R.id.adress_details_et, "体育西路1号");
        click(d, R.id.save);
        assertTrue(d.isFinishing());
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertEquals("广东省广州市天河区体育西路1号", text(a, R.id.tv_bornAddress));

        click(a, R.id.save);
        assertEquals("请选择最高学历", toast());
        pick(a, R.id.tv_choiceEducation, 1);
        pick(a, R.id.tv_choiceMarryState, 1);
        pick(a, R.id.tv_choiceHaveChild, 0);
        pick(a, R.id.tv_choiceHouseType, 2);
        date(a, R.id.tv_choiceLiveTime, 2012, 5, 1);
        pick(a, R.id.tv_choiceSameAddress, 1);
        pick(a, R.id.tv_choicePropri, 0);
        click(a, R.id.save);
    }

    /** Picks n pictures from the gallery on the upload screen and waits until they are listed. */
    private static RecyclerView pickPictures(uploadDataPicture u, int n) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(u, R.id.add_image);
        Intent pick = shadowOf(u).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = new File(u.getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            if (clip == null) clip = new ClipData("p", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, picked);
        RecyclerView list = u.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == n);
        return list;
    }

    @Test
    public void uploadsTwoPicturesOfATypeAndDeletesOne() throws Exception {
        loginAs("13955500015");
        LoanDetailActivity a = open("1");
        fillApply(a);
        waitFor(() -> shown(a) instanceof PersonalInfoFragment);
        ArchiveList.DataBean type = new ArchiveList.DataBean();
        type.setArcNum("C1");
        Bundle extras = new Bundle();
        extras.putString("proid", "1");
        extras.putString("applyId", LoanDetailActivity.loanId);
        extras.putSerializable("data", type);
        uploadDataPicture u = start(uploadDataPicture.class, new Intent(RuntimeEnvironment.getApplication(), uploadDataPicture.class).putExtras(extras));
        RecyclerView list = pickPictures(u, 2);
        assertEquals(2, server.account("13955500015").list("archives").size());
        click(u, R.id.delete_img);
        assertEquals("取消", text(u, R.id.delete_img));
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.getChildAt(0).findViewById(R.id.delete_selfimg).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.account("13955500015").list("archives").size());
    }

    private static void fillCompany(Activity a) {
        type(a, R.id.et_companyName, "远航科技");
        pick(a, R.id.tv_choiceCompType, 2);
        type(a, R.id.et_companyNumber, "020-87654321");
        type(a, R.id.et_salary, "8000");
        click(a, R.id.save);
    }

    @Test
    public void savesCompanyInfoAndShowsItOnReopen() throws Exception {
        loginAs("13955500021");
        LoanDetailActivity a = open("1");
        click(a, R.id.companyInfo);
        waitFor(() -> shown(a) instanceof CompanyInfoFragment);
        click(a, R.id.save);
        assertEquals("请输入单位名称", toast());
        fillCompany(a);
        waitFor(() -> shown(a) instanceof ContactsInfoFragment);
        JsonObject work = app("13955500021").getAsJsonObject("accepCusWorkInfo");
        assertEquals("03", work.get("workSign").getAsString());
        assertEquals("8000", work.get("avgSalaryAmt").getAsString());
        a.finish();

        LoanDetailActivity b = open("1");
        click(b, R.id.companyInfo);
        waitFor(() -> shown(b) instanceof CompanyInfoFragment && text(b, R.id.et_companyName).length() > 0);
        assertEquals("远航科技", text(b, R.id.et_companyName));
        assertEquals("民营", text(b, R.id.tv_choiceCompType));
        assertEquals("020-87654321", text(b, R.id.et_companyNumber));
        assertEquals("8,000.00", text(b, R.id.et_salary));
    }

    @Test
    public void savesProprietorInfoAndShowsItOnReopen() throws Exception {
        loginAs("13955500022");
        // an application whose applicant said in the personal section that they run a business
        server.account("13955500022").map("applies").add("PO22", JsonParser.parseString(
                "{\"appId\":\"PO22\",\"accepCusBasicInfo\":{\"id\":\"C22\",\"privateOwnerFlag\":\"1\"}}"));
        LoanDetailActivity a = open("1");
        waitFor(() -> a.findViewById(R.id.proprietorInfo).isClickable());
        click(a, R.id.proprietorInfo);
        waitFor(() -> shown(a) instanceof ProprietorInfoFragment);
        pick(a, R.id.tv_choiceCompType, 2);
        date(a, R.id.tv_choiceRegisterTime, 2010, 8, 15);
        pick(a, R.id.tv_choicePlace, 1);
        type(a, R.id.et_employeeCount, "12");
        type(a, R.id.et_certifyNum, "91440101MA5");
        click(a, R.id.save);
        waitFor(() -> app("13955500022").has("accepCusPrivate"));
        JsonObject own = app("13955500022").getAsJsonObject("accepCusPrivate");
        assertEquals("03", own.get("compType").getAsString());
        assertEquals("02", own.get("busiPlace").getAsString());
        a.finish();

        LoanDetailActivity b = open("1");
        waitFor(() -> b.findViewById(R.id.proprietorInfo).isClickable());
        click(b, R.id.proprietorInfo);
        waitFor(() -> shown(b) instanceof ProprietorInfoFragment && text(b, R.id.tv_choiceCompType).length() > 0);
        assertEquals("有限责任公司", text(b, R.id.tv_choiceCompType));
        assertEquals("2010-09-15", text(b, R.id.tv_choiceRegisterTime));
        assertEquals("自有房产", text(b, R.id.tv_choicePlace));
        assertEquals("12", text(b, R.id.et_employeeCount));
        assertEquals("91440101MA5", text(b, R.id.et_certifyNum));
    }

    @Test
    public void savesPeerLoanWithDateAndShowsItOnReopen() throws Exception {
        loginAs("13955500023");
        LoanDetailActivity a = open("2");
        click(a, R.id.peerInfo);
        waitFor(() -> shown(a) instanceof PeerInfoFragment);
        // the organisation picker opens once the peer banks have arrived
        waitFor(() -> {
            click(a, R.id.tv_choicePeerName);
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        pick(a, R.id.tv_choicePeerName, 1);
        type(a, R.id.et_loanGoods, "经营贷");
        type(a, R.id.et_loanCount, "200000");
        date(a, R.id.tv_choiceTime, 2016, 2, 1);
        type(a, R.id.et_loanLength, "36");
        type(a, R.id.et_repayTime, "15");
        type(a, R.id.et_repayCount, "6500");
        click(a, R.id.save);
        waitFor(() -> app("13955500023") != null && app("13955500023").has("accepCusInterBankLoan"));
        assertEquals("CCB", app("13955500023").getAsJsonObject("accepCusInterBankLoan").get("interBank").getAsString());
        a.finish();

        LoanDetailActivity b = open("2");
        click(b, R.id.peerInfo);
        waitFor(() -> shown(b) instanceof PeerInfoFragment && text(b, R.id.tv_choicePeerName).length() > 0);
        assertEquals("中国建设银行", text(b, R.id.tv_choicePeerName));
        assertEquals("2016-03-01", text(b, R.id.tv_choiceTime));
        assertEquals("200,000.00", text(b, R.id.et_loanCount));
        assertEquals("15", text(b, R.id.et_repayTime));
        assertEquals("6,500.00", text(b, R.id.et_repayCount));
    }
}
