/*
 * Declares SOAP operations for payments and payment types. Payments can be fetched, listed,
 * updated and deleted. Payment types come as a flat list or a tree and can be updated, deleted and
 * moved. PaymentInfo records can be read, updated and deleted. Most methods declare the broad
 * checked Exception, so callers must catch Exception in general; paymentTypeTitles is the only one
 * declaring BGException.
 */
package ru.seltevo.bgbilling.kernel.contract.balance.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.Payment;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.PaymentInfo;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.PaymentType;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.PaymentTypeItem;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.common.model.Period;
import ru.seltevo.common.model.SearchResult;

@WebService
@XmlSeeAlso( IdTitle.class )
public interface PaymentService
{
	Payment paymentGet(
			@WebParam(name = "paymentId") int paymentId)
        throws Exception;

	SearchResult<Payment> paymentList(
			@WebParam(name = "contractId") int contractId,
	        @WebParam(name = "period") Period period,
	        @WebParam(name = "members") int members)
        throws Exception;

	int paymentDelete(
			@WebParam(name = "contractId") int contractId,
	        @WebParam(name = "paymentId") int paymentId)
        throws Exception;

	/**
	 * The distribution arrives as a single String, unlike BalanceService.contractBalanceTransfer,
	 * which takes a list of beans. The result is a list of Integer values.
	 */
	List<Integer> paymentUpdate(
			@WebParam(name = "payment") Payment payment,
	        @WebParam(name = "distribution") String distribution)
        throws Exception;


	PaymentType paymentTypeGet(
			@WebParam(name = "paymentTypeId") int paymentTypeId)
        throws Exception;

	/**
	 * editable and type are Integer wrappers, so a client can send them as null. In
	 * paymentTypeTree, editable is a plain int and always carries a value.
	 */
	List<PaymentType> paymentTypeList(
			@WebParam(name = "editable") Integer editable,
			@WebParam(name = "type") Integer type)
        throws Exception;

	PaymentTypeItem paymentTypeTree(
			@WebParam(name = "editable") int editable,
			@WebParam(name = "showEmptyRoot") boolean showEmptyRoot )
        throws Exception;

	int paymentTypeUpdate(
			@WebParam(name = "paymentType") PaymentType paymentType)
        throws Exception;

	int paymentTypeDelete(
			@WebParam(name = "paymentTypeId") int paymentTypeId)
        throws Exception;

	/**
	 * Receives one payment type id together with a list of ids in a single call.
	 */
	void paymentTypeMove(
			@WebParam( name = "paymentTypeId" ) int paymentTypeId,
			@WebParam( name = "idList" ) List<Integer> idList )
		throws Exception;

	List<IdTitle> paymentTypeTitles() throws BGException;


	PaymentInfo paymentInfoByPaymentId(
			@WebParam(name = "paymentId") int paymentId)
		throws Exception;

	/**
	 * Batch form of paymentInfoByPaymentId: many payment ids are sent in one call, and a list of
	 * PaymentInfo comes back.
	 */
	List<PaymentInfo> paymentInfoByPaymentIds(
			@WebParam(name = "paymentIds") List<Integer> paymentIds)
		throws Exception;

	void updatePaymentInfo(
			@WebParam(name = "paymentInfo") PaymentInfo paymentInfo)
		throws Exception;

	/**
	 * Deletes a PaymentInfo by its own id, not by the payment id that the lookups above use.
	 */
	void deletePaymentInfo(
			@WebParam(name = "paymentInfoId") int paymentInfoId)
		throws Exception;
}
