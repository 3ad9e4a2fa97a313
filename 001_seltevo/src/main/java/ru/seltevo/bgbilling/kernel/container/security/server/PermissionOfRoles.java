/*
 * Reads a user, the user's role and that role's permission kits with their contract labels. Every
 * query goes through the connection of the ServerContext bound to the current thread, so all of
 * them run within the current call's work on that connection. getRoleByUserId loads the role row
 * and then fills in its kits through getPermissionKits. getAllowedContractLabels merges the labels
 * of all those kits into one set. SQL failures leave the public methods as BGException.
 */
package ru.seltevo.bgbilling.kernel.container.security.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;
import ru.seltevo.bgbilling.kernel.module.common.bean.PermissionKit;
import ru.seltevo.bgbilling.kernel.module.common.bean.Role;
import ru.seltevo.bgbilling.kernel.module.common.bean.User;
import ru.seltevo.common.worker.ThreadContext;

/**
 * Пользователи (users), их роли (role) и наборы разрешений ролей (permission_kit, с ярлыками
 * договоров в permission_kit_label); читаются в соединении текущего вызова.
 */
public class PermissionOfRoles
{
    /**
     * Returns empty when no users row has this id; otherwise it copies five columns onto a new
     * User. Any SQLException, including one raised while obtaining the connection, is wrapped in
     * BGException.
     */
    public static Optional<User> getUserById( int userId )
        throws BGException
    {
        try( PreparedStatement ps = connection().prepareStatement( "SELECT * FROM users WHERE id=?" ) )
        {
            ps.setInt( 1, userId );
            try( ResultSet rs = ps.executeQuery() )
            {
                if( !rs.next() )
                {
                    return Optional.empty();
                }
                User user = new User();
                user.setId( rs.getInt( "id" ) );
                user.setTitle( rs.getString( "title" ) );
                user.setContractPid( rs.getInt( "contract_pid" ) );
                user.setContractCid( rs.getInt( "contract_cid" ) );
                user.setDomainId( rs.getInt( "domain_id" ) );
                return Optional.of( user );
            }
        }
        catch( SQLException ex )
        {
            throw new BGException( ex );
        }
    }

    /**
     * Агент - пользователь, привязанный к договорам своим договором через параметр.
     */
    public static boolean userIsAgent( User user )
    {
        // All three conditions must hold: a null user, or a pid or cid of zero or below, means not
        // an agent.
        return user != null && user.getContractPid() > 0 && user.getContractCid() > 0;
    }

    /**
     * Empty when the user does not exist or the user's role_id matches no role row, because of the
     * inner join.
     */
    public static Optional<Role> getRoleByUserId( int userId )
        throws BGException
    {
        try( PreparedStatement ps = connection().prepareStatement( "SELECT role.* FROM role JOIN users ON users.role_id=role.id WHERE users.id=?" ) )
        {
            ps.setInt( 1, userId );
            Role role;
            try( ResultSet rs = ps.executeQuery() )
            {
                if( !rs.next() )
                {
                    return Optional.empty();
                }
                role = new Role();
                role.setId( rs.getInt( "id" ) );
                role.setTitle( rs.getString( "title" ) );
            }
            // Kits are loaded only after the first ResultSet is closed, and a second statement is
            // issued on the same connection.
            role.setPermissionKits( getPermissionKits( role.getId() ) );
            return Optional.of( role );
        }
        catch( SQLException ex )
        {
            throw new BGException( ex );
        }
    }

    /**
     * The left join gives one row per kit-label pair, or one row with a null label for a kit
     * without labels. Ordering by kit id keeps each kit's rows adjacent, so a new PermissionKit
     * starts whenever the id changes. Example: rows (5,a,10), (5,a,11), (7,b,null) give kit 5 with
     * labels {10,11} and kit 7 with an empty set.
     */
    private static List<PermissionKit> getPermissionKits( int roleId )
        throws SQLException
    {
        List<PermissionKit> kits = new ArrayList<>();
        try( PreparedStatement ps = connection().prepareStatement( "SELECT kit.id, kit.title, l.label_id FROM permission_kit kit"
                                                                   + " LEFT JOIN permission_kit_label l ON l.kit_id=kit.id WHERE kit.role_id=? ORDER BY kit.id" ) )
        {
            ps.setInt( 1, roleId );
            try( ResultSet rs = ps.executeQuery() )
            {
                PermissionKit kit = null;
                while( rs.next() )
                {
                    if( kit == null || kit.getId() != rs.getInt( 1 ) )
                    {
                        kit = new PermissionKit();
                        kit.setId( rs.getInt( 1 ) );
                        kit.setTitle( rs.getString( 2 ) );
                        kit.setContractLabels( new HashSet<>() );
                        kits.add( kit );
                    }
                    // getInt returns 0 for SQL NULL, so wasNull is what tells a kit with no labels
                    // apart from a real label 0.
                    int labelId = rs.getInt( 3 );
                    if( !rs.wasNull() )
                    {
                        kit.getContractLabels().add( labelId );
                    }
                }
            }
        }
        return kits;
    }

    /**
     * Ярлыки договоров, открытые пользователю наборами разрешений его роли; пусто - без
     * ограничения.
     */
    public static Set<Integer> getAllowedContractLabels( int userId )
        throws BGException
    {
        Set<Integer> labels = new HashSet<>();
        // A missing user, a missing role and a role whose kits carry no labels all give an empty
        // set, which callers treat as no restriction.
        getRoleByUserId( userId ).ifPresent( role -> role.getPermissionKits().forEach( kit -> labels.addAll( kit.getContractLabels() ) ) );
        return labels;
    }

    private static Connection connection()
        throws SQLException
    {
        // Requires a ServerContext to have been pushed onto ThreadContext for this thread, as
        // Server does for each call.
        return ThreadContext.<ServerContext>get().getConnection();
    }
}
