/*
 * Holds one arithmetic question: two operands, the operation and the result, all as Strings.
 */
package com.obrato.vita.beans;

public class MatematicaBean {

    private String operando1;
    private String operando2;
    private String operacion;
    /**
     * Set on its own. Nothing here computes it from the operands, so the bean does not check that
     * the result matches them.
     */
    private String resultado;

    public String getOperando1() {
        return operando1;
    }

    public void setOperando1(String operando1) {
        this.operando1 = operando1;
    }

    public String getOperando2() {
        return operando2;
    }

    public void setOperando2(String operando2) {
        this.operando2 = operando2;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }
}
