package ru.seltevo.bgbilling.common.service;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.Holder;

import java.math.BigDecimal;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.ws.server.JsonWsHandler;
import ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean.Autopayment;
import ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean.ContractAutopaymentMode;
import ru.seltevo.common.model.MapHolder;

/**
 * The autopayment mode subclasses are listed so the XML binding can marshal a
 * ContractAutopaymentMode parameter as either concrete type.
 */
@XmlSeeAlso( { ContractAutopaymentMode.ContractAutopaymentModeAuto.class, ContractAutopaymentMode.ContractAutopaymentModePeriodic.class })
public interface PaymentServiceProvider
{
    /**
     * Выставление события начала транзакции.
     *
     * @param contractId Ид лс.
     * @param amount Требуемая сумма пополнения.
     * @param url URL для перенаправления пользователя для оплаты.
     * @param mode Режим.
     * @param params Параметры.
     * @throws BGException
     */
    void beginTransaction( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "amount" ) BigDecimal amount, @WebParam( mode = WebParam.Mode.INOUT,
                    name = "url" ) Holder<String> url, @WebParam( mode = WebParam.Mode.INOUT, name = "mode" ) Holder<String> mode,
                    @WebParam( mode = WebParam.Mode.INOUT, name = "params" ) Holder<MapHolder<String, String>> params )
                    throws BGException;

    /**
     * Выставляет событие автоматического пополнения лс.
     *
     * @param contractId Ид лс.
     * @param amount Требуемая сумма пополнения.
     * @param url URL для перенаправления пользователя для оплаты.
     * @param mode Режим.
     * @param params Параметры.
     * @param autopaymentMode настройки автоматической оплаты.
     * @throws BGException
     */
    default void beginAutopaymentTransaction( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "amount" ) BigDecimal amount,
            @WebParam( mode = WebParam.Mode.INOUT, name = "url" ) Holder<String> url, @WebParam( mode = WebParam.Mode.INOUT, name = "mode" ) Holder<String> mode,
            @WebParam( mode = WebParam.Mode.INOUT, name = "params" ) Holder<MapHolder<String, String>> params, @JsonDeserialize( using = JsonWsHandler.ContractAutopaymentModeDeserializer.class ) @WebParam(
                    name = "autopaymentMode" ) ContractAutopaymentMode autopaymentMode )
                    throws BGException
    {
        // Providers without autopayment support inherit this default, so a caller must be ready
        // for UnsupportedOperationException instead of a BGException.
        throw new UnsupportedOperationException();
    }

    /**
     * Выставление события завершения транзакции.
     *
     * @param contractId Ид лс.
     * @param amount Требуемая сумма пополнения.
     * @param url URL для перенаправления пользователя для оплаты.
     * @param mode Режим.
     * @param params Параметры.
     * @throws BGException
     */
    void endTransaction( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "amount" ) BigDecimal amount, @WebParam( mode = WebParam.Mode.INOUT,
                    name = "url" ) Holder<String> url, @WebParam( mode = WebParam.Mode.INOUT, name = "mode" ) Holder<String> mode,
                    @WebParam( mode = WebParam.Mode.INOUT, name = "params" ) Holder<MapHolder<String, String>> params )
                    throws BGException;

    /**
     * Информация об автоматическом пополнении лс.
     *
     * @param contractId ИД лс
     * @return autopayment
     * @throws BGException
     */
    default Autopayment autopaymentGet( @WebParam( name = "contractId" ) int contractId )
        throws BGException
    {
        // The default returns null rather than throwing, so a null result means the provider gives
        // no autopayment information, not an error.
        return null;
    }

    /**
    * Отмена автоматического пополнения лс.
    * @param contractId ИД лс
    * @throws BGException
    */
    default void autopaymentDeactivate( @WebParam( name = "contractId" ) int contractId )
        throws BGException
    {
        // As with beginAutopaymentTransaction, a provider that does not override this fails with
        // an unchecked UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * метод возвращает текущий режим автоматического пополнения лицевого счета.
     *
     * @param contractId ИД лс
     * @return autopayment
     * @throws BGException
     */
    @WebMethod
    public Autopayment getAutopaymentCurrentMode( final int contractId )
        throws BGException;

    /**
     * Ручное пополнение лс.
     *
     * @param contractId ИД лс
     * @param sum требуемая сумма пополнения
     * @throws BGException
     */
    @WebMethod
    public void doManualAutopayment( @WebParam( name = "contractId" ) int contractId, @WebParam( name = "sum" ) BigDecimal sum )
        throws BGException;

}
