/*
 * Holds the same subscription data as IpResourceSubscription minus the IP resource id, with no XML
 * annotations, so JAXB maps it by its default rules. It is filled either through the setters or
 * through the nested Builder, whose setters write straight into one instance created in the
 * builder's constructor.
 */
package ru.seltevo.oss.systems.inventory.resource.common.bean;

import java.util.Date;

import ru.seltevo.common.model.Id;

public class IpResourceSubscriptionReal
        extends Id
{
    /**
     * Both range ends are kept as raw byte arrays; no length or order check is made here.
     */
    private byte[] addressFrom;

    private byte[] addressTo;

    private Date dateFrom;

    private Date dateTo;

    private int subscriberId;

    private String subscriberTitle;

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getAddressFrom()
    {
        return addressFrom;
    }

    public void setAddressFrom(byte[] addressFrom)
    {
        this.addressFrom = addressFrom;
    }

    public byte[] getAddressTo()
    {
        return addressTo;
    }

    public void setAddressTo(byte[] addressTo)
    {
        this.addressTo = addressTo;
    }

    public Date getDateFrom()
    {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom)
    {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo()
    {
        return dateTo;
    }

    public void setDateTo(Date dateTo)
    {
        this.dateTo = dateTo;
    }

    public int getSubscriberId()
    {
        return subscriberId;
    }

    public void setSubscriberId(int subscriberId)
    {
        this.subscriberId = subscriberId;
    }

    public String getSubscriberTitle()
    {
        return subscriberTitle;
    }

    public void setSubscriberTitle(String subscriberTitle)
    {
        this.subscriberTitle = subscriberTitle;
    }

    /**
     * Each call starts a new instance, so separate builders do not interfere.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        /**
         * Set in the constructor, so the null initializer is always overwritten before use.
         */
        private IpResourceSubscriptionReal ip = null;

        private Builder()
        {
            ip = new IpResourceSubscriptionReal();
        }

        /**
         * Writes the id field inherited from Id directly.
         */
        public Builder setId(int id)
        {
            ip.id = id;
            return this;
        }

        public Builder setAddressFrom(byte[] addressFrom)
        {
            ip.addressFrom = addressFrom;
            return this;
        }

        public Builder setAddressTo(byte[] addressTo)
        {
            ip.addressTo = addressTo;
            return this;
        }

        public Builder setDateFrom(Date dateFrom)
        {
            ip.dateFrom = dateFrom;
            return this;
        }

        public Builder setDateTo(Date dateTo)
        {
            ip.dateTo = dateTo;
            return this;
        }

        public Builder setSubscriberId(int subscriberId)
        {
            ip.subscriberId = subscriberId;
            return this;
        }

        public Builder setSubscriberTitle(String subscriberTitle)
        {
            ip.subscriberTitle = subscriberTitle;
            return this;
        }

        /**
         * Returns the same instance on every call and keeps a reference to it, so calling a setter
         * after build() still changes the object already handed out.
         */
        public IpResourceSubscriptionReal build()
        {
            return ip;
        }
    }
}
