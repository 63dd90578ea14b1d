package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.acmenxd.retrofit.HttpManager;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.http.IAllRequest;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.view.creditawarding.AddFaceOrgCodeActivity;
import com.daldetro.xd.view.creditawarding.BasicAuthenticationActivity;
import com.daldetro.xd.view.creditawarding.CreditAwardingDetailActivity;
import com.daldetro.xd.view.creditawarding.CreditAwardingListActivity;
import com.daldetro.xd.view.creditawarding.CreditAwardingSucceedActivity;
import com.daldetro.xd.view.creditawarding.OpenPermissionActivity;
import com.daldetro.xd.view.creditawarding.ProductListActivity;
import com.daldetro.xd.view.web.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class CreditTest extends AppTest {

    private static Intent basicAuth(String productId, String modeType) {
        return new Intent(RuntimeEnvironment.getApplication(), BasicAuthenticationActivity.class)
                .putExtra("productId", productId).putExtra("modeType", modeType);
    }

    private static void pick(int index) {
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) root.getChildAt(root.getChildCount() - 1);
        list.performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonArray credits(String mobile) {
        return server.account(mobile).list("authCredits");
    }

    // Job 1: the mode's products load; applying checks the customer and leads to the basic authentication.
    @Test
    public void productListLeadsToBasicAuthentication() throws Exception {
        realNamed("13911000001", "110101199001011231");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        final ProductListActivity a = start(ProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("modeType", "0"));
        final RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("极速贷", ((TextView) list.getChildAt(0).findViewById(R.id.tv_productName)).getText().toString());
        assertEquals("1～5万", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        list.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        Intent next = next(a);
        assertEquals(BasicAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("productId"));
    }

    // Job 1: each authorisation of the product shows its state; the social-fund one opens its third-party page.
    @Test
    public void authorisationOpensItsPageAndIsRecorded() throws Exception {
        realNamed("13911000002", "110101199001011232");
        BasicAuthenticationActivity a = start(BasicAuthenticationActivity.class, basicAuth("102", "1"));
        final LinearLayout auths = a.findViewById(R.id.basic_llAuths);
        waitFor(() -> auths.getChildCount() == 4);
        assertEquals("社保公积金  去认证", ((TextView) auths.getChildAt(1)).getText().toString());
        auths.getChildAt(1).performClick();
        Intent web = next(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("page/auth-fushu.html"));
        a = start(BasicAuthenticationActivity.class, basicAuth("102", "1"));
        final LinearLayout again = a.findViewById(R.id.basic_llAuths);
        waitFor(() -> again.getChildCount() == 4);
        assertEquals("社保公积金  已认证", ((TextView) again.getChildAt(1)).getText().toString());
    }

    // Job 1: the Rong360 item sends the customer's own name, ID number and phone, opens the page handed out and is done on return.
    @Test
    public void rong360AuthorisationOpensItsPage() throws Exception {
        realNamed("13911000007", "110101199001011237");
        ActivityController<BasicAuthenticationActivity> screen = Robolectric.buildActivity(BasicAuthenticationActivity.class, basicAuth("102", "1")).setup();
        final LinearLayout auths = screen.get().findViewById(R.id.basic_llAuths);
        waitFor(() -> auths.getChildCount() == 4);
        assertEquals("融360  去认证", ((TextView) auths.getChildAt(3)).getText().toString());
        auths.getChildAt(3).performClick();
        Intent web = next(screen.get());
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("page/auth-rong360.html"));
        JsonObject sent = server.account("13911000007").map("auths").getAsJsonObject("rong360").getAsJsonObject("params");
        assertEquals("张三 110101199001011237 13911000007",
                sent.get("name").getAsString() + " " + sent.get("idNumber").getAsString() + " " + sent.get("phone").getAsString());
        screen.pause().resume();
        waitFor(() -> "融360  已认证".equals(((TextView) auths.getChildAt(3)).getText().toString()));
    }

    // Job 2: the form with purpose, organisation and referee is submitted and the success screen follows.
    @Test
    public void applyForCredit() throws Exception {
        realNamed("13911000003", "110101199001011233");
        final BasicAuthenticationActivity a = start(BasicAuthenticationActivity.class, basicAuth("101", "0"));
        type(a, R.id.basic_etLoanAmt, "30000");
        type(a, R.id.basic_etLoanTerm, "12");
        waitFor(() -> { click(a, R.id.basic_tvPurpose); return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null; });
        pick(1);
        assertEquals("装修", ((TextView) a.findViewById(R.id.basic_tvPurpose)).getText().toString());
        click(a, R.id.basic_tvOrg);
        Intent org = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        assertEquals(AddFaceOrgCodeActivity.class.getName(), org.getComponent().getClassName());
        shadowOf(a).receiveResult(org, Activity.RESULT_OK, new Intent().putExtra("orgName", "深圳分公司").putExtra("orgCode", "SZ01"));
        type(a, R.id.basic_etIntrMob, "13900000002");
        click(a, R.id.basic_btnSubmit);
        assertEquals(CreditAwardingSucceedActivity.class.getName(), next(a).getComponent().getClassName());
        JsonObject saved = credits("13911000003").get(0).getAsJsonObject();
        assertEquals("02", saved.get("loanPurpose").getAsString());
        assertEquals("SZ01", saved.get("appOrgCode").getAsString());
        assertEquals("李经理", saved.get("intrMobName").getAsString());
    }

    // Job 3: the list shows the customer's applications; an audited one opens its details.
    @Test
    public void creditListAndDetail() throws Exception {
        realNamed("13911000004", "110101199001011234");
        HttpManager.INSTANCE.a(IAllRequest.class).submitCreditAwarding(UrlConstans.apiBaseUrl + "authcredit/saveAuthCredit",
                request("50000", "24", "01")).execute();
        credits("13911000004").get(0).getAsJsonObject().addProperty("authCreditState", "1");
        credits("13911000004").get(0).getAsJsonObject().addProperty("authCreditStateTxt", "授信成功");
        final CreditAwardingListActivity a = start(CreditAwardingListActivity.class, new Intent());
        final RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("*三", ((TextView) list.getChildAt(0).findViewById(R.id.user_name_tv)).getText().toString());
        list.getChildAt(0).performClick();
        Intent detail = next(a);
        assertEquals(CreditAwardingDetailActivity.class.getName(), detail.getComponent().getClassName());
        final CreditAwardingDetailActivity d = start(CreditAwardingDetailActivity.class, detail);
        final TextView info = d.findViewById(R.id.detail_tvInfo);
        waitFor(() -> info.getText().toString().contains("授信成功"));
        assertTrue(info.getText().toString().contains("借款用途：个人消费"));
    }

    private static com.daldetro.xd.model.request.CreditAwardingRequest request(String amt, String term, String purpose) {
        com.daldetro.xd.model.request.CreditAwardingRequest r = new com.daldetro.xd.model.request.CreditAwardingRequest();
        r.setLoanAmt(amt);
        r.setLoanTerm(term);
        r.setLoanPurpose(purpose);
        r.setAppOrgCode("BJ01");
        return r;
    }

    // The form's own checks, then a referee that the server doesn't know: nothing is saved.
    @Test
    public void formChecksAndUnknownReferee() throws Exception {
        realNamed("13911000005", "110101199001011235");
        final BasicAuthenticationActivity a = start(BasicAuthenticationActivity.class, basicAuth("101", "0"));
        click(a, R.id.basic_btnSubmit);
        assertEquals("请填写申请金额", toast());
        type(a, R.id.basic_etLoanAmt, "30000");
        type(a, R.id.basic_etLoanTerm, "12");
        click(a, R.id.basic_btnSubmit);
        assertEquals("请选择借款用途", toast());
        waitFor(() -> { click(a, R.id.basic_tvPurpose); return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null; });
        pick(0);
        click(a, R.id.basic_tvOrg);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("orgName", "北京分公司").putExtra("orgCode", "BJ01"));
        type(a, R.id.basic_etIntrMob, "13800000000");
        click(a, R.id.basic_btnSubmit);
        waitFor(() -> "未查询到该推荐人，请核对手机号".equals(toast()));
        assertEquals(0, credits("13911000005").size());
    }

    // Rules before the basic authentication: no ID card, a pending application, a refused permission.
    @Test
    public void applyingNeedsRealNameNoPendingAndPermissions() throws Exception {
        loginAs("13911000006");
        ProductListActivity a = start(ProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("modeType", "2"));
        final RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        realNamed("13911000006", "110101199001011236");
        final ProductListActivity b = start(ProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("modeType", "1"));
        final RecyclerView list2 = b.findViewById(R.id.recycler_view);
        waitFor(() -> list2.getChildCount() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        list2.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(b).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(b).getLastRequestedPermission();
        b.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        Intent open = next(b);
        assertEquals(OpenPermissionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("位置信息", open.getStringArrayListExtra("perMissonNameList").get(0));

        HttpManager.INSTANCE.a(IAllRequest.class).submitCreditAwarding(UrlConstans.apiBaseUrl + "authcredit/saveAuthCredit",
                request("10000", "12", "01")).execute();
        final ProductListActivity c = start(ProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("modeType", "1"));
        final RecyclerView list3 = c.findViewById(R.id.recycler_view);
        waitFor(() -> list3.getChildCount() == 1);
        while (shadowOf(c).getNextStartedActivity() != null) {
        }
        list3.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "您已有授信申请正在审核中".equals(toast()));
        assertEquals(null, shadowOf(c).getNextStartedActivity());
    }
}
