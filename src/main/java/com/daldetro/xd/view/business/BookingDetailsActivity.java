/*
 * Loads one booking's details by the user_id_number extra and shows them with name, phone and ID
 * partly masked. The presenter is asked for the details in onCreate and answers through
 * showBookingDetails; showBookingList belongs to the view interface and does nothing here. The
 * order_state extra chooses the status image, and the address row gets a minimum height once it
 * has been laid out.
 */
package com.daldetro.xd.view.business;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.frame.utils.Utils;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.response.BookingDetailsEntity;
import com.daldetro.xd.model.response.BookingListEntity;
import com.daldetro.xd.presenter.onlinebooking.ISeveralBooking;
import com.daldetro.xd.presenter.onlinebooking.SeveralBookingPresenter;
import com.daldetro.xd.utils.DataFormatUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;

public class BookingDetailsActivity extends BaseActivity implements ISeveralBooking.IView {

    private TextView nameView, phoneView, idView, loanAmountView, bankCardView, referrerPhoneView, addressView, bookingTimeView;

    private ImageView stateImage;
    /**
     * "00" selects the finished image; any other value, null included, selects the submitted
     * image.
     */
    private String orderState;
    private LinearLayout addressLayout;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_booking_details);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "在线预约", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        nameView = c(R.id.details_name_tv);
        phoneView = c(R.id.details_phone_tv);
        idView = c(R.id.details_id_tv);
        loanAmountView = c(R.id.load_amount_tv);
        bankCardView = c(R.id.bank_card_number_tv);
        referrerPhoneView = c(R.id.referrer_phine_number_tv);
        addressLayout = c(R.id.activity_booking_details_adress_ll);
        addressView = c(R.id.adress_live_tv);
        bookingTimeView = c(R.id.booking_time_tv);
        stateImage = c(R.id.state_picture_image);
        String userIdNumber = getIntent().getStringExtra("user_id_number");
        orderState = getIntent().getStringExtra("order_state");
        SeveralBookingPresenter presenter = new SeveralBookingPresenter(BookingDetailsActivity.this);
        presenter.loadOrderDetails(userIdNumber);
        a(presenter);
    }


    @Override
    public void showBookingList(BookingListEntity bookingListEntity) {

    }

    @Override
    public void showBookingDetails(BookingDetailsEntity detailsEntity) {
        BookingDetailsEntity.Data data = detailsEntity.getData();
        if (detailsEntity != null && data != null) {
            String name = data.getCustName();
            // The first character becomes "*", e.g. ABC shows as *BC.
            nameView.setText(TextUtils.isEmpty(name) ? "" : "*" + name.substring(1, name.length()));
            String phoneNum = data.getMobile();
            // Needs at least 11 characters and keeps the first 3 and characters 7–10, e.g.
            // 12345678901 shows as 123****8901.
            phoneView.setText(TextUtils.isEmpty(phoneNum) || phoneNum.length() < 11 ? "" : phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11));
            String idNum = data.getCertCode();
            // Needs at least 18 characters and shows the first 6, eight stars, then characters
            // 14–17.
            idView.setText(TextUtils.isEmpty(idNum) || idNum.length() < 18 ? "" :
                    idNum.substring(0, 6) + "********" + idNum.substring(14, 18));
            loanAmountView.setText(StringUtil.formatAmount(data.getLoanAmt(),2));
            bankCardView.setText(data.getBankCardNo());
            referrerPhoneView.setText(data.getIntrMob());
            addressView.setText(data.getProvince() + data.getCity() + data.getCounty() + data.getCurrentAddress());
            // The order date goes through DataFormatUtils.formatDate before display.
            String bookingTimeStr = DataFormatUtils.formatDate(data.getOrderDate());
            bookingTimeView.setText(bookingTimeStr);
        }
        if ("00".equals(orderState)) {
            stateImage.setBackgroundResource(R.drawable.detail_over_ic);
        } else {
            stateImage.setBackgroundResource(R.drawable.detail_submmit_ic);
        }

        // keep the address row at least 44dp high
        addressLayout.post(new Runnable() {
            @Override
            public void run() {
                if(addressLayout.getMeasuredHeight()<Utils.a(BookingDetailsActivity.this, 44)){
                    ViewGroup.LayoutParams params = addressLayout.getLayoutParams();
                    params.height= (int) Utils.a(BookingDetailsActivity.this, 44);
                    addressLayout.setLayoutParams(params);
                }
            }
        });
    }


}
