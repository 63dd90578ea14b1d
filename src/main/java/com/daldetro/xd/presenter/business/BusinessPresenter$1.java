/*
 * Routes the product-list response from getProducts to the presenter's apply-info view: code
 * 100000 calls showProduct, and any other code calls showSelectedProduct and toasts the server
 * message.
 */
package com.daldetro.xd.presenter.business;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.model.response.busniess.Products;

class BusinessPresenter$1 extends FramePresenter<IBusinessView>.BindCallback<Products> {
    final BusinessPresenter outer;

    BusinessPresenter$1(BusinessPresenter businesspresenter, boolean... flags) {
        businesspresenter.super(flags);
        outer = businesspresenter;
    }

    @Override
    public void succeed(@NonNull Products response)
    {
        onProductsLoaded(response);
    }

    public void onProductsLoaded(@NonNull Products products)
    {
        // Base BindCallback success handling runs first, before the view is updated. applyInfoView
        // is dereferenced without a check, so the presenter must have been built with an
        // apply-info view.
        super.succeed(products);
        if(products != null && products.getCode() == 100000)
        {
            outer.applyInfoView.showProduct(products);
        } else
        {
            outer.applyInfoView.showSelectedProduct(products);
            Toaster.a(products.getMsg());
        }
    }

    @Override
    public void failed(@NonNull HttpException httpexception)
    {
        super.failed(httpexception);
    }
}
