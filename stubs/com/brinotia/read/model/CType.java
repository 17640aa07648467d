// Stand-in for the maker's read module (com.brinotia.read.model.CType): how poems are classified.
package com.brinotia.read.model;

public enum CType {
    CHAODAI("dynasty"), SHIJI("collection"), LEIXING("type");

    private final String classify;

    CType(String classify) {
        this.classify = classify;
    }

    /** The poem column this classification filters on. */
    public String getFliterClassify() {
        return classify;
    }
}
