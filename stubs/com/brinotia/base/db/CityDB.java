// Stand-in for the maker's base module (com.brinotia.base.db.CityDB): a small city list in place
// of the full area database.
package com.brinotia.base.db;

import com.brinotia.base.model.CityModel;

public class CityDB {
    private static final String[][] CITIES = {
            {"北京", "110000"}, {"上海", "310000"}, {"广州", "440100"}, {"深圳", "440300"},
            {"杭州", "330100"}, {"成都", "510100"}, {"武汉", "420100"}, {"南京", "320100"}};

    /** The city of that name, with or without a trailing 市; null when unknown. */
    public static CityModel findCityDetail(String name) {
        if (name == null) {
            return null;
        }
        String key = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (String[] city : CITIES) {
            if (city[0].equals(key)) {
                return new CityModel(city[1]);
            }
        }
        return null;
    }
}
