// Stand-in for the maker's idiom-xxx game module (com.brinotia.game.ogidiomxxx.model.IdiomXxxLevel).
package com.brinotia.game.ogidiomxxx.model;

public class IdiomXxxLevel {
    private final int id;

    public IdiomXxxLevel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
