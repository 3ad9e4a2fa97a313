/*
 * Declares the operations on device groups, device types and the device tree, plus device manager
 * methods and config parameters. The type parameters let an implementation fix its own device and
 * device type classes, so reads and writes return those classes without casts. XmlSeeAlso adds
 * ConfigParameter to the JAXB context for the configParameterList results.
 */
package ru.seltevo.oss.systems.inventory.resource.common.service;

import jakarta.jws.WebParam;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;
import java.util.Set;

import ru.seltevo.bgbilling.common.model.ConfigParameter;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.oss.systems.inventory.resource.common.bean.Device;
import ru.seltevo.oss.systems.inventory.resource.common.bean.DeviceGroup;
import ru.seltevo.oss.systems.inventory.resource.common.bean.DeviceManagerMethod;
import ru.seltevo.oss.systems.inventory.resource.common.bean.DeviceTreeFilter;
import ru.seltevo.oss.systems.inventory.resource.common.bean.DeviceType;

@XmlSeeAlso( ConfigParameter.class )
public interface DeviceService<D extends Device, T extends DeviceType>
{
    // Device groups

    DeviceGroup deviceGroupGet( int id )
        throws Exception;

    /**
     * Returns the top group, from which the group hierarchy is reached.
     */
    DeviceGroup deviceGroupRoot()
        throws Exception;

    /**
     * Takes the whole group and returns an int to the caller.
     */
    int deviceGroupUpdate( DeviceGroup deviceGroup )
        throws Exception;

    void deviceGroupDelete( int id )
        throws Exception;

    // Device types

    T deviceTypeGet( int id )
        throws Exception;

    List<T> deviceTypeList()
        throws Exception;

    int deviceTypeUpdate( T deviceType )
        throws Exception;

    void deviceTypeDelete( int id )
        throws Exception;

    List<IdTitle> deviceTypeTitleList()
        throws Exception;

    // Devices

    D deviceRoot(@WebParam(name = "deviceTreeFilter") DeviceTreeFilter deviceTreeFilter)
            throws Exception;

    public D deviceGet( int id )
        throws Exception;

    public int deviceUpdate( D device )
        throws Exception;

    /**
     * Takes a Set, so a device id passed twice is moved only once.
     */
    public void deviceMove(int parentId, Set<Integer> deviceIdSet)
            throws Exception;

    public void deviceDelete( int id )
        throws Exception;

    /**
     * Returns the direct children of the given parent.
     */
    public List<D> deviceList( int parentId )
        throws Exception;

    public String deviceConfigPreview( @WebParam(name = "id") int id )
            throws Exception;

    public List<DeviceManagerMethod> deviceManagerMethodList( @WebParam(name = "deviceTypeId") int deviceTypeId )
            throws Exception;

    /**
     * Places srcDeviceId under parentDeviceId at index pos and reports the outcome as a boolean.
     */
    boolean deviceTreeReorder( @WebParam(name = "srcDeviceId") int srcDeviceId, @WebParam(name = "parentDeviceId") int parentDeviceId, @WebParam(name = "pos") int pos) throws Exception;

    /**
     * The class name is passed as a plain string, and the parameters returned are those for that
     * class.
     */
    List<ConfigParameter> configParameterList(@WebParam(name = "className") String className) throws Exception;

}
