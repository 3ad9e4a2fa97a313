/*
 * Holds one contract note as a mutable bean extending Id: owning contract, authoring user, date,
 * subject, comment text and a visibility flag. Every getter except the comment's is marked as an
 * XML attribute. JAXB therefore writes the comment as a child element under its default access
 * rules.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import java.util.Date;

import jakarta.xml.bind.annotation.XmlAttribute;

import ru.seltevo.common.model.Id;

/**
 * Примечание (памятка) договора: тема и текст, автор и дата; visible - видно клиенту.
 */
public class ContractNote
    extends Id
{
    /**
     * The note service also receives the contract id as a separate parameter for get, update and
     * delete.
     */
    private int contractId;
    private int userId;
    private Date date;
    private String subject;
    private String comment;
    /**
     * The note listing uses this flag: when the customer argument is set, only notes with this
     * true are returned.
     */
    private boolean visible;

    @XmlAttribute
    public int getContractId()
    {
        return contractId;
    }

    public void setContractId( int contractId )
    {
        this.contractId = contractId;
    }

    @XmlAttribute
    public int getUserId()
    {
        return userId;
    }

    public void setUserId( int userId )
    {
        this.userId = userId;
    }

    @XmlAttribute
    public Date getDate()
    {
        return date;
    }

    public void setDate( Date date )
    {
        this.date = date;
    }

    @XmlAttribute
    public String getSubject()
    {
        return subject;
    }

    public void setSubject( String subject )
    {
        this.subject = subject;
    }

    /**
     * Unannotated, so it maps to an element rather than an attribute.
     */
    public String getComment()
    {
        return comment;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
    }

    @XmlAttribute
    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible( boolean visible )
    {
        this.visible = visible;
    }
}
