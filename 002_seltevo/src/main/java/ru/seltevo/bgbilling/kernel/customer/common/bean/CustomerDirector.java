/*
 * Holds position, name and reason strings for a legal entity's director. Setters return this so
 * they chain, and fromJson fills all three from a JSON object.
 */
package ru.seltevo.bgbilling.kernel.customer.common.bean;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Руководитель юр. лица.
 */
public class CustomerDirector
{
    private String position;
    private String name;
    private String reason;

    public String getPosition()
    {
        return position;
    }

    public String getName()
    {
        return name;
    }

    public String getReason()
    {
        return reason;
    }

    public CustomerDirector setPosition( String position )
    {
        this.position = position;
        return this;
    }

    public CustomerDirector setName( String name )
    {
        this.name = name;
        return this;
    }

    public CustomerDirector setReason( String reason )
    {
        this.reason = reason;
        return this;
    }

    public static CustomerDirector fromJson( JSONObject json )
    {
        // Rejects a null object with NullPointerException before reading any key.
        Objects.requireNonNull( json );
        // The JSON keys differ from the field names: post feeds position, fio feeds name and acts
        // feeds reason. Through optString, an absent key gives an empty string rather than null.
        return new CustomerDirector().setPosition( json.optString( "post" ) )
            .setName( json.optString( "fio" ) )
            .setReason( json.optString( "acts" ) );
    }
}
