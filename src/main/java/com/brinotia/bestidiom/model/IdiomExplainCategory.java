package com.brinotia.bestidiom.model;

/**
 * An idiom group or type of the dictionary; parent is the category of a group, the group of a type.
 */
public class IdiomExplainCategory {
    private int id;
    private int parent;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent() {
        return parent;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
