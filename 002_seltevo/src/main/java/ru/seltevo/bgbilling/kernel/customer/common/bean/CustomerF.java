/*
 * Mutable holder for an individual customer's name parts, inn, gender, birthday and contact. Each
 * getter returns its field as stored. Each setter assigns its argument unchanged and returns this,
 * so calls can chain, as in new CustomerF().setNameLast( a ).setInn( b ).
 */
package ru.seltevo.bgbilling.kernel.customer.common.bean;

/**
 * Данные клиента - физ. лица.
 */
public class CustomerF
{
    private String nameFirst;
    private String nameLast;
    private String nameMiddle;
    private String inn;
    private String gender;
    /**
     * Gender and birthday are plain strings, and nothing here parses or checks their format.
     */
    private String birthday;
    private CustomerContact contact;

    public String getNameFirst()
    {
        return nameFirst;
    }

    public String getNameLast()
    {
        return nameLast;
    }

    public String getNameMiddle()
    {
        return nameMiddle;
    }

    public String getInn()
    {
        return inn;
    }

    public String getGender()
    {
        return gender;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public CustomerContact getContact()
    {
        return contact;
    }

    /**
     * None of the setters checks for null or blank values, so any field may stay null.
     */
    public CustomerF setNameFirst( String nameFirst )
    {
        this.nameFirst = nameFirst;
        return this;
    }

    public CustomerF setNameLast( String nameLast )
    {
        this.nameLast = nameLast;
        return this;
    }

    public CustomerF setNameMiddle( String nameMiddle )
    {
        this.nameMiddle = nameMiddle;
        return this;
    }

    public CustomerF setInn( String inn )
    {
        this.inn = inn;
        return this;
    }

    public CustomerF setGender( String gender )
    {
        this.gender = gender;
        return this;
    }

    public CustomerF setBirthday( String birthday )
    {
        this.birthday = birthday;
        return this;
    }

    public CustomerF setContact( CustomerContact contact )
    {
        this.contact = contact;
        return this;
    }
}
