/*
 * Declares the SOAP operations for contract balances. They cover balance detail lines, monthly
 * balances, accounts and account details over a period, and sending by e-mail or fetching as
 * binary data a result chosen by type, mode, contract and period. They also cover a transfer that
 * takes distribution beans. @MTOM(enabled=true) lets the binary output of getDataSource travel as
 * an MTOM attachment instead of inline base64 text. The types in @XmlSeeAlso are registered with
 * JAXB so they marshal inside lists and SearchResult values.
 */
package ru.seltevo.bgbilling.kernel.contract.balance.common.service;

import jakarta.activation.DataHandler;
import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlMimeType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.soap.MTOM;

import java.util.Date;
import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.BalanceDetailItem;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.BalanceDistributeData;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.ContractAccount;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.ContractAccountDetail;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.ContractBalance;
import ru.seltevo.bgbilling.kernel.contract.balance.common.bean.ReserveType;
import ru.seltevo.common.model.Period;
import ru.seltevo.common.model.SearchResult;

@MTOM(enabled=true)
@WebService
@XmlSeeAlso( {ContractAccount.class,
	BalanceDetailItem.class,
	ContractAccountDetail.class,
	ReserveType.class} )
public interface BalanceService
{
	List<BalanceDetailItem> balanceDetailList(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "period") Period period,
			@WebParam(name = "available") boolean available )
		throws BGException;

	List<ContractBalance> contractBalanceList(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "period") Period period)
		throws BGException;

	// The int members part is passed alongside the contract and period. Its effect is decided by
	// the implementation.
	SearchResult<ContractAccount> contractAccountList(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "period") Period period,
	        @WebParam(name = "members") int members )
		throws BGException;

	SearchResult<ContractAccountDetail> contractAccountDetailList(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "serviceId") int serviceId,
			@WebParam(name = "period") Period period )
		throws BGException;

	// This operation selects the month with separate year and month ints, while the other queries
	// take a Period.
	ContractBalance contractBalanceGet(
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "year") int year,
			@WebParam(name = "month") int month )
		throws BGException;

	// The recipient is sent under the part name "email". The type, mode, contract and period parts
	// match getDataSource.
	String sendEmail(
			@WebParam(name = "email") String recipient,
			@WebParam(name = "type") String type,
			@WebParam(name = "mode") int mode,
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "period") Period period)
		throws BGException;

	// The data comes back through the OUT Holder, not the return value. The caller passes an empty
	// Holder and reads data.value after the call. @XmlMimeType marks it application/octet-stream,
	// so with MTOM enabled it can be sent as an attachment.
	void getDataSource(
			@WebParam(name = "type") String type,
			@WebParam(name = "mode") int mode,
			@WebParam(name = "contractId") int contractId,
			@WebParam(name = "period") Period period,
	        @WebParam(name = "data", mode = WebParam.Mode.OUT)	@XmlMimeType( "application/octet-stream" ) Holder<DataHandler> data )
	    throws BGException;

	// Takes the whole distribution as a list of BalanceDistributeData beans for one date, plus a
	// customer flag. It returns a list of Integer values.
	public List<Integer> contractBalanceTransfer( @WebParam(name = "contractId") int contractId,
													@WebParam(name = "date") Date date,
													@WebParam(name = "balanceDistributeDataList") List<BalanceDistributeData> balanceDistributeDataList,
													@WebParam(name = "customer") boolean customer)
			throws BGException;
}
