/*
 * Generic class over T whose body declares no members.
 */
package ru.seltevo.common.model;

public class SearchResult<T>
{
}
