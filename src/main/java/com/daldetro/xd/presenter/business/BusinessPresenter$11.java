/*
 * Passes the archive list from getUploadArchiveList to the upload-data view's showArchiveList,
 * whatever response code it carries; failures reach only the base handling.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.busniess.ArchiveList;

class BusinessPresenter$11 extends FramePresenter<IBusinessView>.BindCallback<ArchiveList> {
    final BusinessPresenter outer;

    BusinessPresenter$11(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull ArchiveList response)
    {
        onUploadArchiveLoaded(response);
    }

    public void onUploadArchiveLoaded(@NonNull ArchiveList archivelist)
    {
        super.succeed(archivelist);
        // There is no code check here, unlike most sibling callbacks, so an error response is
        // handed to the view as is.
        outer.upLoadDataView.showArchiveList(archivelist);
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
