/*
 * Text attribute value. toString returns the stored string itself, so an unset value gives null.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

/**
 * Текстовое значение атрибута.
 */
public class EntityAttrText
    extends EntityAttr
{
    private String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value;
    }
}
