/*
 * Maps rows of a table with id and title columns to items made by the supplied factory and, on
 * update, writes back only the title.
 */
package ru.seltevo.bgbilling.common.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.function.Supplier;

import ru.seltevo.common.model.IdTitle;

/**
 * ДАО таблицы справочника с полями id и title.
 *
 * @param <B> тип элемента
 */
public class IdTitleDao<B extends IdTitle>
    extends AbstractIdDao<B>
{
    private final Supplier<B> factory;

    public IdTitleDao( Connection con, String tableName, Supplier<B> factory )
    {
        super( con, tableName );
        this.factory = factory;
    }

    @Override
    protected B getFromRs( ResultSet rs )
        throws SQLException
    {
        // The factory supplies the instance because the generic type cannot be constructed
        // directly here.
        B item = factory.get();
        item.setId( rs.getInt( "id" ) );
        item.setTitle( rs.getString( "title" ) );
        return item;
    }

    @Override
    public void update( B item )
        throws SQLException
    {
        // The title is bound as parameter 1, and executeUpdate receives 2, the next free parameter
        // index.
        try( PreparedStatement ps = prepareStatement( item, "title=?" ) )
        {
            ps.setString( 1, item.getTitle() );
            executeUpdate( item, 2, ps );
        }
    }
}
