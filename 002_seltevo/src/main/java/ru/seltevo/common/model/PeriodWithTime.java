package ru.seltevo.common.model;

/**
 * Named only in signatures of web service beans.
 */
public class PeriodWithTime
{
}
