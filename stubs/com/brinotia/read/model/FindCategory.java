// Stand-in for the maker's read module (com.brinotia.read.model.FindCategory): a titled section of
// choices, shown colums to a row.
package com.brinotia.read.model;

import java.util.List;

public class FindCategory {
    private String title;
    private String type;
    private int colums;
    private List<? extends BaseFilter> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getColums() {
        return colums;
    }

    public void setColums(int colums) {
        this.colums = colums;
    }

    public List<? extends BaseFilter> getData() {
        return data;
    }

    public void setData(List<? extends BaseFilter> data) {
        this.data = data;
    }
}
