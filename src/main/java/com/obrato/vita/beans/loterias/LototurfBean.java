/*
 * Mutable holder for one result: a combinacion list of strings plus reintegro, caballo,
 * shortDescrition and longDescription strings. The fields are package-private, so classes in this
 * package can read and write them without the accessors.
 */
package com.obrato.vita.beans.loterias;

import java.util.List;

public class LototurfBean {

    /**
     * Stored and returned by reference, so the list passed to setCombinacion stays shared with its
     * caller; it is null until set.
     */
    List<String> combinacion;
    String reintegro;
    String caballo;
    String shortDescrition;
    String longDescription;

    public List<String> getCombinacion() {
        return combinacion;
    }

    public void setCombinacion(List<String> combinacion) {
        this.combinacion = combinacion;
    }

    public String getReintegro() {
        return reintegro;
    }

    public void setReintegro(String reintegro) {
        this.reintegro = reintegro;
    }

    public String getCaballo() {
        return caballo;
    }

    public void setCaballo(String caballo) {
        this.caballo = caballo;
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
