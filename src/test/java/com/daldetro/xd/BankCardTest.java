package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.acmenxd.sptool.SpManager;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.http.IAllRequest;
import com.acmenxd.retrofit.HttpManager;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.ModifySubAccountResponse;
import com.daldetro.xd.view.business.BankCardCityActivity;
import com.daldetro.xd.view.business.BankCardListActivity;
import com.daldetro.xd.view.business.BankCardVertifyResultActivity;
import com.daldetro.xd.view.business.BankcardVerifyActivity;
import com.daldetro.xd.view.login.BankCardChangeActivity;
import com.daldetro.xd.view.repay.PayContractActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lender.LenderServer;

public class BankCardTest extends AppTest {

    /** A logged-in customer whose real name the lender already holds. */
    private static LenderServer.Account customer(String mobile, String name, String cert) throws Exception {
        loginAs(mobile);
        LenderServer.Account acc = server.account(mobile);
        acc.profile.addProperty("custName", name);
        acc.profile.addProperty("certCode", cert);
        loginAs(mobile);
        return acc;
    }

    /** The stored card's bank is shown and its card prefixes have arrived: the loading box is closed. */
    private static void storedCardShown(Activity a) throws Exception {
        waitFor(() -> "中国工商银行".equals(text(a, R.id.bank_card_name)) && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until the picker's list shows the rows and returns it. */
    private static RecyclerView rows(Activity a, int count) throws Exception {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString();
    }

    /** The bank picked in BankCardListActivity, as it hands it back. */
    private static Intent bank(String name, String code, String bins) {
        return new Intent().putExtra("bankname", name).putExtra("bankcode", code).putExtra("binNum", bins);
    }

    private static Intent city(String name, String code) {
        return new Intent().putExtra("cityname", name).putExtra("citycode", code);
    }

    /** Answers the picker that the click on viewId opened. */
    private static void pick(Activity a, int viewId, Intent data) throws Exception {
        click(a, viewId);
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, data);
    }

    private static Intent submit(Activity a, String cardNo) throws Exception {
        type(a, R.id.edit_bankNum, cardNo);
        click(a, R.id.btn_submit);
        return next(a);
    }

    @Test
    public void pickBankFromListAndSearch() throws Exception {
        Activity a = start(BankCardListActivity.class, null);
        RecyclerView list = rows(a, 5);
        assertEquals("中国工商银行", row(list, 0));
        type(a, R.id.et_search, "招商");
        rows(a, 1);
        assertEquals("招商银行", row(list, 0));
        list.getChildAt(0).performClick();
        Intent picked = shadowOf(a).getResultIntent();
        assertEquals("CMB", picked.getStringExtra("bankcode"));
        assertEquals("622588/621483/", picked.getStringExtra("binNum"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickBranchCity() throws Exception {
        Activity a = start(BankCardCityActivity.class, null);
        RecyclerView list = rows(a, 6);
        assertEquals("上海市", row(list, 1));
        list.getChildAt(1).performClick();
        assertEquals("2900", shadowOf(a).getResultIntent().getStringExtra("citycode"));
        assertEquals("上海市", shadowOf(a).getResultIntent().getStringExtra("cityname"));
    }

    @Test
    public void verifyCard() throws Exception {
        LenderServer.Account acc = customer("13900770001", "王小明", "110101199001010011");
        Activity a = start(BankcardVerifyActivity.class, null);
        assertEquals("*小明", text(a, R.id.edit_username));
        assertTrue(text(a, R.id.edit_phone).endsWith("139****0001"));
        assertEquals("110101********0011", text(a, R.id.edit_idCard));
        click(a, R.id.btn_submit);
        toast("请选择开户行名称");

        pick(a, R.id.bank_card_name, bank("中国建设银行", "CCB", "621700/436742/"));
        pick(a, R.id.bank_card_city, city("成都市", "6510"));
        type(a, R.id.edit_branchbankname, "高新 支行");
        Intent result = submit(a, "6217 0012 3456 7890");
        assertEquals(BankCardVertifyResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("恭喜您，银行卡信息认证成功！", text(start(BankCardVertifyResultActivity.class, result), R.id.tv));
        assertEquals("6217001234567890", acc.s("bankCardNo"));
        assertEquals("高新支行", acc.s("branchName"));
        assertEquals("6217001234567890", SpManager.a(AppConfig.config.spUser).b("bankcard_number", ""));
    }

    @Test
    public void verifyRules() throws Exception {
        customer("13900770002", "赵六", "110101199001010022");
        customer("13900770003", "钱七", "110101199001010033").profile.addProperty("bankCardNo", "6228480000000001");
        loginAs("13900770002");
        Activity a = start(BankcardVerifyActivity.class, null);
        pick(a, R.id.bank_card_name, bank("中国农业银行", "ABC", "622848/"));
        type(a, R.id.edit_bankNum, "6217001234567890");
        click(a, R.id.btn_submit);
        toast("银行卡号与选择银行不符");
        type(a, R.id.edit_bankNum, "6228480000000001");
        click(a, R.id.btn_submit);
        toast("请选择所在城市银行名称");
        pick(a, R.id.bank_card_city, city("北京市", "1000"));
        click(a, R.id.btn_submit);
        toast("该银行卡已被其他账户绑定");

        server.account("13900770002").profile.addProperty("custName", "赵五");
        type(a, R.id.edit_bankNum, "6228480000000002");
        click(a, R.id.btn_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.acmenxd.frame.widget.Dialog);
        assertEquals(null, server.account("13900770002").s("bankCardNo"));
    }

    @Test
    public void changeCard() throws Exception {
        LenderServer.Account acc = customer("13900770004", "孙八", "110101199001010044");
        JsonObject card = new JsonObject();
        card.addProperty("bankCardNo", "6222020000000004");
        card.addProperty("cityCode", "1000");
        card.addProperty("cityName", "北京市");
        card.addProperty("branchName", "西单支行");
        card.addProperty("isBankCardVerify", "0");
        for (String k : card.keySet()) acc.profile.add(k, card.get(k));
        loginAs("13900770004");
        Activity a = start(BankCardChangeActivity.class, null);
        storedCardShown(a);
        assertEquals("6222020000000004", text(a, R.id.edit_bankNum));
        assertEquals("北京市", text(a, R.id.bank_card_city));
        click(a, R.id.btn_submit);
        toast("此卡已认证，请勿重复认证 ");

        pick(a, R.id.bank_card_name, bank("招商银行", "CMB", "622588/621483/"));
        Intent result = submit(a, "6225880000000004");
        assertEquals(BankCardVertifyResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("恭喜您，银行卡信息变更成功！", text(start(BankCardVertifyResultActivity.class, result), R.id.tv));
        assertEquals("6225880000000004", acc.s("bankCardNo"));
        assertEquals("CMB", acc.s("bankCode"));
    }

    @Test
    public void changeRulesFollowTheContracts() throws Exception {
        LenderServer.Account acc = customer("13900770005", "周九", "110101199001010055");
        acc.profile.addProperty("bankCardNo", "6222020000000005");
        loginAs("13900770005");
        JsonObject contract = new JsonObject();
        contract.addProperty("contState", "0");
        acc.list("contracts").add(contract);
        Activity a = start(BankCardChangeActivity.class, null);
        storedCardShown(a);
        pick(a, R.id.bank_card_city, city("北京市", "1000"));
        type(a, R.id.edit_bankNum, "6222020000000055");
        click(a, R.id.btn_submit);
        toast("尊敬的客户，您有正在处理中的业务，请稍后再进行变更操作，如有疑问请联系您的专属客户经理。");

        // A loan being repaid: the new card waits for the repayment account's signing, then modifySubAccount.
        contract.addProperty("contState", "1");
        Intent pay = submit(a, "6222020000000056");
        assertEquals(PayContractActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6222020000000005", acc.s("bankCardNo"));
        String callbackId = pay.getStringExtra(a.getString(R.string.callbackId));
        IAllRequest request = HttpManager.INSTANCE.a(IAllRequest.class);
        String url = UrlConstans.apiBaseUrl + "bankCardChange/modifySubAccount";
        ModifySubAccountResponse wrong = request.modifySubAccount(url, null, null, "6222020000000057", null, null, null, null,
                null, "1", callbackId, null, "S1").execute().body();
        assertEquals(101304, wrong.getCode());
        ModifySubAccountResponse done = request.modifySubAccount(url, null, null, "6222020000000056", null, null, null, null,
                null, "1", callbackId, null, "S1").execute().body();
        assertEquals(100000, done.getCode());
        assertEquals("6222020000000056", acc.s("bankCardNo"));
        assertEquals("6222020000000056", contract.get("bankCardNo").getAsString());
    }
}
