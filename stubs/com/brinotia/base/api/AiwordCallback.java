// Stand-in for the maker's base module (com.brinotia.base.api.AiwordCallback).
package com.brinotia.base.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A parsed body goes to onSuccess; an HTTP error, an empty body or a failure to onFailed. */
public abstract class AiwordCallback<T> implements Callback<T> {
    public abstract void onSuccess(T response);

    public void onFailed(String error) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFailed("HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(String.valueOf(t.getMessage()));
    }
}
