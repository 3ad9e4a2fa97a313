/*
 * Adds a title prefix and a title suffix to the id-and-title base and joins the three into one
 * display title.
 */
package ru.seltevo.oss.kernel.directories.address.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

import ru.seltevo.common.model.IdTitle;

public class AddressPrefixSuffix extends IdTitle {
    private String                titlePrefix = "";
    private String                titleSuffix = "";


    protected AddressPrefixSuffix() {
        super();
    }

    protected AddressPrefixSuffix(int id, String title) {
        super(id, title);
    }

    @XmlAttribute
    public String getTitlePrefix() {
        return titlePrefix;
    }

    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    @XmlAttribute
    public String getTitleSuffix() {
        return titleSuffix;
    }

    public void setTitleSuffix(String titleSuffix) {
        this.titleSuffix = titleSuffix;
    }

    /**
     * Each non-empty part is joined with a single space, and a null or empty prefix or suffix adds
     * nothing: prefix "st", title "Main" and an empty suffix give "st Main". A null title appears
     * as "null".
     */
    public String toTitle() {
        return (titlePrefix != null && !titlePrefix.isEmpty() ? titlePrefix + " " : "") + getTitle() + (titleSuffix != null && !titleSuffix.isEmpty() ? " " + titleSuffix : "");
    }
}
