/*
 * Declares an empty class whose body defines no fields or methods.
 */
package ru.seltevo.common.model;

public class IdTitleValue
{
}
