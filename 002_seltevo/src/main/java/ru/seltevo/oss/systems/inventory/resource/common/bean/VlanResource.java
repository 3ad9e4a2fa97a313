/*
 * Describes a VLAN number range (vlanFrom to vlanTo) valid between two dates, with a comment and a
 * category id, on top of the id and title from IdTitle. The range and dates carry XmlAttribute so
 * JAXB writes them as attributes; the comment and category id have no annotation here.
 */
package ru.seltevo.oss.systems.inventory.resource.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.Date;

import ru.seltevo.common.model.IdTitle;

public class VlanResource
    extends IdTitle
{
    private int vlanFrom;
    private int vlanTo;
    private Date dateFrom;
    private Date dateTo;
    private String comment;
    private int categoryId;

    public VlanResource()
    {
    }

    /**
     * Assigns the inherited id and title fields directly, leaving range, dates and category at
     * defaults.
     */
    public VlanResource( int id, String title )
    {
        this.id = id;
        this.title = title;
    }

    @XmlAttribute
    public int getVlanFrom()
    {
        return vlanFrom;
    }

    /**
     * No check against vlanTo; callers must keep the range consistent themselves.
     */
    public void setVlanFrom( int vlanFrom )
    {
        this.vlanFrom = vlanFrom;
    }

    @XmlAttribute
    public int getVlanTo()
    {
        return vlanTo;
    }

    public void setVlanTo( int vlanTo )
    {
        this.vlanTo = vlanTo;
    }

    @XmlAttribute
    public Date getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom( Date dateFrom )
    {
        this.dateFrom = dateFrom;
    }

    @XmlAttribute
    public Date getDateTo()
    {
        return dateTo;
    }

    public void setDateTo( Date dateTo )
    {
        this.dateTo = dateTo;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    /**
     * Unlike the other setters this one returns this, so a category can be chained onto a new
     * instance.
     */
    public VlanResource setCategoryId( int categoryId )
    {
        this.categoryId = categoryId;
        return this;
    }

}
