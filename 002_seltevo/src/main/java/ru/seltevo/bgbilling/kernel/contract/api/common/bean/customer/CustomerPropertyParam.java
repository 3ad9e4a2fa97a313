/*
 * Plain JAXB bean with four string values: key, type, title and value. Each getter carries
 * @XmlAttribute, so each value is written as an XML attribute rather than a child element. The
 * setters return this so calls can be chained.
 */
package ru.seltevo.bgbilling.kernel.contract.api.common.bean.customer;

import jakarta.xml.bind.annotation.XmlAttribute;

public class CustomerPropertyParam
{
    private String key;

    private String type;

    private String title;

    private String value;

    @XmlAttribute
    public String getKey()
    {
        return key;
    }

    @XmlAttribute
    public String getType()
    {
        return type;
    }

    @XmlAttribute
    public String getTitle()
    {
        return title;
    }

    @XmlAttribute
    public String getValue()
    {
        return value;
    }

    /**
     * Because each setter returns this, a caller can fill the bean in one expression, e.g. new
     * CustomerPropertyParam().setKey(k).setType(t).
     */
    public CustomerPropertyParam setKey( String key )
    {
        this.key = key;
        return this;
    }

    public CustomerPropertyParam setType( String type )
    {
        this.type = type;
        return this;
    }

    public CustomerPropertyParam setTitle( String title )
    {
        this.title = title;
        return this;
    }

    public CustomerPropertyParam setValue( String value )
    {
        this.value = value;
        return this;
    }
}
