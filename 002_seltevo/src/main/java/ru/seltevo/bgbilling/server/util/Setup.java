/*
 * Server settings come from a properties file, with JVM system properties taking priority over it.
 * getSetup lazily builds one shared instance with double-checked locking on a volatile field. load
 * reads the file as UTF-8, or returns empty properties when the file is absent. get serves every
 * ParameterMap helper and asks System.getProperty first, so a -D option beats the file, and the
 * file beats the caller's default. getDBConnection opens a new connection on each call from those
 * settings.
 */
package ru.seltevo.bgbilling.server.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import ru.seltevo.common.ParameterMap;

/**
 * Настройки сервера из файла свойств: путь в системном свойстве <code>setup.file</code>, по
 * умолчанию <code>setup.properties</code> в рабочем каталоге; нет файла - пустые настройки.
 */
public class Setup
    extends ParameterMap
{
    /**
     * volatile ensures that a thread reading the field outside the lock sees a fully built
     * instance.
     */
    private static volatile Setup setup;

    private final Properties properties;

    public Setup( Properties properties )
    {
        this.properties = properties;
    }

    public static Setup getSetup()
    {
        if( setup == null )
        {
            synchronized( Setup.class )
            {
                // The second check inside the lock stops two racing threads from both loading the
                // file.
                if( setup == null )
                {
                    setup = new Setup( load( Paths.get( System.getProperty( "setup.file", "setup.properties" ) ) ) );
                }
            }
        }
        return setup;
    }

    private static Properties load( Path path )
    {
        Properties properties = new Properties();
        if( Files.exists( path ) )
        {
            try( InputStream in = Files.newInputStream( path ) )
            {
                properties.load( new InputStreamReader( in, StandardCharsets.UTF_8 ) );
            }
            catch( IOException ex )
            {
                // A read failure is thrown unchecked out of getSetup, the field stays null, and
                // the next call tries again.
                throw new UncheckedIOException( ex );
            }
        }
        return properties;
    }

    @Override
    public String get( String key, String def )
    {
        // Example: the file has db.user=a and -Ddb.user=b is set, so the result is b; if neither
        // has the key, the result is def.
        return System.getProperty( key, properties.getProperty( key, def ) );
    }

    /**
     * Новое соединение с БД из настроек <code>db.url</code>, <code>db.user</code>,
     * <code>db.pswd</code>, без автокоммита.
     */
    public Connection getDBConnection()
        throws SQLException
    {
        Connection con = DriverManager.getConnection( get( "db.url", "jdbc:mariadb://localhost:3306/seltevo" ),
                                                      get( "db.user", "seltevo" ), get( "db.pswd", "seltevo" ) );
        // With auto-commit off, nothing is stored until the caller commits, and the caller also
        // closes the connection.
        con.setAutoCommit( false );
        return con;
    }
}
