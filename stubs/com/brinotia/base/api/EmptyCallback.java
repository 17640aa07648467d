// Stand-in for the maker's base module (com.brinotia.base.api.EmptyCallback).
package com.brinotia.base.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** For calls whose answer nobody waits for. */
public class EmptyCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
