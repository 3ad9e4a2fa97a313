package ru.seltevo.bgbilling.kernel.directory.api.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Элемент справочника: событие о его изменении и сервис, который его обслуживает.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface DirectoryItem
{
    /**
     * Has no default, so every use of the annotation must name an event class.
     */
    Class<?> eventClass();

    /**
     * Annotation members cannot default to null, so Object.class stands for "no service given".
     */
    Class<?> serviceClass() default Object.class;
}
