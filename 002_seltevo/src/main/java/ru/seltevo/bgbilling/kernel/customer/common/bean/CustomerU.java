/*
 * Mutable holder for a legal-entity customer: name, inn, kpp, legal and postal address, director,
 * bank details and contact. Getters return fields as stored, and every setter assigns its argument
 * unchanged and returns this so calls chain.
 */
package ru.seltevo.bgbilling.kernel.customer.common.bean;

import java.util.List;

/**
 * Данные клиента - юр. лица.
 */
public class CustomerU
{
    private String name;
    private String inn;
    private String kpp;
    private String address;
    private String postAddress;
    private CustomerDirector director;
    /**
     * Null until setBanks is called, because no default list is created.
     */
    private List<CustomerBankInfo> banks;
    private CustomerContact contact;

    public String getName()
    {
        return name;
    }

    public String getInn()
    {
        return inn;
    }

    public String getKpp()
    {
        return kpp;
    }

    public String getAddress()
    {
        return address;
    }

    public String getPostAddress()
    {
        return postAddress;
    }

    public CustomerDirector getDirector()
    {
        return director;
    }

    public List<CustomerBankInfo> getBanks()
    {
        return banks;
    }

    public CustomerContact getContact()
    {
        return contact;
    }

    public CustomerU setName( String name )
    {
        this.name = name;
        return this;
    }

    public CustomerU setInn( String inn )
    {
        this.inn = inn;
        return this;
    }

    public CustomerU setKpp( String kpp )
    {
        this.kpp = kpp;
        return this;
    }

    public CustomerU setAddress( String address )
    {
        this.address = address;
        return this;
    }

    public CustomerU setPostAddress( String postAddress )
    {
        this.postAddress = postAddress;
        return this;
    }

    public CustomerU setDirector( CustomerDirector director )
    {
        this.director = director;
        return this;
    }

    /**
     * The list reference itself is kept, so later changes the caller makes to that list show
     * through getBanks.
     */
    public CustomerU setBanks( List<CustomerBankInfo> banks )
    {
        this.banks = banks;
        return this;
    }

    public CustomerU setContact( CustomerContact contact )
    {
        this.contact = contact;
        return this;
    }
}
