package seltevo.billing.server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Соединения, нужные действию: 2 - кроме основного ещё и отдельное для чтения (conSlave).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActionConType {
    /**
     * Read at run time from the action class, since the retention is RUNTIME.
     */
    int value();
}
