/*
 * Declares the web service for a device's interfaces, called ports in the operation names:
 * listing, reading, updating, deleting and comment edits, subscribing and unsubscribing
 * subscribers over date ranges, and looking up free interfaces. JAX-WS builds the operations from
 * these signatures, and the WebParam names fix the element names clients must send. XmlSeeAlso
 * puts DevicePortSubscription into the JAXB context so subscription results can be bound.
 */
package ru.seltevo.oss.systems.inventory.resource.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.Date;
import java.util.List;

import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.Result;
import ru.seltevo.oss.systems.inventory.resource.common.bean.DeviceInterface;
import ru.seltevo.oss.systems.inventory.resource.common.bean.DevicePortSubscription;

@XmlSeeAlso( DevicePortSubscription.class )
@WebService
public interface DeviceInterfaceService
{
    /**
     * The wrapper classes and operationName give this overload its own operation,
     * devicePortListOld, since two Java overloads would otherwise produce the same operation name.
     */
    @Deprecated
    @RequestWrapper( className = "ru.seltevo.oss.systems.inventory.resource.common.jaxws.DevicePortListOldRequest" )
    @ResponseWrapper( className = "ru.seltevo.oss.systems.inventory.resource.common.jaxws.DevicePortListOldResponse" )
    @WebMethod( operationName = "devicePortListOld" )
    List<DeviceInterface> devicePortList( @WebParam( name = "deviceId" ) int deviceId )
        throws Exception;

    /**
     * The flag, sent as "subscriber", chooses whether subscriber data is loaded with each
     * interface.
     */
    List<DeviceInterface> devicePortList( @WebParam( name = "deviceId" ) int deviceId,
                                        @WebParam( name = "subscriber" ) boolean loadSubscribers )
        throws Exception;

    DeviceInterface devicePort( @WebParam( name = "deviceId" ) int deviceId,
                                @WebParam( name = "port" ) int port )
            throws Exception;

    /**
     * The port object is passed whole; deviceTypeUpdate is a second flag the implementation acts
     * on.
     */
    void devicePortUpdate( @WebParam( name = "port" ) DeviceInterface deviceInterface, @WebParam( name = "deviceTypeUpdate" ) boolean deviceTypeUpdate )
                    throws Exception;

    /**
     * Without a WebParam the argument gets the JAX-WS default element name arg0.
     */
    void devicePortCommentUpdate( DeviceInterface deviceInterface )
        throws Exception;

    void devicePortDelete( @WebParam( name = "deviceId" ) int deviceId,
                           @WebParam( name = "port" ) int port )
        throws Exception;

    /**
     * Returns a boolean result instead of throwing for every refusal; isInterfacePersonal is
     * passed through to the implementation.
     */
    boolean devicePortSubscribe( @WebParam( name = "subscriberId" ) int subscriberId,
                                 @WebParam( name = "subscriberTitle" ) String subscriberTitle,
                                 @WebParam( name = "deviceId" ) int deviceId,
                                 @WebParam( name = "port" ) int port,
                                 @WebParam( name = "dateFrom" ) Date dateFrom,
                                 @WebParam( name = "dateTo" ) Date dateTo,
                                 @WebParam( name = "isInterfacePersonal" ) boolean isInterfacePersonal)
        throws Exception;

    /**
     * The wire name is "subsciberId" while the Java parameter is a subscription id; clients must
     * send exactly that element name.
     */
    void devicePortUnsubscribe( @WebParam( name = "subsciberId" ) int subscriptionId )
        throws Exception;

    /**
     * Results come as a Result for the given Page, filtered by device, port and date range.
     */
    Result<DevicePortSubscription> devicePortSubscriptionList( @WebParam( name = "deviceId" ) int deviceId,
                                                               @WebParam( name = "port" ) int port,
                                                               @WebParam( name = "dateFrom" ) Date dateFrom,
                                                               @WebParam( name = "dateTo" ) Date dateTo,
                                                               @WebParam( name = "page" ) Page page )
        throws Exception;

    /**
     * Boxed Integer, so an implementation is able to return null, for example when no interface is
     * free in the period.
     */
    Integer nextFreeInterface( @WebParam( name = "deviceId" ) int deviceId,
                               @WebParam( name = "dateFrom" ) Date dateFrom,
                               @WebParam( name = "dateTo" ) Date dateTo )
        throws Exception;

    /**
     * Lists free interfaces for the period, narrowed by an interface title.
     */
    List<DeviceInterface> deviceInterfaceListFree( @WebParam( name = "deviceId" ) int deviceId, @WebParam( name = "dateFrom" ) Date dateFrom,
                                                @WebParam( name = "dateTo" ) Date dateTo,
                                                @WebParam( name = "interfaceTitle" ) String title ) throws Exception;

}
