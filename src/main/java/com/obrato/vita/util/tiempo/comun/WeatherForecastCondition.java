/*
 * Plain holder for one forecast entry: a weekday with its condition text, icon URL and daily
 * maximum and minimum temperatures. Each bound is kept in both Celsius and Fahrenheit as a
 * separate boxed Integer, so unset values read as null.
 */
package com.obrato.vita.util.tiempo.comun;

public class WeatherForecastCondition {

    private String dayofWeek;
    private String condition;
    private String iconURL;
    /**
     * These four fields are independent, so the caller sets each Celsius and Fahrenheit pair
     * itself, and nothing checks that the maximum is at least the minimum.
     */
    private Integer tempMaxC;
    private Integer tempMinC;
    private Integer tempMaxF;
    private Integer tempMinF;

    public String getDayofWeek() {
        return dayofWeek;
    }

    public void setDayofWeek(String dayofWeek) {
        this.dayofWeek = dayofWeek;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public Integer getTempMaxC() {
        return tempMaxC;
    }

    public void setTempMaxC(Integer tempMaxC) {
        this.tempMaxC = tempMaxC;
    }

    public Integer getTempMinC() {
        return tempMinC;
    }

    public void setTempMinC(Integer tempMinC) {
        this.tempMinC = tempMinC;
    }

    public Integer getTempMaxF() {
        return tempMaxF;
    }

    public void setTempMaxF(Integer tempMaxF) {
        this.tempMaxF = tempMaxF;
    }

    public Integer getTempMinF() {
        return tempMinF;
    }

    public void setTempMinF(Integer tempMinF) {
        this.tempMinF = tempMinF;
    }
}
