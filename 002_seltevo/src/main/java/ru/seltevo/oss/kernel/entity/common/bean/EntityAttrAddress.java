/*
 * Address attribute value that holds only a title string. toString returns the title as it is, so
 * a null title makes toString return null.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

/**
 * Адрес - значение атрибута, его наименование.
 */
public class EntityAttrAddress
    extends EntityAttr
{
    private String title;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        return title;
    }
}
