/*
 * Contract between a ContDraft view and presenter: submitContDraft takes five strings, and the
 * view either shows the resulting ContDraftEntity or resets its draft.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.ContDraftEntity;

public interface IContDraft {
    interface IView extends IBView {
        void showDraft(ContDraftEntity contDraftEntity);
        void resetDraft();
    }

    interface IPresenter extends IBPresenter {
        void submitContDraft(String signName, String dest_mobile, String contToken, String proCode, String xtlUserId);
    }
}
