package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetro.xd.view.business.AddContactsActivity;
import com.daldetro.xd.view.business.LoanDetailActivity;
import com.daldetro.xd.view.fragments.loandetail.ContactsInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.ApplyInfoFragment;
import com.daldetro.xd.view.fragments.loandetail.PersonalInfoFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoanApplicationTest extends AppTest {

    private static LoanDetailActivity open(String type) {
        return start(LoanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("type", type));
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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

    /** Fills the apply section (product, term, purpose, referee...) and saves it. */
    private static void fillApply(Activity a) throws Exception {
        waitFor(() -> shown(a) instanceof ApplyInfoFragment && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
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
        waitFor(() -> shown(a) instanceof ApplyInfoFragment && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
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

    @Test
    public void addsContactsFromContactsSection() throws Exception {
        loginAs("13955500003");
        LoanDetailActivity a = open("1");
        click(a, R.id.contactsInfo);
        waitFor(() -> shown(a) instanceof ContactsInfoFragment);
        for (int n = 1; n <= 2; n++) {
            click(a, R.id.tv_emptyDescription);
            Intent add = next(a);
            assertEquals(AddContactsActivity.class.getName(), add.getComponent().getClassName());
            AddContactsActivity c = start(AddContactsActivity.class, add);
            click(c, R.id.save);
            assertEquals("请输入姓名", toast());
            type(c, R.id.et_contactsName, "联系人" + n);
            pick(c, R.id.tv_choiceContType, 0);
            pick(c, R.id.tv_choiceRelation, n);
            type(c, R.id.et_contactsNumber, "1380000001" + n);
            click(c, R.id.save);
            waitFor(c::isFinishing);
        }
        assertEquals(2, app("13955500003").getAsJsonArray("accepCusRelations").size());
        assertEquals("联系人2", app("13955500003").getAsJsonArray("accepCusRelations").get(1).getAsJsonObject().get("contactName").getAsString());
    }

    @Test
    public void submitStopsAtFirstUnfinishedSection() throws Exception {
        loginAs("13955500004");
        LoanDetailActivity a = open("2");
        click(a, R.id.btn_commit);
        assertTrue(has(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请完善申请信息"));
    }
}
