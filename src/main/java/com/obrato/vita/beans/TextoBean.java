/*
 * Holds one message: who sent it, its text, and optional attached content. The attachments are an
 * image, map coordinates with a map flag, music and clock flags, lists of images, news and
 * weather, and single beans for a contact, an SMS, a Bible search, two RecordatorioBean slots, a
 * definition, a horoscope, a lottery result, a currency conversion, a route and a translation.
 * Each attachment is null or false until set, so readers must test each one before use. Nothing
 * stops several from being set at once, and the class never picks which one applies.
 */
package com.obrato.vita.beans;

import android.graphics.Bitmap;
import com.obrato.vita.beans.loterias.LoteriaBean;
import java.util.List;

public class TextoBean {

    /**
     * A plain String; this class sets no allowed values.
     */
    private String who;
    private String text;
    /**
     * Null unless setImage is called.
     */
    private Bitmap image;
    /**
     * Independent of latitude and longitude: setting the coordinates does not turn this on, and
     * turning it on does not check them.
     */
    private boolean map;
    /**
     * Stored as Strings, so callers parse them before use.
     */
    private String latitude;
    private String longitude;
    /**
     * Like clock, a boolean that reads false until set.
     */
    private boolean music;
    private boolean clock;
    /**
     * The three lists are stored by reference, so later changes by the caller show through the
     * getters.
     */
    private List<ImagenBean> imagenes;
    private List<NoticiaBean> noticias;
    private List<WeatherBean> weather;
    private ContactBean contacto;
    private SMSBean sms;
    private BiblieBean biblia;
    /**
     * Two separate slots of the same type. Setting one leaves the other as it was.
     */
    private RecordatorioBean calendar;
    private RecordatorioBean calendar2;
    private DefinicionBean definicion;
    private HoroscopeBean horoscopo;
    /**
     * The one field whose type comes from the loterias subpackage.
     */
    private LoteriaBean loteria;
    private MonedaBean moneda;
    private RouteBean route;
    private TraductorBean traductor;

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public boolean isMap() {
        return map;
    }

    public void setMap(boolean map) {
        this.map = map;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isMusic() {
        return music;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public boolean isClock() {
        return clock;
    }

    public void setClock(boolean clock) {
        this.clock = clock;
    }

    public List<ImagenBean> getImagenes() {
        return imagenes;
    }

    public void setImagenes(List<ImagenBean> imagenes) {
        this.imagenes = imagenes;
    }

    public List<NoticiaBean> getNoticias() {
        return noticias;
    }

    public void setNoticias(List<NoticiaBean> noticias) {
        this.noticias = noticias;
    }

    public List<WeatherBean> getWeather() {
        return weather;
    }

    public void setWeather(List<WeatherBean> weather) {
        this.weather = weather;
    }

    public ContactBean getContacto() {
        return contacto;
    }

    public void setContacto(ContactBean contacto) {
        this.contacto = contacto;
    }

    public SMSBean getSms() {
        return sms;
    }

    public void setSms(SMSBean sms) {
        this.sms = sms;
    }

    public BiblieBean getBiblia() {
        return biblia;
    }

    public void setBiblia(BiblieBean biblia) {
        this.biblia = biblia;
    }

    public RecordatorioBean getCalendar() {
        return calendar;
    }

    public void setCalendar(RecordatorioBean calendar) {
        this.calendar = calendar;
    }

    public RecordatorioBean getCalendar2() {
        return calendar2;
    }

    public void setCalendar2(RecordatorioBean calendar2) {
        this.calendar2 = calendar2;
    }

    public DefinicionBean getDefinicion() {
        return definicion;
    }

    public void setDefinicion(DefinicionBean definicion) {
        this.definicion = definicion;
    }

    public HoroscopeBean getHoroscopo() {
        return horoscopo;
    }

    public void setHoroscopo(HoroscopeBean horoscopo) {
        this.horoscopo = horoscopo;
    }

    public LoteriaBean getLoteria() {
        return loteria;
    }

    public void setLoteria(LoteriaBean loteria) {
        this.loteria = loteria;
    }

    public MonedaBean getMoneda() {
        return moneda;
    }

    public void setMoneda(MonedaBean moneda) {
        this.moneda = moneda;
    }

    public RouteBean getRoute() {
        return route;
    }

    public void setRoute(RouteBean route) {
        this.route = route;
    }

    public TraductorBean getTraductor() {
        return traductor;
    }

    public void setTraductor(TraductorBean traductor) {
        this.traductor = traductor;
    }
}
