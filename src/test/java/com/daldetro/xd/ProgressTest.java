package com.daldetro.xd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.view.business.LoanBillsActivity;
import com.daldetro.xd.view.business.LoanBillsDetailActivity;
import com.daldetro.xd.view.business.LoanHistroyDetailActivity;
import com.daldetro.xd.view.business.LoanProgressActivity;
import com.daldetro.xd.view.business.LoanProgressDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Loan progress and bills of applications sent to the lender (and their contracts signed). */
public class ProgressTest extends AppTest {

    /** Sends an application for this product and amount to the back office, which approves it; signs its contract when sign is set. */
    static void loan(String token, String mobile, String product, int amount, boolean sign) throws Exception {
        String applyId = post(token, "accep/saveApplicationInfo", "{\"applyInfo\":{\"proName\":\"" + product + "\"},\"accepApplyLoan\":{\"loanAmt\":\""
                + amount + "\",\"loanTerm\":\"12\",\"proCode\":\"P001\"}}").getAsJsonObject("data").get("applyId").getAsString();
        assertEquals(100000, post(token, "accep/saveApplyInfoToPc", null, "applyId", applyId).get("code").getAsInt());
        if (sign) ContractTest.contracts(token, mobile, 1);
    }

    @Test
    public void loanProgress() throws Exception {
        String token = loginAs("13900882001").getData().token;
        loan(token, "13900882001", "工薪贷", 20000, true);
        loan(token, "13900882001", "工薪贷", 30000, false);
        LoanProgressActivity a = start(LoanProgressActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanProgressActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rows(rv, 2);
        assertEquals("30,000.00 审批通过", text(rv.getChildAt(0), R.id.loan_money) + " " + text(rv.getChildAt(0), R.id.order_type));
        assertEquals("20,000.00 还款中", text(rv.getChildAt(1), R.id.loan_money) + " " + text(rv.getChildAt(1), R.id.order_type));

        rv.getChildAt(1).performClick();
        Intent i = next(a);
        assertEquals(LoanProgressDetailActivity.class.getName(), i.getComponent().getClassName());
        LoanProgressDetailActivity d = start(LoanProgressDetailActivity.class, i);
        assertEquals("20,000.00 20,000.00", text(d.getWindow().getDecorView(), R.id.order_money) + " " + text(d.getWindow().getDecorView(), R.id.cont_money));
        RecyclerView steps = d.findViewById(R.id.recycler_view);
        rows(steps, 7);
        assertEquals("还款中", text(steps.getChildAt(5), R.id.order_state));
        assertEquals(View.VISIBLE, steps.getChildAt(4).findViewById(R.id.order_time).getVisibility());
        assertEquals(View.INVISIBLE, steps.getChildAt(6).findViewById(R.id.order_time).getVisibility());
    }

    @Test
    public void loanBills() throws Exception {
        String token = loginAs("13900882002").getData().token;
        loan(token, "13900882002", "工薪贷", 12000, true);
        loan(token, "13900882002", "工薪贷", 24000, true);
        loan(token, "13900882002", "工薪贷", 36000, false);
        LoanBillsActivity a = start(LoanBillsActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanBillsActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rows(rv, 2);
        assertEquals("12,000.00 还款中", text(rv.getChildAt(0), R.id.loan_money) + " " + text(rv.getChildAt(0), R.id.loan_billState));

        rv.getChildAt(1).performClick();
        Intent i = next(a);
        assertEquals(LoanBillsDetailActivity.class.getName(), i.getComponent().getClassName());
        LoanBillsDetailActivity d = start(LoanBillsDetailActivity.class, i);
        assertEquals("24,000.00 0/12 2,240.00", text(d.getWindow().getDecorView(), R.id.contAmt) + " "
                + text(d.getWindow().getDecorView(), R.id.current_period) + " " + text(d.getWindow().getDecorView(), R.id.eachTermAmtSum));
        RecyclerView terms = d.findViewById(R.id.recycler_view);
        rows(terms, 12);
        assertEquals("第1期", text(terms.getChildAt(0), R.id.currTerm));
        assertEquals("2,240.00", text(terms.getChildAt(0), R.id.loan_money));
        assertEquals(View.GONE, d.findViewById(R.id.btn_accountState).getVisibility());
    }

    /** The history lists the products of the loans made; without one it shows "working" while one waits for its contract. */
    @Test
    public void loanHistory() throws Exception {
        String token = loginAs("13900882004").getData().token;
        loan(token, "13900882004", "工薪贷", 20000, true);
        loan(token, "13900882004", "业主贷", 30000, true);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.act_tabWork);
        click(main, R.id.work_loan_histroy_detail);
        LoanHistroyDetailActivity a = start(LoanHistroyDetailActivity.class, next(main));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rows(rv, 2);
        assertEquals("工薪贷 业主贷", text(rv.getChildAt(0), R.id.work_type) + " " + text(rv.getChildAt(1), R.id.work_type));

        token = loginAs("13900882005").getData().token;
        loan(token, "13900882005", "工薪贷", 20000, false);
        LoanHistroyDetailActivity w = start(LoanHistroyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanHistroyDetailActivity.class));
        waitFor(() -> w.findViewById(R.id.working).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, w.findViewById(R.id.swipe_refresh_layout).getVisibility());
    }

    /** Without applications sent, the three lists show their empty layout. */
    @Test
    public void emptyLists() throws Exception {
        loginAs("13900882003");
        LoanHistroyDetailActivity h = start(LoanHistroyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanHistroyDetailActivity.class));
        waitFor(() -> h.findViewById(R.id.null_work).getVisibility() == View.VISIBLE);
        LoanProgressActivity p = start(LoanProgressActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanProgressActivity.class));
        waitFor(() -> p.findViewById(R.id.null_work).getVisibility() == View.VISIBLE);
        LoanBillsActivity b = start(LoanBillsActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanBillsActivity.class));
        waitFor(() -> b.findViewById(R.id.null_work).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.findViewById(R.id.recycler_view).getVisibility());
    }
}
