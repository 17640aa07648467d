/*
 * Builds a fixed catalogue of idiom categories once, at class initialization, grouped under the
 * keys "1" to "4" in the public static titles map. Each entry pairs an index string of the form
 * group-number with a display name. A reader looks up a group by its key and gets its list in
 * insertion order. The same instances come back every time, so changing an entry through its
 * setters, or changing the map or a list, affects every later reader.
 */
package com.brinotia.bestidiom.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdiomCategory {
    /**
     * Keyed by group string, so a key other than "1" to "4" gives null from get. The HashMap and
     * its ArrayLists are mutable and unsynchronized.
     */
    public static Map<String, List<IdiomCategory>> titles = new HashMap<>();

    /**
     * Formed as group key, hyphen and a number label; "2-3", for example, is the third entry of
     * group "2". The label does not always match the list position.
     */
    private String titleIndex;
    private String titleName;

    public IdiomCategory(String titleIndex, String titleName) {
        this.titleIndex = titleIndex;
        this.titleName = titleName;
    }

    static {
        // Group "1" holds four entries whose indices run 1-1, 1-3, 1-4, 1-5, so
        // titles.get("1").get(1) has index "1-3", not "1-2".
        List<IdiomCategory> title1 = new ArrayList<>();
        title1.add(new IdiomCategory("1-1", "AABB型"));
        title1.add(new IdiomCategory("1-3", "ABAC型"));
        title1.add(new IdiomCategory("1-4", "AABC型"));
        title1.add(new IdiomCategory("1-5", "ABCC型"));
        titles.put("1", title1);
        // Group "2" holds 12 entries numbered 2-1 to 2-12 in list order, so index n sits at
        // position n-1. Groups "3" and "4" below follow the same pattern with 14 and 20 entries.
        List<IdiomCategory> title2 = new ArrayList<>();
        title2.add(new IdiomCategory("2-1", "鼠的成语"));
        title2.add(new IdiomCategory("2-2", "牛的成语"));
        title2.add(new IdiomCategory("2-3", "虎的成语"));
        title2.add(new IdiomCategory("2-4", "兔的成语"));
        title2.add(new IdiomCategory("2-5", "龙的成语"));
        title2.add(new IdiomCategory("2-6", "蛇的成语"));
        title2.add(new IdiomCategory("2-7", "马的成语"));
        title2.add(new IdiomCategory("2-8", "羊的成语"));
        title2.add(new IdiomCategory("2-9", "猴的成语"));
        title2.add(new IdiomCategory("2-10", "鸡的成语"));
        title2.add(new IdiomCategory("2-11", "狗的成语"));
        title2.add(new IdiomCategory("2-12", "猪的成语"));
        titles.put("2", title2);
        List<IdiomCategory> title3 = new ArrayList<>();
        title3.add(new IdiomCategory("3-1", "一的成语"));
        title3.add(new IdiomCategory("3-2", "二的成语"));
        title3.add(new IdiomCategory("3-3", "三的成语"));
        title3.add(new IdiomCategory("3-4", "四的成语"));
        title3.add(new IdiomCategory("3-5", "五的成语"));
        title3.add(new IdiomCategory("3-6", "六的成语"));
        title3.add(new IdiomCategory("3-7", "七的成语"));
        title3.add(new IdiomCategory("3-8", "八的成语"));
        title3.add(new IdiomCategory("3-9", "九的成语"));
        title3.add(new IdiomCategory("3-10", "十的成语"));
        title3.add(new IdiomCategory("3-11", "百的成语"));
        title3.add(new IdiomCategory("3-12", "千的成语"));
        title3.add(new IdiomCategory("3-13", "万的成语"));
        title3.add(new IdiomCategory("3-14", "亿的成语"));
        titles.put("3", title3);
        List<IdiomCategory> title4 = new ArrayList<>();
        title4.add(new IdiomCategory("4-1", "反义构成"));
        title4.add(new IdiomCategory("4-2", "近义构成"));
        title4.add(new IdiomCategory("4-3", "描写神态"));
        title4.add(new IdiomCategory("4-4", "描写品质"));
        title4.add(new IdiomCategory("4-5", "描写学习"));
        title4.add(new IdiomCategory("4-6", "描写谦虚"));
        title4.add(new IdiomCategory("4-7", "描写骄傲"));
        title4.add(new IdiomCategory("4-8", "描写心理"));
        title4.add(new IdiomCategory("4-9", "描写语言"));
        title4.add(new IdiomCategory("4-10", "描写容貌"));
        title4.add(new IdiomCategory("4-11", "描写说话"));
        title4.add(new IdiomCategory("4-12", "描写高兴"));
        title4.add(new IdiomCategory("4-13", "描写友情"));
        title4.add(new IdiomCategory("4-14", "描写花"));
        title4.add(new IdiomCategory("4-15", "描写云"));
        title4.add(new IdiomCategory("4-16", "描写雨"));
        title4.add(new IdiomCategory("4-17", "描写山"));
        title4.add(new IdiomCategory("4-18", "描写水"));
        title4.add(new IdiomCategory("4-19", "描写颜色"));
        title4.add(new IdiomCategory("4-20", "描写稀少"));
        titles.put("4", title4);
    }

    public String getTitleIndex() {
        return titleIndex;
    }

    public void setTitleIndex(String titleIndex) {
        this.titleIndex = titleIndex;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public static void main(String[] args) {
        System.out.println(1);
    }
}
