package ru.seltevo.bgbilling.kernel.module.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class BGModule
{
}
