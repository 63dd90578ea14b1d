/*
 * Handles the peer-organisation list from getAllBankLoan: code 100000 shows it through the
 * peer-info view's showPeerOrgs, and any other code toasts the server's message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.PeerOrgsList;

class BusinessPresenter$13 extends FramePresenter<IBusinessView>.BindCallback<PeerOrgsList> {
    final BusinessPresenter outer;

    BusinessPresenter$13(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull PeerOrgsList response)
    {
        onPeerOrgsLoaded(response);
    }

    public void onPeerOrgsLoaded(@NonNull PeerOrgsList peerorgslist)
    {
        // Base success handling runs before the code check. peerInfoView is set only by the
        // IPeerInfoView constructor, so that is the presenter this callback expects.
        super.succeed(peerorgslist);
        if(peerorgslist != null && peerorgslist.getCode() == 100000)
            outer.peerInfoView.showPeerOrgs(peerorgslist);
        else
            Toaster.a(peerorgslist.getMsg());
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
