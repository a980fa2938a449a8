/*
 * Declares a provision plan service that extends TaxcTaxPlanMService with three plan lookups: one
 * by a list of plan ids, and two by org id, tax category and sblxId.
 */
package kd.taxc.tctb.mservice.api.provision;

import java.util.List;
import java.util.Map;

import kd.taxc.tctb.mservice.api.taxplan.TaxcTaxPlanMService;

public interface ProvisionPlanMService extends TaxcTaxPlanMService {
    Map<String, Object> queryPlanByIds(List<Long> planIds);

    Map<String, Object> queryOneProvisionPlan(Long orgId, Long taxCategory, Long sblxId);

    Map<String, Object> queryProvisionPlan(Long orgId, Long taxCategory, Long sblxId);

}
