/*
 * Groups the view contracts for the loan business screens under one empty presenter marker. Each
 * nested view extends IBusinessView. Their callbacks take a detail response, a loan info result, a
 * product, user, peer organisation or archive result, or a raw HttpEntity. Several views also
 * declare a method that resets their form or list.
 */
package com.daldetro.xd.presenter.business;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.daldetro.xd.model.response.busniess.ArchiveList;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.model.response.busniess.PeerOrgsList;
import com.daldetro.xd.model.response.busniess.Products;
import com.daldetro.xd.model.response.busniess.QueryLoanDetailInfo;
import com.daldetro.xd.model.response.busniess.SmUsers;

//业务接口类
public interface IBusiness {
	interface IPresenter extends IBPresenter {

	}


	//申请信息
	interface IApplyinfoView extends IBusinessView {

		/**
		 * The apply-info view gets both the overall detail response and the loan info, along with
		 * product, user and archive data.
		 */
		void showApplyDetail(LoaddetailRespone applyDetail);

		void showApplyLoanInfo(QueryLoanDetailInfo loanInfo);

		void showProduct(Products product);

		void showSmUser(SmUsers smUser);

		void showApplyArchive(ArchiveList archiveList);

		/**
		 * The showSelected callbacks take the same types as showProduct, showSmUser and
		 * showApplyLoanInfo but are kept as separate methods.
		 */
		void showSelectedProduct(Products product);

		void showSelectedSmUser(SmUsers smUser);

		void showSelectedLoanInfo(QueryLoanDetailInfo loanInfo);
	}





	//资产信息
	interface IAssetInfoView extends IBusinessView {

		void showAssetInfo(QueryLoanDetailInfo qinfo);

	}
	//车产信息
	interface IAssetCarInfoView extends IBusinessView {

		//  页面详情接口
		void showCarDetail(LoaddetailRespone detailRespone);

		// 清空车产 申请表单
		void clearCarForm();

	}
	/**
	 * Estate counterpart of the car view, with one detail callback and one form reset.
	 */
	interface IAssetEstateInfoView extends IBusinessView {


		//  页面详情接口

		void showEstateDetail(LoaddetailRespone detailRespone);

		// 清空 地产 申请表单
		void clearEstateForm();



	}

	//公司信息
	interface ICompanyInfoView extends IBusinessView {


		void showCompanyInfo(QueryLoanDetailInfo qinfo);

		//  页面详情接口
		void showCompanyDetail(LoaddetailRespone detailRespone);
	}

	interface IContactsInfoView extends IBusinessView {


		void showContactsInfo(QueryLoanDetailInfo qinfo);

		//  详情接口
		void showContactsDetail(LoaddetailRespone detailRespone);

		//清空 表单 数据
		void clearContacts();

	}
	/**
	 * The peer view combines the detail response, the peer organisation list and the loan info.
	 */
	interface IPeerInfoView extends IBusinessView {

		//  页面详情接口
		void showPeerDetail(LoaddetailRespone detailRespone);

		//下拉框元素集合接口
		void showPeerOrgs(PeerOrgsList peerOrgs);
		//信息
		void showPeerInfo(QueryLoanDetailInfo qinfo);


	}





	//私人信息
	interface IPersonalInfoView extends IBusinessView {

		void showPersonalDetail(LoaddetailRespone detailRespone);
		//私人信息
		void showPersonalInfo(QueryLoanDetailInfo qinfo);

	}

	//业务主体信息
	interface IProprietorInfoView extends IBusinessView {

		void showProprietorDetail(LoaddetailRespone detailRespone);
		void showProprietorInfo(QueryLoanDetailInfo qinfo);

	}




	//保证信息
	interface IWarrantyInfofoView extends IBusinessView {


		void showWarrantyInfo(QueryLoanDetailInfo qinfo);

	}




	/**
	 * This add-warranty view is separate from IWarrantyInfofoView and fills its form from a detail
	 * response rather than from loan info.
	 */
	interface IAddWarrantyInfofoView extends IBusinessView {
		void showWarrantyForm(LoaddetailRespone detailRespone);
		//清空 表单 数据
		void clearWarrantyForm();
	}


	interface UpLoadDataView extends IBusinessView {  //上传 资料

		void showArchiveList(ArchiveList archiveList);

	}

	interface ILoanDetailView extends IBusinessView {
		void showLoanDetail(QueryLoanDetailInfo qinfo);


		/**
		 * hideLoanDetail takes no data, so the view decides what to hide.
		 */
		void hideLoanDetail();
	}

	interface LoanHistroyView extends IBusinessView {

		/**
		 * Loan history pages arrive as a raw HttpEntity rather than as a typed response.
		 */
		void showLoanHistoryPage(HttpEntity result);

		//点击 历史记录 加载详情
		void showLoanHistoryDetail(QueryLoanDetailInfo qinfo);

		void clearLoanHistory();  // 清空 历史记录

	}

	/**
	 * The submit result also arrives as a raw HttpEntity.
	 */
	interface LoanApplyInfoView extends IBusinessView {//提交申请
		void showApplyInfo(HttpEntity result);
	}
}
