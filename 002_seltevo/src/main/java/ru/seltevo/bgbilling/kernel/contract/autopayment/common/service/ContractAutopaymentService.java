/*
 * Declares the SOAP operations for a contract's autopayments: paged searches over autopayment
 * settings and autopayment records, an enabled switch, listing and checking of autopayment modes,
 * and an invoke call that takes an amount. @XmlSeeAlso lists the two nested
 * ContractAutopaymentMode subclasses, so JAXB can marshal and unmarshal them when a value declared
 * as ContractAutopaymentMode holds one of them.
 */
package ru.seltevo.bgbilling.kernel.contract.autopayment.common.service;

import jakarta.jws.WebParam;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.math.BigDecimal;
import java.util.List;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean.Autopayment;
import ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean.ContractAutopayment;
import ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean.ContractAutopaymentMode;
import ru.seltevo.common.model.Page;
import ru.seltevo.common.model.Period;
import ru.seltevo.common.model.SearchResult;

@WebService
@XmlSeeAlso( { Autopayment.class,
		ContractAutopayment.class,
		ContractAutopaymentMode.class,
		ContractAutopaymentMode.ContractAutopaymentModeAuto.class,
		ContractAutopaymentMode.ContractAutopaymentModePeriodic.class } )
public interface ContractAutopaymentService
{
	// Both search operations share one shape: contract id, a Period, sort keys as a String array,
	// and a Page. Each returns a SearchResult. Sorting and paging are left to the implementation.
	SearchResult<ContractAutopayment> searchContractAutopayment(
			@WebParam( name = "contractId" ) int contractId,
			@WebParam( name = "period" ) Period period,
			@WebParam( name = "sort" ) String[] sort,
			@WebParam( name = "page" ) Page page ) throws BGException;

	boolean isEnabled(
			@WebParam( name = "contractId" ) int contractId )
		throws BGException;

	boolean setEnabled(
			@WebParam( name = "contractId" ) int contractId,
			@WebParam( name = "enabled" ) boolean enabled )
		throws BGException;

	List<ContractAutopaymentMode> contractAutopaymentModeList(
			@WebParam( name = "contractId" ) int contractId )
		throws BGException;

	// Receives a single mode bean, which may be one of the nested subclasses registered in
	// @XmlSeeAlso.
	void contractAutopaymentModeCheck(
			@WebParam( name = "contractId" ) int contractId,
			@WebParam( name = "autopaymentMode" )  ContractAutopaymentMode autopaymentMode )
		throws BGException;

	SearchResult<Autopayment> autopaymentSearch(
			@WebParam( name = "contractId" ) int contractId,
			@WebParam( name = "period" ) Period period,
			@WebParam( name = "sort" ) String[] sort,
			@WebParam( name = "page" ) Page page ) throws BGException;

	// The amount is a BigDecimal, so decimal money values such as 10.10 stay exact instead of
	// passing through binary floating point.
	void autopaymentInvoke(
			@WebParam( name = "contractId" ) int contractId,
			@WebParam( name = "amount" ) BigDecimal amount)
		throws BGException;
}
