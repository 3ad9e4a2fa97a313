/*
 * List attribute value stored as the chosen item's title. toString hands that title back
 * unchanged, and null stays null.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

/**
 * Выбранное значение атрибута-списка, его наименование.
 */
public class EntityAttrList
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
