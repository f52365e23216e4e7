/*
 * Plain holder for one current weather reading, filled and read field by field with no checks or
 * conversions. Temperatures are boxed Integers, so an unset value reads as null rather than zero.
 * The Celsius and Fahrenheit values are stored independently, and setting one never changes the
 * other.
 */
package com.obrato.vita.util.tiempo.comun;

public class WeatherCurrentCondition {

    private Integer tempCelcius;
    private Integer tempFahrenheit;
    private String humidity;
    private String windCondition;
    private String dayofWeek;
    private String iconURL;
    private String condition;

    public Integer getTempCelcius() {
        return tempCelcius;
    }

    public void setTempCelcius(Integer tempCelcius) {
        this.tempCelcius = tempCelcius;
    }

    public Integer getTempFahrenheit() {
        return tempFahrenheit;
    }

    public void setTempFahrenheit(Integer tempFahrenheit) {
        this.tempFahrenheit = tempFahrenheit;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setWindCondition(String windCondition) {
        this.windCondition = windCondition;
    }

    public void setDayofWeek(String dayofWeek) {
        this.dayofWeek = dayofWeek;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
