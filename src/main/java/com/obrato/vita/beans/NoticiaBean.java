/*
 * Holds one news item: the search term that found it, its content, publish date, publisher, a
 * plain title and a URL.
 */
package com.obrato.vita.beans;

public class NoticiaBean {

    private String termino;
    private String content;
    /**
     * Kept as text, not parsed as a date, so sorting by it compares the characters.
     */
    private String publishedDate;
    private String publisher;
    private String titleNoFormatting;
    /**
     * A String only; nothing here checks or opens it.
     */
    private String unescapedUrl;

    public String getTermino() {
        return termino;
    }

    public void setTermino(String termino) {
        this.termino = termino;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTitleNoFormatting() {
        return titleNoFormatting;
    }

    public void setTitleNoFormatting(String titleNoFormatting) {
        this.titleNoFormatting = titleNoFormatting;
    }

    public String getUnescapedUrl() {
        return unescapedUrl;
    }

    public void setUnescapedUrl(String unescapedUrl) {
        this.unescapedUrl = unescapedUrl;
    }
}
