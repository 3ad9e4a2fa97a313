package ru.seltevo.oss.kernel.directories.domain.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class Domain
{
}
