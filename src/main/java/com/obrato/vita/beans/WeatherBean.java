/*
 * Holds one weather reading for a city and a day: condition, description, current, high and low
 * temperatures in both Celsius and Fahrenheit, humidity and an optional Bitmap. Each value is a
 * String set separately. The class converts nothing between the two scales.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;

public class WeatherBean {

    private String ciudad;
    private String dia;
    private String condicion;
    private String descripcion;
    /**
     * Celsius and Fahrenheit are separate fields. Storing "20" here does not set temperaturaF to
     * "68", so the two can disagree if only one is set.
     */
    private String temperaturaC;
    private String temperaturaF;
    /**
     * The four high and low fields follow the same rule: each scale is set on its own.
     */
    private String maximaC;
    private String minimaC;
    private String maximaF;
    private String minimaF;
    /**
     * Kept as text, so any unit sign stays as given.
     */
    private String humedad;
    /**
     * Null until setImagen is called.
     */
    private Bitmap imagen;

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getTemperaturaC() {
        return temperaturaC;
    }

    public void setTemperaturaC(String temperaturaC) {
        this.temperaturaC = temperaturaC;
    }

    public String getTemperaturaF() {
        return temperaturaF;
    }

    public void setTemperaturaF(String temperaturaF) {
        this.temperaturaF = temperaturaF;
    }

    public String getMaximaC() {
        return maximaC;
    }

    public void setMaximaC(String maximaC) {
        this.maximaC = maximaC;
    }

    public String getMinimaC() {
        return minimaC;
    }

    public void setMinimaC(String minimaC) {
        this.minimaC = minimaC;
    }

    public String getMaximaF() {
        return maximaF;
    }

    public void setMaximaF(String maximaF) {
        this.maximaF = maximaF;
    }

    public String getMinimaF() {
        return minimaF;
    }

    public void setMinimaF(String minimaF) {
        this.minimaF = minimaF;
    }

    public String getHumedad() {
        return humedad;
    }

    public void setHumedad(String humedad) {
        this.humedad = humedad;
    }

    public Bitmap getImagen() {
        return imagen;
    }

    public void setImagen(Bitmap imagen) {
        this.imagen = imagen;
    }
}
