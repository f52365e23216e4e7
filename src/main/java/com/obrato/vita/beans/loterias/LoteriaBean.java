/*
 * Aggregates one entry: four strings named like the elements of an RSS item (title, pubDate, link,
 * description), a list of PremiosBean rows, and ten per-game bean references. Every field is
 * public and is also exposed through a getter and setter, so writes by either path land in the
 * same field. Nothing is initialised, so every reference is null until set. The class carries no
 * type flag, so the only way to tell which game an instance holds is to check which bean
 * references are non-null.
 */
package com.obrato.vita.beans.loterias;

import com.obrato.vita.beans.EuromillonesBean;

import java.util.List;

public class LoteriaBean {

    /**
     * Public, so code can skip the accessors; any check later added to a setter would not cover
     * direct field writes.
     */
    public String title;
    public String pubDate;
    public String link;
    public String description;
    public PrimitivaBean primitivaBean;
    public EuromillonesBean euromillonesBean;
    public LoteriaNacionalBean loteriaNacionalBean;
    public BonolotoBean bonolotoBean;
    public GordoBean gordoBean;
    public QuinielaBean quinielaBean;
    public QuinigolBean quinigolBean;
    /**
     * setPremios stores the given list reference as-is and getPremios returns that same reference,
     * so changes a caller makes to the list show up here.
     */
    public List<PremiosBean> premios;
    public LototurfBean lototurfBean;
    public QuintuplePlusBean quintuplePlusBean;
    public OnceBean onceBean;

    public OnceBean getOnceBean() {
        return onceBean;
    }

    public void setOnceBean(OnceBean onceBean) {
        this.onceBean = onceBean;
    }

    public QuintuplePlusBean getQuintuplePlusBean() {
        return quintuplePlusBean;
    }

    public void setQuintuplePlusBean(QuintuplePlusBean quintuplePlusBean) {
        this.quintuplePlusBean = quintuplePlusBean;
    }

    public LototurfBean getLototurfBean() {
        return lototurfBean;
    }

    public void setLototurfBean(LototurfBean lototurfBean) {
        this.lototurfBean = lototurfBean;
    }

    public List<PremiosBean> getPremios() {
        return premios;
    }

    public void setPremios(List<PremiosBean> premios) {
        this.premios = premios;
    }

    public QuinigolBean getQuinigolBean() {
        return quinigolBean;
    }

    public void setQuinigolBean(QuinigolBean quinigolBean) {
        this.quinigolBean = quinigolBean;
    }

    public QuinielaBean getQuinielaBean() {
        return quinielaBean;
    }

    public void setQuinielaBean(QuinielaBean quinielaBean) {
        this.quinielaBean = quinielaBean;
    }

    public GordoBean getGordoBean() {
        return gordoBean;
    }

    public void setGordoBean(GordoBean gordoBean) {
        this.gordoBean = gordoBean;
    }

    public BonolotoBean getBonolotoBean() {
        return bonolotoBean;
    }

    public void setBonolotoBean(BonolotoBean bonolotoBean) {
        this.bonolotoBean = bonolotoBean;
    }

    public LoteriaNacionalBean getLoteriaNacionalBean() {
        return loteriaNacionalBean;
    }

    public void setLoteriaNacionalBean(LoteriaNacionalBean loteriaNacionalBean) {
        this.loteriaNacionalBean = loteriaNacionalBean;
    }

    public EuromillonesBean getEuromillonesBean() {
        return euromillonesBean;
    }

    public void setEuromillonesBean(EuromillonesBean euromillonesBean) {
        this.euromillonesBean = euromillonesBean;
    }

    public PrimitivaBean getPrimitivaBean() {
        return primitivaBean;
    }

    public void setPrimitivaBean(PrimitivaBean primitivaBean) {
        this.primitivaBean = primitivaBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
