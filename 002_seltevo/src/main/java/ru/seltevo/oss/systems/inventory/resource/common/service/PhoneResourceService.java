/*
 * Declares the web service for phone number resources: a tree of categories, number ranges within
 * them, subscriptions of numbers to subscribers over date periods, lookup of free numbers and bulk
 * import. XmlSeeAlso adds PhoneResourceSubscription and PhoneResource to the JAXB context so they
 * bind when returned inside generic wrappers such as Result and List. Each WebParam name is the
 * element name clients send.
 */
package ru.seltevo.oss.systems.inventory.resource.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.Date;
import java.util.List;
import java.util.Set;

import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.Result;
import ru.seltevo.oss.systems.inventory.resource.common.bean.PhoneCategory;
import ru.seltevo.oss.systems.inventory.resource.common.bean.PhoneResource;
import ru.seltevo.oss.systems.inventory.resource.common.bean.PhoneResourceSubscription;

@XmlSeeAlso( { PhoneResourceSubscription.class, PhoneResource.class } )
@WebService
public interface PhoneResourceService
{
    // Returns the top category, from which the category tree is reached; phoneCategoryList gives
    // the categories as a flat list.
    PhoneCategory phoneCategoryRoot()
        throws Exception;

    // Takes the whole category and returns an int to the caller.
    int phoneCategoryUpdate( @WebParam( name = "phoneCategory" ) PhoneCategory category )
        throws Exception;

    void phoneCategoryDelete( @WebParam( name = "id" ) int id )
        throws Exception;

    // Lists the ranges of the given category, sent as phoneCategoryId.
    List<PhoneResource> phoneResourceList( @WebParam( name = "phoneCategoryId" ) int categoryId )
        throws Exception;

    void phoneResourceDelete( @WebParam( name = "id" ) int id )
        throws Exception;

    // Creates or updates the range described by the bean and returns an int.
    int phoneResourceUpdate( @WebParam( name = "phoneResource" ) PhoneResource resource )
        throws Exception;

    PhoneResource phoneResourceGet( @WebParam( name = "id" ) int id )
        throws Exception;

    // Pages through the subscriptions of one resource within the date window.
    Result<PhoneResourceSubscription> phoneSubscriptionList( @WebParam( name = "id" ) int id,
                                                             @WebParam( name = "dateFrom" ) Date dateFrom,
                                                             @WebParam( name = "dateTo" ) Date dateTo,
                                                             @WebParam( name = "page" ) Page page )
        throws Exception;

    // categoryId is a boxed Integer, so callers may pass null; numberFilter narrows the numbers
    // and count caps how many are returned, each as a long.
    List<Long> phoneFreeList( @WebParam( name = "categoryId" ) Integer categoryId,
                              @WebParam( name = "resourceIds" ) Set<Integer> resourceIds,
                              @WebParam( name = "date" ) Date date,
                              @WebParam( name = "numberFilter" ) String numberFilter,
                              @WebParam( name = "count" ) int count )
        throws Exception;

    // Subscribes a single number, not a range, and reports the outcome as a boolean.
    boolean phoneResourceSubscribe( @WebParam( name = "phone" ) long phone,
                                    @WebParam( name = "subscriberId" ) int subscriberId,
                                    @WebParam( name = "subscriberTitle" ) String subscriberTitle,
                                    @WebParam( name = "dateFrom" ) Date dateFrom,
                                    @WebParam( name = "dateTo" ) Date dateTo )
        throws Exception;

    // Takes one int sent as subscriberId; which record it removes is left to the implementation.
    void phoneResourceUnsubscribe( @WebParam( name = "subscriberId" ) int subscriberId )
        throws Exception;

    List<PhoneCategory> phoneCategoryList()
        throws Exception;

    // The numbers arrive as one text block in importData, and the category they go into is chosen
    // by categoryId.
    void phoneResourceImport( @WebParam( name = "categoryId" ) int categoryId,
                              @WebParam( name = "importData" ) String data)
        throws Exception;

}
