/*
 * Holds four independent level counters, one per game mode, as a plain mutable bean. Each starts
 * at 1, so a new instance stands for a player who has not advanced in any mode.
 */
package com.brinotia.bestidiom.model;

/**
 * No validation is done, so any int, including zero or a negative, is stored as given.
 */
public class GameInfo {
    private int idiomxxxLevel = 1; //AABB,ABAB,ABAC,AABC,ABCC 5种类型成语接龙关卡;
    private int idiomChainLevel = 1;//普通成语接龙关卡;
    private int idiomGuessLevel = 1;//成语猜猜猜关卡;
    private int idiompppLevel = 1;//成语PPP关卡;

    public int getIdiomxxxLevel() {
        return idiomxxxLevel;
    }

    public void setIdiomxxxLevel(int idiomxxxLevel) {
        this.idiomxxxLevel = idiomxxxLevel;
    }

    public int getIdiomChainLevel() {
        return idiomChainLevel;
    }

    public void setIdiomChainLevel(int idiomChainLevel) {
        this.idiomChainLevel = idiomChainLevel;
    }

    public int getIdiomGuessLevel() {
        return idiomGuessLevel;
    }

    public void setIdiomGuessLevel(int idiomGuessLevel) {
        this.idiomGuessLevel = idiomGuessLevel;
    }

    public int getIdiompppLevel() {
        return idiompppLevel;
    }

    public void setIdiompppLevel(int idiompppLevel) {
        this.idiompppLevel = idiompppLevel;
    }
}
