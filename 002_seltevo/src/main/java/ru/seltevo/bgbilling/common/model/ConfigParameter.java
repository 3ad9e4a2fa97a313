/*
 * Holds one key and value pair as mutable strings, which JAXB writes as XML attributes through the
 * annotated getters.
 */
package ru.seltevo.bgbilling.common.model;

import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * Параметр конфигурации с значением по умолчанию.
 */
public class ConfigParameter
{
    private String key;
    private String value;

    /**
     * Leaves both fields null; JAXB needs a no-argument constructor to create the object before it
     * sets attributes.
     */
    public ConfigParameter()
    {
    }

    public ConfigParameter( String key, String value )
    {
        this.key = key;
        this.value = value;
    }

    @XmlAttribute
    public String getKey()
    {
        return key;
    }

    public void setKey( String key )
    {
        this.key = key;
    }

    @XmlAttribute
    public String getValue()
    {
        return value;
    }

    public void setValue( String value )
    {
        this.value = value;
    }
}
