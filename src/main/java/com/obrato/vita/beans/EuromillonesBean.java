/*
 * Holds one Euromillones draw: the main numbers and the star numbers as lists of Strings, plus a
 * short text.
 */
package com.obrato.vita.beans;

import java.util.List;

public class EuromillonesBean {

    /**
     * Numbers stay in list order as given; nothing sorts them or checks their count.
     */
    private List<String> combinacion;
    private List<String> estrellas;
    private String shortDescrition;

    public List<String> getCombinacion() {
        return combinacion;
    }

    public void setCombinacion(List<String> combinacion) {
        this.combinacion = combinacion;
    }

    public List<String> getEstrellas() {
        return estrellas;
    }

    public void setEstrellas(List<String> estrellas) {
        this.estrellas = estrellas;
    }

    public String getShortDescrition() {
        return shortDescrition;
    }

    public void setShortDescrition(String shortDescrition) {
        this.shortDescrition = shortDescrition;
    }
}
