/*
 * Describes a numbered range of phone numbers (phoneFrom to phoneTo) valid between two dates, with
 * a comment and a category id, on top of the id from Id. Every setter returns this, so a resource
 * can be built in one chained expression, such as new
 * PhoneResource(5).setPhoneFrom(100).setPhoneTo(199).
 */
package ru.seltevo.oss.systems.inventory.resource.common.bean;

import java.util.Date;

import ru.seltevo.common.model.Id;

public class PhoneResource
    extends Id
{
    private Date dateFrom;
    private Date dateTo;
    /**
     * Stored as long so numbers with more digits than int holds fit; the range bounds are not
     * checked against each other here.
     */
    private long phoneFrom;
    private long phoneTo;
    private String comment;
    private int categoryId;

    public PhoneResource()
    {
    }

    /**
     * Sets the id through the inherited setId, leaving every other field at its default.
     */
    public PhoneResource( int id )
    {
        setId( id );
    }

    public Date getDateFrom()
    {
        return dateFrom;
    }

    public PhoneResource setDateFrom( Date dateFrom )
    {
        this.dateFrom = dateFrom;
        return this;
    }

    public Date getDateTo()
    {
        return dateTo;
    }

    public PhoneResource setDateTo( Date dateTo )
    {
        this.dateTo = dateTo;
        return this;
    }

    public long getPhoneTo()
    {
        return phoneTo;
    }

    public PhoneResource setPhoneTo( long phoneTo )
    {
        this.phoneTo = phoneTo;
        return this;
    }

    public String getComment()
    {
        return comment;
    }

    public PhoneResource setComment( String comment )
    {
        this.comment = comment;
        return this;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    /**
     * Returns this like the other setters so calls can chain.
     */
    public PhoneResource setCategoryId( int categoryId )
    {
        this.categoryId = categoryId;
        return this;
    }

    public long getPhoneFrom()
    {
        return phoneFrom;
    }

    public PhoneResource setPhoneFrom( long phoneFrom )
    {
        this.phoneFrom = phoneFrom;
        return this;
    }
}
