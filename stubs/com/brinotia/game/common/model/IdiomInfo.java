// Stand-in for the maker's game module (com.brinotia.game.common.model.IdiomInfo).
package com.brinotia.game.common.model;

public class IdiomInfo {
    private String idiom;
    private String pronounce;
    private String standingInitial;
    private String provenance;

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }

    public String getPronounce() {
        return pronounce;
    }

    public void setPronounce(String pronounce) {
        this.pronounce = pronounce;
    }

    public String getStandingInitial() {
        return standingInitial;
    }

    public void setStandingInitial(String standingInitial) {
        this.standingInitial = standingInitial;
    }

    /** The idiom's source story. */
    public String getProvenance() {
        return provenance;
    }

    public void setProvenance(String provenance) {
        this.provenance = provenance;
    }
}
