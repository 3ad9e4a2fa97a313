/*
 * Declares the Domain class, which has no fields or methods declared.
 */
package ru.seltevo.oss.kernel.directories.domain.common.bean;

public class Domain
{
}
