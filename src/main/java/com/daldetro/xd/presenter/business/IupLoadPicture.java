/*
 * Presenter marker and view contract for picture uploads. The view receives four things, each
 * through its own callback: a list of picture strings, the raw HttpEntity returned by an upload,
 * the archive info list, and a detail response.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.acmenxd.retrofit.HttpEntity;
import com.daldetro.xd.model.response.busniess.ApplyArchiveInfoList;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;

import java.util.List;

/**
 * 上传图片类
 */
public interface IupLoadPicture {
	interface IPresenter extends IBPresenter {

	}

	interface IView extends IBView {


		void showPictureList(List<String> stringList);

		//上传 请求结果处理
		void showUploadResult(HttpEntity result);

		void showArchiveInfoList(ApplyArchiveInfoList archiveInfoList);


		void showUploadDetail(LoaddetailRespone detailRespone);

	}
}
