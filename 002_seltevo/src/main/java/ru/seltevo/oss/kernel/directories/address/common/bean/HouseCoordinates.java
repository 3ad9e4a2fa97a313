package ru.seltevo.oss.kernel.directories.address.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class HouseCoordinates
{
}
