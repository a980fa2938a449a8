/*
 * Reads provision plans from tctb_provisionplan, either by a list of ids or by org, tax category
 * and sblx, and wraps each outcome under "data".
 */
package kd.taxc.tctb.mservice.provision;

import java.util.List;
import java.util.Map;

import kd.taxc.tctb.mservice.BaseMService;
import kd.taxc.tctb.mservice.api.provision.ProvisionPlanMService;

public class ProvisionPlanMServiceImpl extends BaseMService implements ProvisionPlanMService {
    private static final String PLAN = "select * from tctb_provisionplan where orgid = ? and taxcategory = ? and sblx = ? order by id";

    public ProvisionPlanMServiceImpl(String url) {
        super(url);
    }

    public Map<String, Object> queryPlanByIds(List<Long> planIds) {
        return result(query("select * from tctb_provisionplan where id = any(?)", planIds));
    }

    /**
     * Because PLAN orders by id, this returns the lowest-id matching plan, or false when none
     * matches.
     */
    public Map<String, Object> queryOneProvisionPlan(Long orgId, Long taxCategory, Long sblxId) {
        return result(first(query(PLAN, orgId, taxCategory, sblxId)));
    }

    public Map<String, Object> queryProvisionPlan(Long orgId, Long taxCategory, Long sblxId) {
        return result(query(PLAN, orgId, taxCategory, sblxId));
    }
}
