// Stand-in for the maker's read module (com.brinotia.read.model.BaseFilter): one choice of a
// filter section.
package com.brinotia.read.model;

public class BaseFilter {
    private final String id;
    private final String text;

    public BaseFilter(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
