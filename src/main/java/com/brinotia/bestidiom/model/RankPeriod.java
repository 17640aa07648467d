/*
 * Three ranking time spans, declared in the order DAY, MONTH, ALL.
 */
package com.brinotia.bestidiom.model;

public enum RankPeriod {
    DAY,
    MONTH,
    ALL
}
