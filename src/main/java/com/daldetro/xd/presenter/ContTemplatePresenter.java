/*
 * Fetches contract templates for a given proType and signmode. When the code is 100000 it passes
 * them to showTemplate on b; otherwise the server message, or the failure text, goes to Toaster.a.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.ContTemplate;

public class ContTemplatePresenter extends BasePresenter<IContTemplate.IView> implements IContTemplate.IPresenter {
    public ContTemplatePresenter(IContTemplate.IView view) {
        super(view);
    }

    /**
     * Loads the contract templates for a product code and application sub-number.
     */
    @Override
    public void loadTemplates(String proType, String signmode) {
        // Both values go into the request unmodified; the callback is created with true, the same
        // flag AnswerQuestionPresent passes in as showLoading.
        getRequest().queryContTemplate(UrlConstans.apiBaseUrl + "cont/contTemplates", proType, signmode)
                .enqueue(new BindCallback<ContTemplate>(true) {
                    @Override
                    public void succeed(@NonNull ContTemplate template) {
                        super.succeed(template);
                        if (template.getCode() == 100000) {
                            ContTemplatePresenter.this.b.showTemplate(template);
                        } else {
                            Toaster.a(template.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        // On failure nothing reaches showTemplate; only the text from e.b() is
                        // passed on.
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }
}
