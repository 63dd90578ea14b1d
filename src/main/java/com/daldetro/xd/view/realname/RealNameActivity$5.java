package com.daldetro.xd.view.realname;

import android.content.DialogInterface;

import com.daldetro.xd.view.business.BankcardVerifyActivity;

class RealNameActivity$5 implements DialogInterface.OnClickListener {
    RealNameActivity activity;

    RealNameActivity$5(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.a(BankcardVerifyActivity.class);
        activity.finish();
    }
}
