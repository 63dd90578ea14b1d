package com.daldetro.xd.presenter.onlinebooking;

import android.view.View;

import com.acmenxd.frame.widget.Dialog;

/**
 * Confirm button of the "already submitted" dialog. It only closes the dialog.
 */
class FristBookingPresenter$2$1 implements Dialog.OnClickListener {
    final FristBookingPresenter$2 callback;

    FristBookingPresenter$2$1(FristBookingPresenter$2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
