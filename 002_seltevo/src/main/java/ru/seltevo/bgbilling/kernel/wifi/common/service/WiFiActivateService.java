package ru.seltevo.bgbilling.kernel.wifi.common.service;

import jakarta.jws.WebService;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.common.model.MapHolder;

@WebService
public interface WiFiActivateService
{
    /**
     * Активация WiFi с переводом клиента на временный тариф
     *
     * @param contractId id договора
     * @param params дополнительные параметры
     * @throws BGException
     */
    String activateWithForward( int contractId, MapHolder<String, String> params )
        throws BGException;

    /**
     * Активация WiFi
     *
     * @param contractId id договора
     * @param params дополнительные параметры
     * @throws BGException
     */
    String activate( int contractId, MapHolder<String, String> params )
        throws BGException;
}
