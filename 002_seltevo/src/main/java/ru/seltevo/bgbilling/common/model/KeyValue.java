package ru.seltevo.bgbilling.common.model;

/**
 * Named only in signatures of web service declarations.
 */
public class KeyValue
{
}
