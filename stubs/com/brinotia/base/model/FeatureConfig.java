// Stand-in for the maker's base module (com.brinotia.base.model.FeatureConfig).
package com.brinotia.base.model;

public class FeatureConfig {
    private String feature;

    public String getFeature() {
        return feature;
    }
}
