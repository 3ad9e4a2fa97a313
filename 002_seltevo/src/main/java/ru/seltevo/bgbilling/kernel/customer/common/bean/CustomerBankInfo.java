/*
 * Represents one bank entry of a customer (BIK, bank name, two account numbers and a uuid) with
 * chained setters. fromJson reads one entry, and forCustomer collects every entry of a "banks"
 * array, accepting either the whole document or its inner customer object.
 */
package ru.seltevo.bgbilling.kernel.customer.common.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerBankInfo
{
    private String bik;
    private String name;
    private String accountR;
    private String accountC;
    private String uuid;

    public String getBik()
    {
        return bik;
    }

    public String getName()
    {
        return name;
    }

    public String getAccountR()
    {
        return accountR;
    }

    public String getAccountC()
    {
        return accountC;
    }

    public String getUuid()
    {
        return uuid;
    }

    public CustomerBankInfo setBik( String bik )
    {
        this.bik = bik;
        return this;
    }

    public CustomerBankInfo setName( String name )
    {
        this.name = name;
        return this;
    }

    public CustomerBankInfo setAccountR( String accountR )
    {
        this.accountR = accountR;
        return this;
    }

    public CustomerBankInfo setAccountC( String accountC )
    {
        this.accountC = accountC;
        return this;
    }

    public CustomerBankInfo setUuid( String uuid )
    {
        this.uuid = uuid;
        return this;
    }

    /**
     * A null json throws NullPointerException at once, and each missing key becomes an empty
     * string through optString.
     */
    public static CustomerBankInfo fromJson( JSONObject json )
    {
        Objects.requireNonNull( json );

        return new CustomerBankInfo().setBik( json.optString( "bik" ) )
                .setName( json.optString( "name" ) )
                .setAccountC( json.optString( "accountC" ) )
                .setAccountR( json.optString( "accountR" ) )
                .setUuid( json.optString( "uuid" ) );
    }

    /**
     * A null argument gives an immutable empty list; otherwise the result is a new mutable
     * ArrayList. Example: {"customer":{"banks":[{"bik":"1"}]}} yields one entry with bik "1" and
     * empty strings elsewhere. An array element that is not a JSON object makes the cast throw
     * ClassCastException.
     */
    public static List<CustomerBankInfo> forCustomer( JSONObject customerInfo )
    {
        if ( customerInfo == null )
        {
            return Collections.emptyList();
        }

        JSONObject customer = customerInfo.has( "customer" ) ?
                customerInfo.optJSONObject( "customer" ) :
                customerInfo;

        JSONArray jsonBanks = Optional.ofNullable( customer.optJSONArray( "banks" ) )
                .orElse( new JSONArray() );

        List<CustomerBankInfo> bankInfos = new ArrayList<>();

        for ( int index = 0; index < jsonBanks.length(); index++ )
            bankInfos.add( fromJson( (JSONObject) jsonBanks.get( index ) ) );

        return bankInfos;
    }
}
