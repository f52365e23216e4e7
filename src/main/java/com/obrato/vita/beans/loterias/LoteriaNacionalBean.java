/*
 * Holds three strings, numero, fraccion and serie, written and read through plain accessors;
 * nothing is parsed or checked, and each field stays null until its setter runs.
 */
package com.obrato.vita.beans.loterias;

public class LoteriaNacionalBean {

    private String numero;
    private String fraccion;
    private String serie;

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getFraccion() {
        return fraccion;
    }

    public void setFraccion(String fraccion) {
        this.fraccion = fraccion;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }
}
