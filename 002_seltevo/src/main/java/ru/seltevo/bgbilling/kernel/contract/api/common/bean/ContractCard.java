/*
 * Pairs a card's string id with its title; both are mutable and are written by JAXB as XML
 * attributes.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * Карточка договора: код (имя её таблицы стилей) и название.
 */
public class ContractCard
{
    /**
     * A string, not a number, matching the string card id that the card service takes when
     * exporting a card.
     */
    private String id;
    private String title;

    @XmlAttribute
    public String getId()
    {
        return id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    @XmlAttribute
    public String getTitle()
    {
        return title;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }
}
