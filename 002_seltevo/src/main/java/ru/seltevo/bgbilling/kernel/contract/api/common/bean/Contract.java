/*
 * Describes a contract as a mutable bean extending Id. It holds a title, comment, start and end
 * dates, a group bit mask, person type, balance mode and superCid. Each is written by JAXB as an
 * XML attribute through its annotated getter.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import java.util.Date;

import jakarta.xml.bind.annotation.XmlAttribute;

import ru.seltevo.common.model.Id;

/**
 * Договор.
 */
public class Contract
    extends Id
{
    private String title;
    private String comment;
    private Date dateFrom;
    private Date dateTo;
    /**
     * Битовая маска групп договора: бит N - группа с кодом N.
     */
    private long groups;
    /**
     * 0 - физ. лицо, 1 - юр. лицо.
     */
    private int personType;
    /**
     * 0 - кредитный (показывается сальдо), иначе - дебетовый.
     */
    private int balanceMode;
    private int superCid;

    @XmlAttribute
    public String getTitle()
    {
        return title;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    @XmlAttribute
    public String getComment()
    {
        return comment;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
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

    /**
     * Example: a mask of 5 (binary 101) means groups 0 and 2. A long holds only bits 0 to 63, so
     * group codes above 63 cannot be represented.
     */
    @XmlAttribute
    public long getGroups()
    {
        return groups;
    }

    public void setGroups( long groups )
    {
        this.groups = groups;
    }

    @XmlAttribute
    public int getPersonType()
    {
        return personType;
    }

    /**
     * Takes any int; values other than 0 and 1 are stored without any check.
     */
    public void setPersonType( int personType )
    {
        this.personType = personType;
    }

    @XmlAttribute
    public int getBalanceMode()
    {
        return balanceMode;
    }

    /**
     * Any nonzero value, not only 1, counts as debit mode under the field's rule.
     */
    public void setBalanceMode( int balanceMode )
    {
        this.balanceMode = balanceMode;
    }

    @XmlAttribute
    public int getSuperCid()
    {
        return superCid;
    }

    public void setSuperCid( int superCid )
    {
        this.superCid = superCid;
    }
}
