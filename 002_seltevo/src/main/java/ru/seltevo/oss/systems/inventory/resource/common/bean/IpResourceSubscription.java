/*
 * Holds one subscriber's claim on an address range of an IP resource over a date period, exposed
 * to JAXB as XML attributes through its getters. It can be filled either through the plain setters
 * or through the one-shot Builder, which writes fields directly and hands the instance over on
 * build. The id comes from the inherited Id base.
 */
package ru.seltevo.oss.systems.inventory.resource.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.Date;

import ru.seltevo.common.model.Id;

public class IpResourceSubscription
    extends Id
{
    /**
     * Written by setIpResourseId and Builder.setIpResourseId, and read back as the ipResId
     * attribute.
     */
    private int ipResourseId;
    private byte[] addressFrom;
    private byte[] addressTo;
    private Date dateFrom;
    private Date dateTo;
    private int subscriberId;
    private String subscriberTitle;

    /**
     * XML attribute names here differ from the property names (ipResId, addrFrom, addrTo), so XML
     * readers must use the short names.
     */
    @XmlAttribute(name = "ipResId")
    public int getIpResourseId()
    {
        return ipResourseId;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this object.
     */
    @XmlAttribute(name = "addrFrom")
    public byte[] getAddressFrom()
    {
        return addressFrom;
    }

    @XmlAttribute(name = "addrTo")
    public byte[] getAddressTo()
    {
        return addressTo;
    }

    @XmlAttribute
    public Date getDateFrom()
    {
        return dateFrom;
    }

    @XmlAttribute
    public Date getDateTo()
    {
        return dateTo;
    }

    @XmlAttribute
    public int getSubscriberId()
    {
        return subscriberId;
    }

    @XmlAttribute
    public String getSubscriberTitle()
    {
        return subscriberTitle;
    }

    public void setIpResourseId(int ipResourseId)
    {
        this.ipResourseId = ipResourseId;
    }

    public void setAddressFrom(byte[] addressFrom)
    {
        this.addressFrom = addressFrom;
    }

    public void setAddressTo(byte[] addressTo)
    {
        this.addressTo = addressTo;
    }

    public void setDateFrom(Date dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(Date dateTo)
    {
        this.dateTo = dateTo;
    }

    public void setSubscriberId(int subscriberId)
    {
        this.subscriberId = subscriberId;
    }

    public void setSubscriberTitle(String subscriberTitle)
    {
        this.subscriberTitle = subscriberTitle;
    }

    /**
     * Each call makes a fresh Builder around a new empty instance, so builders never share state.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private IpResourceSubscription subscription;

        private Builder()
        {
            subscription = new IpResourceSubscription();
        }

        /**
         * Writes the id field inherited from Id directly, since no setId exists on this class.
         */
        public Builder setId( int id )
        {
            subscription.id = id;
            return this;
        }

        public Builder setIpResourseId( int ipResourseId )
        {
            subscription.ipResourseId = ipResourseId;
            return this;
        }

        public Builder setAddressFrom( byte[] addressFrom )
        {
            subscription.addressFrom = addressFrom;
            return this;
        }

        public Builder setAddressTo( byte[] addressTo )
        {
            subscription.addressTo = addressTo;
            return this;
        }

        public Builder setDateFrom( Date dateFrom )
        {
            subscription.dateFrom = dateFrom;
            return this;
        }

        public Builder setDateTo( Date dateTo )
        {
            subscription.dateTo = dateTo;
            return this;
        }

        public Builder setSubscriberId( int subscriberId )
        {
            subscription.subscriberId = subscriberId;
            return this;
        }

        public Builder setSubscriberTitle( String subscriberTitle )
        {
            subscription.subscriberTitle = subscriberTitle;
            return this;
        }

        /**
         * The finally block clears the field after the return value is taken, so the builder is
         * single use: a second build() returns null and any setter called afterwards throws
         * NullPointerException.
         */
        public IpResourceSubscription build()
        {
            try
            {
                return subscription;
            }
            finally
            {
                subscription = null;
            }
        }
    }
}
