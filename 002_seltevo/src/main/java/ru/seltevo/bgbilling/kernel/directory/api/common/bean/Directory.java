package ru.seltevo.bgbilling.kernel.directory.api.common.bean;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;

/**
 * Справочник: элементы по коду, список, запись и удаление.
 *
 * @param <T> тип элемента
 */
public interface Directory<T>
{
    /**
     * Storage errors reach the caller as BGException. What an unknown id yields depends on the
     * implementation.
     */
    T get( int id )
        throws BGException;

    List<T> list()
        throws BGException;

    /**
     * Новый элемент (код 0 и меньше) добавляется и получает код, иначе - изменяется.
     */
    void update( T item )
        throws BGException;

    void delete( int id )
        throws BGException;
}
