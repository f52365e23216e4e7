/*
 * Mutable holder for one result: a combinacion list of strings, a serie string, two reintegro
 * strings, and short and long description strings. Each field has its own getter and setter with
 * no checks.
 */
package com.obrato.vita.beans.loterias;

import java.util.List;

public class OnceBean {

    /**
     * setCombinacion keeps the caller's list itself, so later edits to that list show through
     * getCombinacion; it is null until set.
     */
    private List<String> combinacion;
    private String serie;
    /**
     * The two reintegro values are separate fields, not a list, each with its own accessor pair.
     */
    private String reintegro1;
    private String reintegro2;
    private String shortDescrition;
    private String longDescription;

    public List<String> getCombinacion() {
        return combinacion;
    }

    public void setCombinacion(List<String> combinacion) {
        this.combinacion = combinacion;
    }

    public String getReintegro1() {
        return reintegro1;
    }

    public void setReintegro1(String reintegro1) {
        this.reintegro1 = reintegro1;
    }

    public String getReintegro2() {
        return reintegro2;
    }

    public void setReintegro2(String reintegro2) {
        this.reintegro2 = reintegro2;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getShortDescrition() {
        return shortDescrition;
    }

    public void setShortDescrition(String shortDescrition) {
        this.shortDescrition = shortDescrition;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }
}
