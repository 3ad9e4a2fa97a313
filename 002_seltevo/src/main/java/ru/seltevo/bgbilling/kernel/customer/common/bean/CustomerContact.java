/*
 * Holds a customer's phone, mobile and email strings. Each setter returns this so calls can be
 * chained, and fromJson builds an instance by filling all three from a JSON object.
 */
package ru.seltevo.bgbilling.kernel.customer.common.bean;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Контакты клиента.
 */
public class CustomerContact
{
    private String phone;
    private String mobile;
    private String email;

    public String getPhone()
    {
        return phone;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getEmail()
    {
        return email;
    }

    public CustomerContact setPhone( String phone )
    {
        this.phone = phone;
        return this;
    }

    public CustomerContact setMobile( String mobile )
    {
        this.mobile = mobile;
        return this;
    }

    public CustomerContact setEmail( String email )
    {
        this.email = email;
        return this;
    }

    public static CustomerContact fromJson( JSONObject json )
    {
        // Fails at once with NullPointerException when given a null object, before any field is
        // read.
        Objects.requireNonNull( json );
        // optString returns an empty string, not null, for an absent key, so a missing field
        // becomes empty and never null.
        return new CustomerContact().setPhone( json.optString( "phone" ) )
            .setMobile( json.optString( "mobile" ) )
            .setEmail( json.optString( "email" ) );
    }
}
