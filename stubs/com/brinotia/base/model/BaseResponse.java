// Stand-in for the maker's base module (com.brinotia.base.model.BaseResponse): the server's reply.
package com.brinotia.base.model;

public class BaseResponse<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public T getResult() {
        return result;
    }
}
