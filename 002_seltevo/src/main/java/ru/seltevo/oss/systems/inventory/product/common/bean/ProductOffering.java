/*
 * Declares the ProductOffering class, with no members of its own.
 */
package ru.seltevo.oss.systems.inventory.product.common.bean;

public class ProductOffering
{
}
