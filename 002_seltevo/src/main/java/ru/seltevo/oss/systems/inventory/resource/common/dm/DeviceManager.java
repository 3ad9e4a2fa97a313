package ru.seltevo.oss.systems.inventory.resource.common.dm;

import java.util.ArrayList;
import java.util.List;

import ru.seltevo.bgbilling.common.model.ConfigParameter;
import ru.seltevo.bgbilling.server.util.Setup;
import ru.seltevo.common.ParameterMap;
import ru.seltevo.oss.systems.inventory.resource.common.bean.Device;
import ru.seltevo.oss.systems.inventory.resource.common.bean.DeviceType;

/**
 * Менеджер устройства: подключение к устройству и работа с ним.
 */
public interface DeviceManager
{
    /**
     * Each lifecycle method may throw any Exception, and its result is typed only as Object.
     */
    Object init( Setup setup, int moduleId, Device<?, ?> device, DeviceType deviceType, ParameterMap config )
        throws Exception;

    Object destroy()
        throws Exception;

    Object connect()
        throws Exception;

    Object disconnect()
        throws Exception;

    Object uptime()
        throws Exception;

    /**
     * Параметры конфигурации менеджера с их значениями по умолчанию; список изменяемый, чтобы
     * наследники дополняли его.
     */
    default List<ConfigParameter> configParameterList()
    {
        // A new list is made on every call, so one caller's additions never reach another caller.
        return new ArrayList<>();
    }
}
