package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.recyclerview.SSwipeRefreshLayout;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.view.business.BankCardVertifyResultActivity;
import com.daldetro.xd.view.business.WebLoadPDFActivity;
import com.daldetro.xd.view.contract.ContractDetailActivity;
import com.daldetro.xd.view.contract.ContractMsgVerifyActivity;
import com.daldetro.xd.view.contract.ContractProtocolActivity;
import com.daldetro.xd.view.contract.ContractSuccActivity;
import com.daldetro.xd.view.contract.QueryContractActivity;
import com.daldetro.xd.view.contract.WaitContListActivity;
import com.daldetro.xd.view.repay.PayContractActivity;
import com.daldetro.xd.view.web.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import lender.LenderServer;

/** Contracts waiting to be signed, signing them, the signed contracts, and the repayment signing of a changed card. */
public class ContractTest extends AppTest {
    static final String CARD = "6222020000001234";

    /** A customer with a verified name, id card and bank card, logged in; returns the token. */
    static String customer(String mobile) throws Exception {
        LenderServer.Account a = server.newAccount(mobile);
        a.profile.addProperty("custName", "张三");
        a.profile.addProperty("certCode", "11010119900307" + mobile.substring(7));
        a.profile.addProperty("bankCardNo", CARD);
        return loginAs(mobile).getData().token;
    }

    /** Sends applications for these amounts, which the lender approves; the first `signed` of them are then signed. */
    static void contracts(String token, String mobile, int signed, int... amounts) throws Exception {
        for (int amt : amounts) {
            String applyId = post(token, "accep/saveApplicationInfo", "{\"accepApplyLoan\":{\"loanAmt\":\"" + amt
                    + "\",\"loanTerm\":\"12\"}}").getAsJsonObject("data").get("applyId").getAsString();
            post(token, "accep/saveApplyInfoToPc", null, "applyId", applyId);
        }
        if (signed == 0) return;
        String orderNo = post(token, "contPay/prePaySign", null, "phone", mobile).getAsJsonObject("data").get("orderNo").getAsString();
        String signNo = post(token, "contPay/paySign", null, "orderNo", orderNo, "checkCode", server.lastCode(mobile))
                .getAsJsonObject("data").get("signNo").getAsString();
        for (int i = 0; i < signed; i++) {
            assertEquals(100000, post(token, "cont/contDraft", null, "auditId", waiting(token).get(0).getAsJsonObject()
                    .get("id").getAsString(), "signNo", signNo).get("code").getAsInt());
        }
    }

    static JsonArray waiting(String token) throws Exception {
        return post(token, "cont/waitContList", "{}").getAsJsonObject("data").getAsJsonArray("recordList");
    }

    static Intent intent(Class<? extends Activity> type, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) i.putExtras(extras);
        return i;
    }

    /** Job 1: the waiting contracts, one opened with its agreements, agreed. */
    @Test
    public void waitingContracts() throws Exception {
        String token = customer("13900120001");
        contracts(token, "13900120001", 0, 20000, 35000);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.act_tabWork);
        click(main, R.id.work_wait_cont_list);
        WaitContListActivity a = start(WaitContListActivity.class, next(main));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rows(rv, 2);
        assertEquals("20,000.00 12", text(rv.getChildAt(0), R.id.waitcont_money) + " " + text(rv.getChildAt(0), R.id.waitcont_time));
        assertEquals("35,000.00", text(rv.getChildAt(1), R.id.waitcont_money));

        rv.getChildAt(1).performClick();
        Intent i = next(a);
        assertEquals(ContractProtocolActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(waiting(token).get(1).getAsJsonObject().get("id").getAsString(), i.getStringExtra(a.getString(R.string.auditId)));
        ContractProtocolActivity p = start(ContractProtocolActivity.class, i);
        LinearLayout box = p.findViewById(R.id.container);
        waitFor(() -> box.getChildCount() == 3);
        assertEquals("借款咨询服务协议", ((TextView) box.getChildAt(1)).getText().toString());
        box.getChildAt(1).performClick();
        Intent web = next(p);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains("page/borrowAdvisoryProtocol.html"));

        click(p, R.id.btn_agree);
        Intent sign = shadowOf(p).getNextStartedActivity();
        assertEquals(ContractMsgVerifyActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(i.getStringExtra(a.getString(R.string.auditId)), sign.getStringExtra(a.getString(R.string.auditId)));
    }

    /** Job 2: the SMS code signs the repayment account and the contract, which leaves the waiting list. */
    @Test
    public void signContract() throws Exception {
        String token = customer("13900120002");
        contracts(token, "13900120002", 0, 20000, 30000);
        JsonObject k = waiting(token).get(0).getAsJsonObject();
        Bundle b = new Bundle();
        b.putString(RuntimeEnvironment.getApplication().getString(R.string.auditId), k.get("id").getAsString());
        b.putString(RuntimeEnvironment.getApplication().getString(R.string.custNo), k.get("custNo").getAsString());
        ContractMsgVerifyActivity a = start(ContractMsgVerifyActivity.class, intent(ContractMsgVerifyActivity.class, b));
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_phoneNotice).equals("验证码已发送至139****0002"));

        type(a, R.id.et_identifiCode, "123456");
        click(a, R.id.btn_agree);
        toast("请获取短信验证码！");

        click(a, R.id.timer);
        waitFor(() -> a.findViewById(R.id.tv_phoneNotice).getVisibility() == View.VISIBLE);
        type(a, R.id.et_identifiCode, server.lastCode("13900120002"));
        click(a, R.id.btn_agree);
        Intent i = next(a);
        assertEquals(ContractSuccActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonArray left = waiting(token);
        assertEquals(1, left.size());
        assertEquals("30000.00", left.get(0).getAsJsonObject().get("ploanAmt").getAsString());
    }

    /** A wrong SMS code shows the server's message and signs nothing. */
    @Test
    public void signWithWrongCode() throws Exception {
        String token = customer("13900120003");
        contracts(token, "13900120003", 0, 20000);
        Bundle b = new Bundle();
        b.putString(RuntimeEnvironment.getApplication().getString(R.string.auditId), waiting(token).get(0).getAsJsonObject().get("id").getAsString());
        ContractMsgVerifyActivity a = start(ContractMsgVerifyActivity.class, intent(ContractMsgVerifyActivity.class, b));
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_phoneNotice).length() > 0);
        click(a, R.id.timer);
        waitFor(() -> a.findViewById(R.id.tv_phoneNotice).getVisibility() == View.VISIBLE);
        String right = server.lastCode("13900120003");
        type(a, R.id.et_identifiCode, right.equals("000000") ? "111111" : "000000");
        click(a, R.id.btn_agree);
        toast("短信验证码错误");
        assertFalse(a.isFinishing());
        assertEquals(1, waiting(token).size());
    }

    /** Job 3: the signed contracts, one opened with its repayment plan and its documents. */
    @Test
    public void signedContracts() throws Exception {
        String token = customer("13900120004");
        contracts(token, "13900120004", 2, 12000, 24000, 36000);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.act_tabWork);
        click(main, R.id.work_query_contract);
        QueryContractActivity a = start(QueryContractActivity.class, next(main));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rows(rv, 2);
        assertEquals("信用贷 12,000.00", text(rv.getChildAt(0), R.id.loan_type) + " " + text(rv.getChildAt(0), R.id.loan_money));
        assertEquals("24,000.00", text(rv.getChildAt(1), R.id.loan_money));
        assertTrue(text(rv.getChildAt(1), R.id.loan_time).matches("\\d{4}-\\d\\d-\\d\\d"));

        rv.getChildAt(1).performClick();
        Intent i = next(a);
        assertEquals(ContractDetailActivity.class.getName(), i.getComponent().getClassName());
        ContractDetailActivity d = start(ContractDetailActivity.class, i);
        View root = d.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.order_type).length() > 0);
        assertEquals(text(rv.getChildAt(1), R.id.order_type), text(root, R.id.order_type));
        assertEquals("24,000.00 12", text(root, R.id.loan_money) + " " + text(root, R.id.loan_time));
        RecyclerView plan = d.findViewById(R.id.recycler_view);
        rows(plan, 12);
        assertEquals("第1期 2,240.00", text(plan.getChildAt(0), R.id.currTerm) + " " + text(plan.getChildAt(0), R.id.loan_billState));
        assertTrue(text(plan.getChildAt(11), R.id.currTermTime).matches("还款日期 \\d{4}-\\d\\d-\\d\\d"));

        assertTrue(clickText(root, "查看合同"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(clickText(sheet.getWindow().getDecorView(), "《委托扣款授权书》"));
        Intent pdf = next(d);
        assertEquals(WebLoadPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("委托扣款授权书", pdf.getStringExtra(d.getString(R.string.contPDFName)));
        assertTrue(pdf.getStringExtra(d.getString(R.string.pdfContPath)).endsWith("file/contract.pdf"));
    }

    /** More than a page of signed contracts: load more appends the next page, pull to refresh starts again from page 1. */
    @Test
    public void contractPages() throws Exception {
        String token = customer("13900120005");
        int[] amounts = new int[21];
        for (int n = 0; n < 21; n++) amounts[n] = 1000 * (n + 1);
        contracts(token, "13900120005", 21, amounts);
        QueryContractActivity a = start(QueryContractActivity.class, intent(QueryContractActivity.class, null));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        listener(a, "loadMoreListener", SSwipeRefreshLayout.OnLoadMoreListener.class).a();
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        listener(a, "refreshListener", SSwipeRefreshLayout.OnRefreshListener.class).a();
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
    }

    static <T> T listener(Activity a, String name, Class<T> type) throws Exception {
        Field f = SSwipeRefreshLayout.class.getDeclaredField(name);
        f.setAccessible(true);
        return type.cast(f.get(a.findViewById(R.id.swipe_refresh_layout)));
    }

    /** Without contracts both lists show their empty layout; a missing contract shows the server's message and no sheet. */
    @Test
    public void noContracts() throws Exception {
        customer("13900120006");
        WaitContListActivity w = start(WaitContListActivity.class, intent(WaitContListActivity.class, null));
        waitFor(() -> w.findViewById(R.id.null_work).getVisibility() == View.VISIBLE);
        QueryContractActivity a = start(QueryContractActivity.class, intent(QueryContractActivity.class, null));
        waitFor(() -> a.findViewById(R.id.null_work).getVisibility() == View.VISIBLE);
        Bundle b = new Bundle();
        b.putString("mainContId", "nope");
        ContractDetailActivity d = start(ContractDetailActivity.class, intent(ContractDetailActivity.class, b));
        toast("合同不存在");
        assertTrue(clickText(d.getWindow().getDecorView(), "查看合同"));
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last == null || !last.isShowing());
    }

    /** Job 4: a changed card signs the repayment account by SMS and becomes the card of the repaying contract. */
    @Test
    public void payContractForChangedCard() throws Exception {
        String token = customer("13900120007");
        contracts(token, "13900120007", 1, 20000);
        String card = "6217000000005678";
        JsonObject v = post(token, "account/verifyBankCard", null, "userName", "张三", "idNum", "110101199003070007", "mobile",
                "13700120007", "cardNo", card, "bankCode", "CCB", "cityCode", "110100", "cityName", "北京市", "operType", "2")
                .getAsJsonObject("data");
        assertEquals("1", v.get("flag").getAsString());
        Bundle b = new Bundle();
        int[] keys = {R.string.custNo, R.string.registerPhoneNumber, R.string.vertifyBankCardNo, R.string.userCardCode, R.string.userName,
                R.string.cityCode, R.string.cityName, R.string.bankCode, R.string.bankName, R.string.flag, R.string.callbackId, R.string.bankCardVerifyStatus};
        String[] values = {server.account("13900120007").id, "13700120007", card, "110101199003070007", "张三", "110100", "北京市", "CCB",
                "中国建设银行", "1", v.get("callbackId").getAsString(), "0"};
        for (int n = 0; n < keys.length; n++) b.putString(RuntimeEnvironment.getApplication().getString(keys[n]), values[n]);
        PayContractActivity a = start(PayContractActivity.class, intent(PayContractActivity.class, b));
        assertEquals("中国建设银行（5678）", text(a.getWindow().getDecorView(), R.id.tv_bankName));

        type(a, R.id.et_identifiCode, "123456");
        click(a, R.id.btn_agree);
        toast("请获取短信验证码！");
        click(a, R.id.timer);
        waitFor(() -> Character.isDigit(text(a, R.id.timer).charAt(0)));
        type(a, R.id.et_identifiCode, server.lastCode("13700120007"));
        click(a, R.id.btn_agree);
        Intent i = next(a);
        assertEquals(BankCardVertifyResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(4, i.getIntExtra(a.getString(R.string.bankcard_vertify_statue), 0));
        assertEquals(card, server.account("13900120007").s("bankCardNo"));
        assertEquals(card, post(token, "cont/queryContract", "{}").getAsJsonObject("data").getAsJsonArray("recordList")
                .get(0).getAsJsonObject().get("bankCardNo").getAsString());
    }
}
