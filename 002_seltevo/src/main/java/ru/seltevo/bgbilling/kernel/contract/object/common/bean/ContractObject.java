/*
 * Holds one object bound to a contract: the contract id, the start and end dates of the binding, a
 * position, a status and a type id, on top of the id, title, spec id and attributes kept by
 * AbstractEntity. Each getter is an @XmlAttribute, so JAXB writes these values as XML attributes.
 * Instances come either from the no-arg constructor plus setters, or from builder().
 */
package ru.seltevo.bgbilling.kernel.contract.object.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.Date;
import java.util.Map;

import ru.seltevo.oss.kernel.entity.common.bean.AbstractEntity;
import ru.seltevo.oss.kernel.entity.common.bean.EntityAttr;

public class ContractObject
        extends AbstractEntity
{
    private int contractId;
    private Date dateFrom;
    private Date dateTo;
    private int position;
    /**
     * Starts at -1, so an object whose status was never set reports -1 rather than 0.
     */
    private int status = -1;
    private int typeId;

    /**
     * ID договора, к которому привязан данный Объект
     */
    @XmlAttribute
    public int getContractId()
    {
        return contractId;
    }

    /**
     * Дата начала привязки
     */
    @XmlAttribute
    public Date getDateFrom()
    {
        return dateFrom;
    }

    /**
     * Дата окончания привязки
     */
    @XmlAttribute
    public Date getDateTo()
    {
        return dateTo;
    }

    /**
     * Позиция
     */
    @XmlAttribute
    public int getPosition()
    {
        return position;
    }

    /**
     * Состояние
     */
    @XmlAttribute
    public int getStatus()
    {
        return status;
    }

    /**
     * Идентификатор описателя
     */
    @XmlAttribute
    public int getTypeId()
    {
        return typeId;
    }

    public void setContractId( int contractId )
    {
        this.contractId = contractId;
    }

    public void setDateFrom( Date dateFrom )
    {
        this.dateFrom = dateFrom;
    }

    public void setDateTo( Date dateTo )
    {
        this.dateTo = dateTo;
    }

    public void setPosition( int position )
    {
        this.position = position;
    }

    public void setStatus( int status )
    {
        this.status = status;
    }

    public void setTypeId( int typeId )
    {
        this.typeId = typeId;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private ContractObject contractObject;

        /**
         * Private, so a Builder is only obtained from builder(), and each one starts with its own
         * new ContractObject.
         */
        private Builder()
        {
            contractObject = new ContractObject();
        }

        public Builder setId( int id )
        {
            // Writes the inherited id field directly rather than through a setter; setTitle does
            // the same for title.
            contractObject.id = id;
            return this;
        }

        public Builder setContractId( int contractId )
        {
            contractObject.contractId = contractId;
            return this;
        }

        public Builder setTitle( String title )
        {
            contractObject.title = title;
            return this;
        }

        public Builder setDateFrom( Date dateFrom )
        {
            contractObject.dateFrom = dateFrom;
            return this;
        }

        public Builder setDateTo( Date dateTo )
        {
            contractObject.dateTo = dateTo;
            return this;
        }

        public Builder setPosition( int position )
        {
            contractObject.position = position;
            return this;
        }

        public Builder setStatus( int status )
        {
            contractObject.status = status;
            return this;
        }

        public Builder setTypeId( int typeId )
        {
            contractObject.typeId = typeId;
            return this;
        }

        /**
         * Spec id and attributes go through AbstractEntity's setters instead of direct field
         * writes.
         */
        public Builder setEntitySpecId( int entitySpecId )
        {
            contractObject.setEntitySpecId( entitySpecId );
            return this;
        }

        public Builder setEntityAttributes( Map<Integer, EntityAttr> attrs )
        {
            contractObject.setEntityAttributes( attrs );
            return this;
        }

        /**
         * The finally block runs after the return value has been taken, so the filled object is
         * still returned, and then the builder drops it. The builder is therefore single-use:
         * afterwards any setter throws NullPointerException and build returns null.
         */
        public ContractObject build()
        {
            try
            {
                return contractObject;
            }
            finally
            {
                contractObject = null;
            }
        }
    }
}
