/*
 * Groups two view and presenter pairs, one for a product list and one for product authorisation.
 * Each view has a single callback taking the server reply, and both presenter interfaces are
 * empty.
 */
package com.daldetro.xd.presenter.creditawarding;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.ProductResponse;
import com.daldetro.xd.model.response.productAuthResponse;

public interface IProductList {

    interface IView extends IBView {
        void onProductList(ProductResponse result);
    }

    interface IPresenter extends IBPresenter {

    }

    interface IAuthPresenter extends IBPresenter {

    }

    interface IAuthView extends IBView {
        void onProductAuth(productAuthResponse result);
    }
}
