/*
 * Delivers the archive list fetched by getApplyArchiveList to the apply-info view's
 * showApplyArchive without checking the response code; failures reach only the base handling.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.busniess.ArchiveList;

class BusinessPresenter$12 extends FramePresenter<IBusinessView>.BindCallback<ArchiveList> {
    final BusinessPresenter outer;

    BusinessPresenter$12(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull ArchiveList response)
    {
        onApplyArchiveLoaded(response);
    }

    public void onApplyArchiveLoaded(@NonNull ArchiveList archivelist)
    {
        super.succeed(archivelist);
        // The request and URL are the same as on the upload-archive path; only this callback
        // decides that the result goes to applyInfoView instead of upLoadDataView.
        outer.applyInfoView.showApplyArchive(archivelist);
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
