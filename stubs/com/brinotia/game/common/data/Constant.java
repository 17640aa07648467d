// Stand-in for the maker's game module (com.brinotia.game.common.data.Constant).
package com.brinotia.game.common.data;

public class Constant {
    public enum GameType {
        GAME2048, POEMXXX, SUDOKU, TWISTER, NIDDLE, MOVIE, RIDDLE, BAIKE, EXPLAIN, SHICI, LOGO, SAYING, FOOD
    }

    /** Where the last gold change came from. */
    public static String lastSource;
}
