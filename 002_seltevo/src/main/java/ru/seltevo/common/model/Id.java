package ru.seltevo.common.model;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * Сущность с целочисленным идентификатором; id меньше единицы - ещё не сохранённая запись.
 */
public class Id
    implements Serializable
{
    /**
     * Defaults to 0. It is protected, so subclasses can assign it directly without setId.
     */
    protected int id;

    /**
     * JAXB needs a public no-argument constructor to build instances.
     */
    public Id()
    {
    }

    public Id( int id )
    {
        this.id = id;
    }

    @XmlAttribute
    public int getId()
    {
        return id;
    }

    public void setId( int id )
    {
        this.id = id;
    }
}
