package ru.seltevo.common;

/**
 * Набор параметров "ключ=значение" с разбором значений.
 */
public abstract class ParameterMap
{
    /**
     * @return значение ключа или def, если ключа нет
     */
    public abstract String get( String key, String def );

    public String get( String key )
    {
        // Passes a null default, so an absent key yields null.
        return get( key, null );
    }

    public int getInt( String key, int def )
    {
        // An absent or non-numeric value gives def. For example, " 12 " gives 12, while "12.5"
        // gives def.
        return Utils.parseInt( get( key, null ), def );
    }

    /**
     * "1", "true" и "yes" - истина; отсутствующий ключ даёт def.
     */
    public boolean getBoolean( String key, boolean def )
    {
        String value = get( key, null );
        // A blank value also gives def, not false.
        if( Utils.isBlankString( value ) )
        {
            return def;
        }
        value = value.trim();
        // Any other value, such as "on" or "2", gives false. The check ignores case for "true" and
        // "yes".
        return "1".equals( value ) || "true".equalsIgnoreCase( value ) || "yes".equalsIgnoreCase( value );
    }
}
