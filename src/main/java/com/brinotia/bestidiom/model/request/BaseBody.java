/*
 * Request body base class whose client field holds "ANDROID" unless setClient changes it.
 */
package com.brinotia.bestidiom.model.request;

public class BaseBody {
    private String client = "ANDROID";

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
