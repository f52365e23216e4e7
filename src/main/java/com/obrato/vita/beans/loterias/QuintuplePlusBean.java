/*
 * Plain holder for a resultados list and a short description; nothing is validated, and the getter
 * returns the very list object last passed to the setter.
 */
package com.obrato.vita.beans.loterias;

import java.util.List;

public class QuintuplePlusBean {

    private List<String> resultados;
    private String shortDescrition;

    public List<String> getResultados() {
        return resultados;
    }

    public void setResultados(List<String> resultados) {
        this.resultados = resultados;
    }

    public String getShortDescrition() {
        return shortDescrition;
    }

    public void setShortDescrition(String shortDescrition) {
        this.shortDescrition = shortDescrition;
    }
}
