package ru.seltevo.oss.kernel.entity.common.bean;

import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Значение атрибута сущности; {@link #toString()} даёт его текст для заголовков.
 */
@XmlSeeAlso( { EntityAttrAddress.class, EntityAttrBoolean.class, EntityAttrContract.class, EntityAttrDate.class, EntityAttrEmail.class,
               EntityAttrInt.class, EntityAttrList.class, EntityAttrMultiList.class, EntityAttrPhone.class, EntityAttrText.class } )
public class EntityAttr
{
}
