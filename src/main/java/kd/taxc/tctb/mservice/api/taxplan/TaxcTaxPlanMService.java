/*
 * Declares a service type for tax plans that has no methods.
 */
package kd.taxc.tctb.mservice.api.taxplan;

public interface TaxcTaxPlanMService {
}
