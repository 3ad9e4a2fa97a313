/*
 * Gives device managers a base class with no-op lifecycle methods and the shared SNMP
 * configuration keys. Subclasses override only the steps they need; each unoverridden step returns
 * null. configParameterList adds the SNMP keys and their defaults to the interface's own list, so
 * a subclass that overrides it should call this version to keep them.
 */
package ru.seltevo.oss.systems.inventory.resource.common.dm;

import java.util.List;

import ru.seltevo.bgbilling.common.model.ConfigParameter;
import ru.seltevo.bgbilling.kernel.base.server.logger.BGLogger;
import ru.seltevo.bgbilling.server.util.Setup;
import ru.seltevo.common.ParameterMap;
import ru.seltevo.oss.systems.inventory.resource.common.bean.Device;
import ru.seltevo.oss.systems.inventory.resource.common.bean.DeviceType;

public abstract class DeviceManagerAdapter
    extends BGLogger
    implements DeviceManager
{
    /**
     * Keys under which SNMP settings are looked up in the device configuration; subclasses read
     * them with these constants.
     */
    protected final static String SNMP_VERSION = "snmp.version";
    protected final static String SNMP_HOST = "snmp.host";
    protected final static String SNMP_PORT = "snmp.port";
    protected final static String SNMP_COMMUNITY = "snmp.community";
    protected final static String SNMP_UPTIME_OID = "snmp.uptimeOid";

    /**
     * Does nothing and returns null; a subclass that needs the setup, device, type or config must
     * override it.
     */
    @Override
    public Object init( Setup setup, int moduleId, Device<?, ?> device,
                        DeviceType deviceType, ParameterMap config )
        throws Exception
    {
        return null;
    }

    @Override
    public Object destroy()
        throws Exception
    {
        return null;
    }

    @Override
    public Object connect()
        throws Exception
    {
        return null;
    }

    @Override
    public Object disconnect()
        throws Exception
    {
        return null;
    }

    @Override
    public Object uptime()
        throws Exception
    {
        return null;
    }

    @Override
    public List<ConfigParameter> configParameterList()
    {
        // The list from the interface default is changed in place, so that default must return a
        // mutable list.
        final List<ConfigParameter> configParameters = DeviceManager.super.configParameterList();
        // Defaults: version "1", port "161", and empty host and community strings, which the
        // device configuration is expected to fill in.
        configParameters.add( new ConfigParameter( SNMP_VERSION, "1" ) );
        configParameters.add( new ConfigParameter( SNMP_HOST, "" ) );
        configParameters.add( new ConfigParameter( SNMP_PORT, "161" ) );
        configParameters.add( new ConfigParameter( SNMP_COMMUNITY, "" ) );
        return configParameters;
    }
}
