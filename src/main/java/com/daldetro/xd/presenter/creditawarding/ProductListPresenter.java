/*
 * Fetches product lists and per-product authorisation lists from the server and hands successful
 * replies to one of two view contracts. Each instance is built with either an IView or an
 * IAuthView, and the constructor stores only that one. The load method that reads the other field
 * would therefore find it null, so each instance should only call the method matching its
 * constructor. Both loads run the request on RxJava's io scheduler and deliver on the Android main
 * thread. Both treat code 100000 as success; any other code sends the server message to Toaster,
 * and the view gets nothing.
 */
package com.daldetro.xd.presenter.creditawarding;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.IBView;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.ProductListParam;
import com.daldetro.xd.model.response.ProductResponse;
import com.daldetro.xd.model.response.productAuthResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductListPresenter extends BasePresenter<IBView> implements IProductList.IPresenter,IProductList.IAuthPresenter {

    /**
     * Set only by the IView constructor and read only by loadProductList; authView below follows
     * the same rule for loadAuthList.
     */
    IProductList.IView view;
    IProductList.IAuthView authView;

    public ProductListPresenter(IProductList.IView iView) {
        super(iView);
        view = iView;
    }


    public ProductListPresenter(IProductList.IAuthView authView) {
        super(authView);
        this.authView = authView;
    }

    /**
     * Builds the request from the given mode type and page number with a fixed page size of 20;
     * pageIndex is passed through unchanged.
     */
    public void loadProductList(int pageIndex,String type) {
        ProductListParam productListParam = new ProductListParam();
        productListParam.setModeType(type);
        productListParam.getPageParam().setPageNum(pageIndex);
        productListParam.getPageParam().setNumPerPage(20);
        // Because of the two scheduler calls, the network work happens off the main thread while
        // the view callbacks below run on it.
        getRequest().queryProductList(UrlConstans.apiBaseUrl + "product/getProductList",productListParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindObserver<ProductResponse>(true) {

                    @Override
                    public void a(Disposable d) {
                        ProductListPresenter.this.a(d);
                    }

                    @Override
                    public void b(@NonNull ProductResponse result) {
                        super.b(result);
                        if(result.getCode() == 100000){
                            view.onProductList(result);
                        }else{
                            Toaster.a(result.getMsg());
                        }
                    }

                });
    }

    /**
     * The request takes productSign before userId, the reverse of this method's parameter order;
     * ld goes to BindObserver, where loadProductList passes a literal true.
     */
    public void loadAuthList(String userId,String channelSign,String custSign,String productSign,boolean ld) {
        getRequest().queryProductAuth(UrlConstans.apiBaseUrl + "product/getAuthList",productSign,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindObserver<productAuthResponse>(ld) {

                    @Override
                    public void a(Disposable d) {
                        ProductListPresenter.this.a(d);
                    }

                    @Override
                    public void b(@NonNull productAuthResponse result) {
                        super.b(result);
                        if(result.getCode() == 100000){
                            authView.onProductAuth(result);
                        }else{
                            Toaster.a(result.getMsg());
                        }
                    }

                });
    }






}
