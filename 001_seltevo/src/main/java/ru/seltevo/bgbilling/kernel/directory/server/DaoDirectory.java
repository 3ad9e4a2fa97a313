/*
 * Adapts an id-keyed DAO to the Directory interface. Each DAO call is wrapped in a
 * TryServerReturn, so the methods report failure as BGException. Single reads, updates and deletes
 * go to the DAO, while list calls the lister that was supplied separately.
 */
package ru.seltevo.bgbilling.kernel.directory.server;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.dao.AbstractIdDao;
import ru.seltevo.bgbilling.kernel.directory.api.common.bean.Directory;
import ru.seltevo.common.function.TryServerReturn;
import ru.seltevo.common.model.Id;

/**
 * Справочник поверх ДАО его таблицы; список даёт lister.
 *
 * @param <T> тип элемента
 */
public class DaoDirectory<T extends Id>
    implements Directory<T>
{
    private final AbstractIdDao<T> dao;
    private final TryServerReturn<List<T>> lister;

    public DaoDirectory( AbstractIdDao<T> dao, TryServerReturn<List<T>> lister )
    {
        this.dao = dao;
        this.lister = lister;
    }

    @Override
    public T get( int id )
        throws BGException
    {
        return ( (TryServerReturn<T>)() -> dao.get( id ) ).call();
    }

    @Override
    public List<T> list()
        throws BGException
    {
        return lister.call();
    }

    /**
     * The object returned by getAndUpdate is discarded, and only the write counts.
     */
    @Override
    public void update( T item )
        throws BGException
    {
        ( (TryServerReturn<T>)() -> dao.getAndUpdate( item ) ).call();
    }

    /**
     * The number of deleted rows is discarded, so deleting an id that does not exist raises no
     * error here.
     */
    @Override
    public void delete( int id )
        throws BGException
    {
        ( (TryServerReturn<Integer>)() -> dao.delete( id ) ).call();
    }
}
