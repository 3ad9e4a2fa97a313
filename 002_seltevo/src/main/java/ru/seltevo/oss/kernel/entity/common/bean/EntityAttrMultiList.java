/*
 * Declares EntityAttrMultiList, an EntityAttr subtype that adds no members.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

public class EntityAttrMultiList extends EntityAttr
{
}
