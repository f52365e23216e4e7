/*
 * Holds one alarm: day, month and year, hour and minutes, a title, a message, text forms of the
 * day and month, and an on or off flag. Every date and time part is a String with no parsing or
 * range check, so a value such as "25" for the hour is stored as it is.
 */
package com.obrato.vita.beans;

public class AlarmaBean {

    private String dia;
    private String hora;
    private String minutos;
    private String titulo;
    private String mensaje;
    /**
     * Set on its own, apart from dia; nothing keeps the two in step. The same holds for textMes
     * and mes.
     */
    private String textDia;
    private String mes;
    private String textMes;
    private String anio;
    /**
     * A boolean field, so a new alarm reads as not active until setActivada(true) is called.
     */
    private boolean activada;

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getMinutos() {
        return minutos;
    }

    public void setMinutos(String minutos) {
        this.minutos = minutos;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getTextDia() {
        return textDia;
    }

    public void setTextDia(String textDia) {
        this.textDia = textDia;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getTextMes() {
        return textMes;
    }

    public void setTextMes(String textMes) {
        this.textMes = textMes;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public boolean isActivada() {
        return activada;
    }

    public void setActivada(boolean activada) {
        this.activada = activada;
    }
}
