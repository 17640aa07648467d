// Stand-in for the maker's base module (com.brinotia.base.model.CityModel).
package com.brinotia.base.model;

public class CityModel {
    private final String areaId;

    public CityModel(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }
}
