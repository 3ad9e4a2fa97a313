/*
 * Generic class over K and V whose body declares no members.
 */
package ru.seltevo.common.model;

public class MapHolder<K, V>
{
}
