/*
 * Generic class over T with an empty body and no members.
 */
package ru.seltevo.common.model;

public class Result<T>
{
}
