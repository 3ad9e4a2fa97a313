/*
 * Adds a title to Id, and both values are exposed as XML attributes.
 */
package ru.seltevo.common.model;

import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * Сущность с идентификатором и наименованием.
 */
public class IdTitle
    extends Id
{
    protected String title;

    public IdTitle()
    {
    }

    public IdTitle( int id, String title )
    {
        super( id );
        this.title = title;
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

    /**
     * Overwrites both the id and the title of the target, which must not be null.
     */
    public void copyTo( IdTitle idTitle )
    {
        idTitle.setId( id );
        idTitle.setTitle( title );
    }

    /**
     * Always builds a plain IdTitle, so fields of a subclass are not carried over.
     */
    public IdTitle toIdTitle()
    {
        return new IdTitle( id, title );
    }
}
