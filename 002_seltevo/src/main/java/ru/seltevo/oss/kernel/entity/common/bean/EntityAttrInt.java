package ru.seltevo.oss.kernel.entity.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class EntityAttrInt extends EntityAttr
{
}
