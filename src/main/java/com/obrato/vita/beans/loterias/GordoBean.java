/*
 * Plain holder for one result: a list of combination strings, a reintegro string and a short
 * description, set and read through accessors with no checks, defaults or copying.
 */
package com.obrato.vita.beans.loterias;

import java.util.List;

public class GordoBean {

    private List<String> combinacion;
    private String reintegro;
    private String shortDescrition;

    public List<String> getCombinacion() {
        return combinacion;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getCombinacion.
     */
    public void setCombinacion(List<String> combinacion) {
        this.combinacion = combinacion;
    }

    public String getReintegro() {
        return reintegro;
    }

    public void setReintegro(String reintegro) {
        this.reintegro = reintegro;
    }

    public String getShortDescrition() {
        return shortDescrition;
    }

    public void setShortDescrition(String shortDescrition) {
        this.shortDescrition = shortDescrition;
    }
}
