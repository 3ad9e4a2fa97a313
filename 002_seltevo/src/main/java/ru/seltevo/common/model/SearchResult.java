package ru.seltevo.common.model;

/**
 * Named only in signatures of web service declarations.
 */
public class SearchResult<T>
{
}
