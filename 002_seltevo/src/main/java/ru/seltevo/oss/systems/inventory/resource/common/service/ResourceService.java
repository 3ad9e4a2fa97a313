/*
 * Declares a SOAP web service contract for network resource inventory: VLAN and IP resources
 * grouped into categories, subscriptions that bind a subscriber to a resource for a date window,
 * and searches for free resources. Callers exchange the bean types as XML. Read operations return
 * a category root, lists or paged results, and every update operation returns an int.
 */
package ru.seltevo.oss.systems.inventory.resource.common.service;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.Result;
import ru.seltevo.oss.systems.inventory.resource.common.bean.IpCategory;
import ru.seltevo.oss.systems.inventory.resource.common.bean.IpResource;
import ru.seltevo.oss.systems.inventory.resource.common.bean.IpResourceNet;
import ru.seltevo.oss.systems.inventory.resource.common.bean.IpResourceRange;
import ru.seltevo.oss.systems.inventory.resource.common.bean.IpResourceSubscription;
import ru.seltevo.oss.systems.inventory.resource.common.bean.VlanCategory;
import ru.seltevo.oss.systems.inventory.resource.common.bean.VlanResource;
import ru.seltevo.oss.systems.inventory.resource.common.bean.VlanResourceSubscription;

@WebService
@XmlSeeAlso(value = {IpResourceSubscription.class})
public interface ResourceService {

    // Each @WebParam name fixes the XML element name of that argument in the request, so renaming
    // one changes the wire contract for existing clients.
    List<VlanResource> vlanResourceList(@WebParam(name="categoryId") int categoryId) throws Exception;
    VlanResource vlanResourceGet(@WebParam(name="id") int id) throws Exception;
    int vlanResourceUpdate(@WebParam(name="vlan") VlanResource vlan) throws Exception;
    void vlanResourceDelete(@WebParam(name="id") int id) throws Exception;

    // Its parameters carry no @WebParam, so in the WSDL they take JAX-WS default names such as
    // arg0 rather than their Java names.
    @Deprecated
    Integer nextFreeVlan(int categoryId, int startVlan, Date dateFrom, Date dateTo) throws Exception;
    // Takes a set of VLAN category ids rather than a single category, and returns a boxed Integer,
    // which can be null, where the other methods use an int.
    Integer freeVlan(@WebParam(name="vlanResourceCategoryIds") Set<Integer> vlanResourceCategoryIds, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo) throws Exception;
    boolean vlanResourceSubscribe(@WebParam(name="vlan") int vlan, @WebParam(name="subscriberType") short subscriberType, @WebParam(name="subscriberId") int subscriberId, @WebParam(name="subscriberTitle") String subscriberTitle, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo, @WebParam(name="vlanResourceCategoryIds") Set<Integer> vlanResourceCategoryIds, @WebParam(name="isVlanPersonal") boolean isVlanPersonal) throws Exception;
    // Two Java overloads would map to the same WSDL operation and wrapper element. This one is
    // renamed to vlanResourceUnsubscribeOld, with its own request and response wrapper classes, to
    // keep it apart from the two-argument form below.
    @Deprecated
    @WebMethod(operationName = "vlanResourceUnsubscribeOld")
    @RequestWrapper(className = "ru.seltevo.oss.systems.inventory.resource.common.jaxws.VlanResourceUnsubscribeOldRequest")
    @ResponseWrapper(className = "ru.seltevo.oss.systems.inventory.resource.common.jaxws.VlanResourceUnsubscribeOldResponse")
    void vlanResourceUnsubscribe(int subscriptionId) throws Exception;
    void vlanResourceUnsubscribe(@WebParam(name="subscriberType") short subscriberType, @WebParam(name="subscriberId") int subscriberId) throws Exception;
    List<VlanResourceSubscription> vlanSubscriptionList1(int vlanResourceId, Date dateFrom, Date dateTo) throws Exception;
    // Unlike vlanSubscriptionList1 above, it takes a Page argument and returns a Result wrapper
    // instead of a plain List.
    Result<VlanResourceSubscription> vlanSubscriptionList(@WebParam(name="vlanResourceId") int vlanResourceId, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo, @WebParam(name="page") Page page) throws Exception;

    // Returns one VlanCategory as the root, and no flat list method exists for VLAN categories as
    // ipCategoryList does for IP categories.
    VlanCategory vlanCategoryRoot() throws Exception;
    int vlanCategoryUpdate(@WebParam(name="category") VlanCategory category) throws Exception;
    void vlanCategoryDelete(@WebParam(name="id") int id) throws Exception;

    IpCategory ipCategoryRoot() throws Exception;
    List<IpCategory> ipCategoryList() throws Exception;
    List<IpResource> ipResourceList(@WebParam(name="categoryIds") Collection<Integer> categoryIds) throws Exception;
    IpResource ipResourceGet(@WebParam(name="id") int id) throws Exception;
    int ipCategoryUpdate(@WebParam(name="category") IpCategory category) throws Exception;
    void ipCategoryDelete(@WebParam(name="id") int id) throws Exception;
    int ipResourceUpdate(@WebParam(name="resource") IpResource resource, @WebParam(name="skipSubscriptionCheck") boolean skipSubscriptionCheck) throws Exception;
    void ipResourceDelete(int id, @WebParam(name="skipSubscriptionCheck") boolean skipSubscriptionCheck) throws Exception;
    // This method and freeIpResourceNetList share the category, resource, date and filter
    // arguments and differ only in taking range versus mask, with max as a plain int in both.
    List<IpResourceRange> freeIpResourceRangeList(@WebParam(name="ipResourceCategoryIds") Collection<Integer> ipResourceCategoryIds, @WebParam(name="ipResourceIds") Collection<Integer> ipResourceIds, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo, @WebParam(name="range") int range, @WebParam(name="max") int max, @WebParam(name="filter") String filter) throws Exception;
    List<IpResourceNet> freeIpResourceNetList(@WebParam(name="ipResourceCategoryIds") Collection<Integer> ipResourceCategoryIds, @WebParam(name="ipResourceIds") Collection<Integer> ipResourceIds, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo, @WebParam(name="mask") int mask, @WebParam(name="max") int max, @WebParam(name="filter") String filter) throws Exception;
    // Addresses travel as byte[], which JAXB encodes as base64Binary in the XML message;
    // ipResourceUnsubscribe takes the same address pair plus a subscription id.
    IpResourceSubscription ipResourceSubscribe(@WebParam(name="subscriberId") int subscriberId, @WebParam(name="subscriberTitle") String subscriberTitle, @WebParam(name="ipResourceCategoryIds") Collection<Integer> ipResourceCategoryIds, @WebParam(name="ipResourceId") int ipResourceId, @WebParam(name="addressFrom") byte[] addressFrom, @WebParam(name="addressTo") byte[] addressTo, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo) throws Exception;
    void ipResourceUnsubscribe(@WebParam(name="subscriberId") int subscriberId, @WebParam(name="ipResourceSubscriptionId") int ipResourceSubscriptionId, @WebParam(name="addressFrom") byte[] addressFrom, @WebParam(name="addressTo") byte[] addressTo) throws Exception;
    Result<IpResourceSubscription> ipSubscriptionList(@WebParam(name="ipResourceId") int ipResourceId, @WebParam(name="dateFrom") Date dateFrom, @WebParam(name="dateTo") Date dateTo, @WebParam(name="page") Page page) throws Exception;
}
