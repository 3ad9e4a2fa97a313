package ru.seltevo.oss.systems.inventory.product.common.bean;

/**
 * Named only in signatures of web service declarations.
 */
public class Product
{
}
