/*
 * Plain holder for one help entry, a title and a link, set through setters with no checks, so
 * either field may stay null.
 */
package com.kb.tool.gamemerge.network.bean;

/**
 * Brand help: a title and the link of the page shown under it.
 */
public class BrandHelperEntity {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
