/*
 * Holds the five cells of one schedule row as text, written only through setters. The calculator
 * fills row 0 with column titles and later rows with rounded whole-number amounts.
 */
package com.solmerix.easyemicalculator.easyemiapps.model;

/**
 * One row of a month by month STP schedule.
 */
public class ScheduleRow {
    private String beginBalance;
    private String endBalance;
    private String interest;
    private String transferred;
    /**
     * Month number as text, or the title "Month" in the header row.
     */
    private String month;

    public void setBeginBalance(String beginBalance) {
        this.beginBalance = beginBalance;
    }

    public void setEndBalance(String endBalance) {
        this.endBalance = endBalance;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setTransferred(String transferred) {
        this.transferred = transferred;
    }

    public void setMonth(String month) {
        this.month = month;
    }

}
