/*
 * Uploads a location record to the server as a raw JSON request body. The caller supplies JSON
 * text that is already serialised. The presenter only wraps it with a JSON media type and enqueues
 * it with a plain Retrofit Callback instead of BindCallback.
 */
package com.daldetro.xd.presenter.login;

import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.AddressMessage;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeUpAddressPresenter extends BasePresenter<IHomeUpAddress.HomeView> implements IHomeUpAddress.HomePresenter {

    private IHomeUpAddress.HomeView view;

    public HomeUpAddressPresenter(IHomeUpAddress.HomeView iView) {
        super(iView);
        this.view = iView;
    }

    public void uploadAddress(String json) {
        // The charset in this media type makes OkHttp encode the string as UTF-8 when it builds
        // the body.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        getRequest().submitAddress(UrlConstans.apiBaseUrl + "common/saveCustLocation",body).enqueue(new Callback<AddressMessage>() {
            @Override
            public void onResponse(Call<AddressMessage> call, Response<AddressMessage> response) {

            }

            @Override
            public void onFailure(Call<AddressMessage> call, Throwable t) {

            }
        });
    }
}
