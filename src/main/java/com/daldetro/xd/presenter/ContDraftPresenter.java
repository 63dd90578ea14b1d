/*
 * Submits a contract draft request in one call, passing signName, dest_mobile, contToken, proCode
 * and xtlUserId unchanged. The reply is then branched on its code, and a transport failure resets
 * the draft state.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.ContDraftEntity;

public class ContDraftPresenter extends BasePresenter<IContDraft.IView> implements IContDraft.IPresenter {
    public ContDraftPresenter(IContDraft.IView view) {
        super(view);
    }

    @Override
    public void submitContDraft(String signName, String dest_mobile, String contToken, String proCode, String xtlUserId) {
        // The arguments go out in the order received, with no check here for null or empty values.
        getRequest().queryContDraft(UrlConstans.apiBaseUrl + "cont/contDraft", signName, dest_mobile, contToken, proCode, xtlUserId)
                .enqueue(new BindCallback<ContDraftEntity>() {
                    @Override
                    public void succeed(@NonNull ContDraftEntity contDraftEntity) {
                        super.succeed(contDraftEntity);
                        // There are three outcomes. 100000 hands the entity to showDraft. 101003
                        // only shows a fixed message and leaves the draft state as it is. Any
                        // other code calls resetDraft and then j on b before showing the server
                        // message.
                        switch (contDraftEntity.getCode()) {
                            case 100000:
                                ContDraftPresenter.this.b.showDraft(contDraftEntity);
                                break;
                            case 101003:
                                Toaster.a("短信验证码错误，请重新输入");
                                break;
                            default:
                                ContDraftPresenter.this.b.resetDraft();
                                ContDraftPresenter.this.b.j();
                                Toaster.a(contDraftEntity.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        // A transport failure also calls resetDraft, but unlike the default branch
                        // it does not call j.
                        ContDraftPresenter.this.b.resetDraft();
                        Toaster.a(e.b());
                    }
                });
    }


}
