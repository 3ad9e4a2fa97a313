/*
 * Declares the ProductSpecActivationMode enum, which has no constants, so values() is empty.
 */
package ru.seltevo.oss.systems.inventory.product.common.bean;

public enum ProductSpecActivationMode
{
}
