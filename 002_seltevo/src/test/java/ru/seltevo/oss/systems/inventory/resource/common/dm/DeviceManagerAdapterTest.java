/*
 * Checks that an adapter with no overrides reports four SNMP configuration parameters, in a set
 * order and with default values.
 */
package ru.seltevo.oss.systems.inventory.resource.common.dm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import ru.seltevo.bgbilling.common.model.ConfigParameter;

public class DeviceManagerAdapterTest
{
    @Test
    public void configParametersAddSnmpDefaults()
    {
        List<ConfigParameter> parameters = new DeviceManagerAdapter()
        {
        }.configParameterList();
        // Order matters: version 1, then an empty host, port 161 and an empty community.
        assertEquals( List.of( "snmp.version=1", "snmp.host=", "snmp.port=161", "snmp.community=" ),
                      parameters.stream().map( p -> p.getKey() + "=" + p.getValue() ).collect( Collectors.toList() ) );
    }
}
