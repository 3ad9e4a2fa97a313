/*
 * Date attribute value whose text comes from TimeUtils.formatDate applied to the stored Date. The
 * setter and the getter pass the same Date reference through.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

import java.util.Date;

import ru.seltevo.common.TimeUtils;

/**
 * Дата - значение атрибута, в заголовке как dd.MM.yyyy.
 */
public class EntityAttrDate
    extends EntityAttr
{
    private Date value;

    public Date getValue()
    {
        return value;
    }

    public void setValue(Date value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return TimeUtils.formatDate(value);
    }
}
