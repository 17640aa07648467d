// Stand-in for the maker's game module (com.brinotia.game.common.data.NameDao): random nicknames.
package com.brinotia.game.common.data;

import android.content.Context;

import java.util.Random;

public class NameDao {
    private static final String[] FIRST = {"快乐的", "聪明的", "勤奋的", "安静的", "勇敢的", "好学的"};
    private static final String[] LAST = {"书生", "小鹿", "画眉", "松鼠", "秀才", "白鹤"};
    private static final Random RANDOM = new Random();

    public static String getRandomName(Context context) {
        return FIRST[RANDOM.nextInt(FIRST.length)] + LAST[RANDOM.nextInt(LAST.length)] + (100 + RANDOM.nextInt(900));
    }
}
