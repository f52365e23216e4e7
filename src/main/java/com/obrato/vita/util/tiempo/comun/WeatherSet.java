/*
 * Groups a city name, its current condition and an ordered list of forecast entries into one
 * result. The list starts empty and the getter returns that same list, so callers append forecasts
 * through it directly. getLastWeatherForecastCondition reads the final entry and throws
 * IndexOutOfBoundsException while the list is still empty.
 */
package com.obrato.vita.util.tiempo.comun;

import java.util.ArrayList;
import java.util.List;

public class WeatherSet {

    private String city;
    private WeatherCurrentCondition weatherCurrentCondition;
    private List<WeatherForecastCondition> weatherForecastConditions = new ArrayList<WeatherForecastCondition>();

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public WeatherCurrentCondition getWeatherCurrentCondition() {
        return weatherCurrentCondition;
    }

    public void setWeatherCurrentCondition(WeatherCurrentCondition weatherCurrentCondition) {
        this.weatherCurrentCondition = weatherCurrentCondition;
    }

    public List<WeatherForecastCondition> getWeatherForecastConditions() {
        return weatherForecastConditions;
    }

    public WeatherForecastCondition getLastWeatherForecastCondition() {
        return weatherForecastConditions.get(weatherForecastConditions.size() - 1);
    }
}
