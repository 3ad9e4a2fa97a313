package ru.seltevo.bgbilling.kernel.admin.certificate.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class AliasEntry
{
}
