/*
 * Web service contract for keystore entries addressed by alias. It lists entries and CA
 * certificates, reads a certificate by chain index or a key, stores a key and certificate pair or
 * a PKCS12 bundle passed as strings, deletes entries, and checks or creates the keystore. It
 * declares methods only, so all behaviour lives in its implementations.
 */
package ru.seltevo.bgbilling.kernel.admin.certificate.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.model.KeyValue;
import ru.seltevo.bgbilling.kernel.admin.certificate.common.bean.AliasEntry;
import ru.seltevo.bgbilling.kernel.admin.certificate.common.bean.CertificateHolder;

/**
 * XmlSeeAlso adds AliasEntry to the JAXB context so the list returned by aliasEntryList can be
 * bound.
 */
@WebService
@XmlSeeAlso( {AliasEntry.class} )
public interface CertificateService
{
    @WebMethod
    public List<AliasEntry> aliasEntryList()
        throws BGException;

    public CertificateHolder certificateGet(@WebParam(name = "alias") String alias, @WebParam(name = "chainIndex") int chainIndex)
        throws BGException;

    public void certificateSet(@WebParam(name = "alias") String alias, @WebParam(name = "certificateType") String certificateType,
        @WebParam(name = "keyBytes") String keyBytes, @WebParam(name = "cerBytes") String cerBytes)
        throws BGException;

    public String keyGet(@WebParam(name = "alias") String alias)
        throws BGException;

    public void aliasEntryDelete(@WebParam(name = "alias") String alias)
        throws BGException;

    public List<KeyValue> caCertList()
        throws BGException;

    // This method has no WebParam names, unlike certificateSet, so its parameters get default
    // names in the service description.
    public void certificateSetP12( String pkcs12Bytes, String alias)
        throws BGException;

    public boolean checkKeystore()
        throws BGException;

    public boolean createKeystore()
        throws BGException;
}
