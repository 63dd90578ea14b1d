package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.view.business.BookingDetailsActivity;
import com.daldetro.xd.view.business.FristBookingActivity;
import com.daldetro.xd.view.business.SeveralBookingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Online booking: the first booking, the booking list and a booking's details. */
public class BookingTest extends AppTest {

    /** Logs in and gives the user the verified name and ID number that the booking form sends. */
    static void user(String mobile, String certCode) throws Exception {
        loginAs(mobile);
        DataContans.realName = "张小明";
        DataContans.idNumber = certCode;
    }

    /** All texts of a view tree, joined by '|'. */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static void find(View v, Class<?> type, List<View> into) {
        if (type.isInstance(v)) into.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, into);
    }

    static Dialog dialogWith(final String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the first-booking form (picking 广东省/深圳市/南山区 in the area picker) and submits it. */
    static FristBookingActivity book(boolean first, String card, String referrer) throws Exception {
        FristBookingActivity a = start(FristBookingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FristBookingActivity.class).putExtra("is_frist_booking", first));
        click(a, R.id.choose_city_tv);
        final PopupWindow[] p = new PopupWindow[1];
        waitFor(() -> (p[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && p[0].isShowing());
        List<View> lists = new ArrayList<>();
        find(p[0].getContentView(), ListView.class, lists);
        ((ListView) lists.get(0)).performItemClick(null, 2, 2);
        ((ListView) lists.get(1)).performItemClick(null, 1, 1);
        ((ListView) lists.get(2)).performItemClick(null, 1, 1);
        assertEquals("广东省深圳市南山区", ((TextView) a.findViewById(R.id.choose_city_tv)).getText().toString());
        type(a, R.id.et_lendMoneyAmount, "50000");
        type(a, R.id.bank_card_number_et, card);
        type(a, R.id.referrer_phone_et, referrer);
        type(a, R.id.adress_details_et, "科技园1号");
        click(a, R.id.submit_btn);
        return a;
    }

    @Test
    public void firstBooking() throws Exception {
        user("13900881001", "440305199001011234");
        FristBookingActivity a = book(true, "6222021234567890123", "13900000002");
        Dialog d = dialogWith("预约成功");
        List<View> buttons = new ArrayList<>();
        find(d.getWindow().getDecorView(), TextView.class, buttons);
        buttons.get(buttons.size() - 1).performClick();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        JsonObject saved = server.account("13900881001").list("bookings").get(0).getAsJsonObject();
        assertEquals("广东省|深圳市|南山区|440305|13900000002|50000", saved.get("province").getAsString() + "|" + saved.get("city").getAsString()
                + "|" + saved.get("county").getAsString() + "|" + saved.get("countyId").getAsString() + "|" + saved.get("intrMob").getAsString()
                + "|" + saved.get("loanAmt").getAsString());
    }

    @Test
    public void bookingListAndDetails() throws Exception {
        user("13900881002", "440305199001012345");
        book(true, "6222021234567890123", "13900000002");
        dialogWith("预约成功");
        server.account("13900881002").list("bookings").get(0).getAsJsonObject().addProperty("orderState", "00"); // done by the back office
        book(false, "6222021234567890124", "13900000001");
        dialogWith("预约成功");

        SeveralBookingActivity list = start(SeveralBookingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeveralBookingActivity.class));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        rows(rv, 2);
        assertTrue(texts(rv).startsWith("*小明|139****1002|"));
        rv.getChildAt(0).performClick();
        Intent i = next(list);
        assertEquals(BookingDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("02", i.getStringExtra("order_state"));

        BookingDetailsActivity details = start(BookingDetailsActivity.class, i);
        final TextView card = details.findViewById(R.id.bank_card_number_tv);
        waitFor(() -> card.getText().length() > 0);
        assertEquals("6222021234567890124", card.getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) details.findViewById(R.id.adress_live_tv)).getText().toString());
        assertEquals("440305********2345", ((TextView) details.findViewById(R.id.details_id_tv)).getText().toString());
    }

    /** The form's checks and the server's refusals: an empty card, a second waiting booking, a blacklisted customer. */
    @Test
    public void bookingRules() throws Exception {
        user("13900881003", "440305199001013456");
        FristBookingActivity a = start(FristBookingActivity.class, new Intent(RuntimeEnvironment.getApplication(), FristBookingActivity.class));
        click(a, R.id.submit_btn);
        toast("请输入正确的银行卡号");
        type(a, R.id.bank_card_number_et, "6222021234567890123");
        click(a, R.id.submit_btn);
        toast("请输入正确的推荐人手机号");
        assertEquals(0, server.account("13900881003").list("bookings").size());

        book(true, "6222021234567890123", "13900000002");
        dialogWith("预约成功");
        book(true, "6222021234567890123", "13900000002");
        dialogWith("已存在已提交状态预约单");
        assertEquals(1, server.account("13900881003").list("bookings").size());

        user("13900881004", "110101199001010099");
        book(true, "6222021234567890123", "13900000002");
        dialogWith("预约受限");
    }

    /** "New booking" on the list: refused while a booking waits, the form once none waits. */
    @Test
    public void newBookingFromList() throws Exception {
        user("13900881005", "440305199001015678");
        book(true, "6222021234567890123", "13900000002");
        dialogWith("预约成功");
        SeveralBookingActivity list = start(SeveralBookingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeveralBookingActivity.class));
        rows((RecyclerView) list.findViewById(R.id.recycler_view), 1);
        click(list, R.id.add_booking_btn);
        dialogWith("您已在我平台进行在线预约");
        assertFalse(DataContans.isAcceptOrderSubmit());

        server.account("13900881005").list("bookings").get(0).getAsJsonObject().addProperty("orderState", "00");
        click(list, R.id.add_booking_btn);
        Intent i = next(list);
        assertEquals(FristBookingActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(i.getBooleanExtra("is_frist_booking", true));
    }
}
