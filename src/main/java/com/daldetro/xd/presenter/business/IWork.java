/*
 * Presenter marker and view contract that carries two responses: the view can show or clear an
 * AuthStateReponse and can show a CertiInfoReponse.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.AuthStateReponse;
import com.daldetro.xd.model.response.busniess.CertiInfoReponse;

public interface IWork {

	interface IPresenter extends IBPresenter {

	}

	interface IView extends IBView {

		void showAuthState(AuthStateReponse authStateReponse);

		void  clearAuthState();
		void  showCertiInfo(CertiInfoReponse certiInfoReponse);
	}
}
