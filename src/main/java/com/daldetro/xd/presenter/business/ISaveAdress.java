/*
 * Presenter marker and view contract whose only callback, showCityEntity, receives a
 * QueryCityEntity.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.QueryCityEntity;

public interface ISaveAdress {
	interface IPresenter extends IBPresenter {

	}

	interface IView extends IBView {


		void showCityEntity(QueryCityEntity cityEntity);

	}
}
