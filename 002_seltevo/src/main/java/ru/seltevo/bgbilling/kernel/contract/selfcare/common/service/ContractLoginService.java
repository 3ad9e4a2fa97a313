/*
 * Declares a SOAP endpoint through which self-care login activity for a contract is reported. One
 * call records a single login attempt with its outcome and client details; the other passes an
 * event with free-form string parameters.
 */
package ru.seltevo.bgbilling.kernel.contract.selfcare.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.common.model.MapHolder;

@WebService
public interface ContractLoginService
{
    void contractLoginLogAdd( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "success" ) boolean success,
            @WebParam( name = "remoteAddress" ) String remoteAddress,
            @WebParam( name = "sessionId" ) String sessionId,
            @WebParam( name = "username" ) String username,
            @WebParam( name = "type" ) String type,
            @WebParam( name = "data" ) String data )
                    throws BGException;

    /**
     * params travels as a MapHolder rather than a Map, so the key/value pairs cross the wire as
     * one bound object.
     */
    void contractLoginEvent( @WebParam( name = "contractId" ) int contractId,
            @WebParam( name = "params" ) MapHolder<String, String> params )
                    throws BGException;
}
