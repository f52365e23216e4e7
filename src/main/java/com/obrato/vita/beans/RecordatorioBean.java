/*
 * Extends AlarmaBean with one boolean, allDay.
 */
package com.obrato.vita.beans;

public class RecordatorioBean extends AlarmaBean{

    public RecordatorioBean() {

    }

    /**
     * Copies ten values from ab through the inherited getters and setters. allDay is not copied
     * and stays false, and a null ab throws NullPointerException at the first getter call.
     */
    public RecordatorioBean(AlarmaBean ab) {
        this.setDia(ab.getDia());
        this.setHora(ab.getHora());
        this.setMinutos(ab.getMinutos());
        this.setTitulo(ab.getTitulo());
        this.setMensaje(ab.getMensaje());
        this.setActivada(ab.isActivada());
        this.setTextDia(ab.getTextDia());
        this.setMes(ab.getMes());
        this.setTextMes(ab.getTextMes());
        this.setAnio(ab.getAnio());
    }

    private boolean allDay;

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }
}
