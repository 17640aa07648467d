// Stand-in for the maker's game module (com.brinotia.game.common.model.HotIdiom).
package com.brinotia.game.common.model;

public class HotIdiom {
    private String word;

    public String getWord() {
        return word;
    }
}
