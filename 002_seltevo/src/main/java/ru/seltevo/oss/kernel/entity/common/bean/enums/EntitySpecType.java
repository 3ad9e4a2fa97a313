package ru.seltevo.oss.kernel.entity.common.bean.enums;

/**
 * Named only in signatures of web service declarations.
 */
public enum EntitySpecType
{
}
