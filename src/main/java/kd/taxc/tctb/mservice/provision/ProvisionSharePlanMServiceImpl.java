/*
 * Reads share plans from tctb_shareplan for a list of orgs, optionally narrowed by tax category,
 * sblx and a date range, or grouped by org. Each query method has an alias with a shorter name
 * that only delegates to it.
 */
package kd.taxc.tctb.mservice.provision;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.taxc.tctb.mservice.BaseMService;
import kd.taxc.tctb.mservice.api.provision.ProvisionSharePlanMService;

public class ProvisionSharePlanMServiceImpl extends BaseMService implements ProvisionSharePlanMService {
    /**
     * The org list binds to a single array placeholder through any(?).
     */
    private static final String PLAN = "select * from tctb_shareplan where orgid = any(?) and taxcategory = ? and sblx = ?";

    public ProvisionSharePlanMServiceImpl(String url) {
        super(url);
    }

    public Map<String, Object> queryProvisionSharePlanByOrgIds(List<Long> orgIds) {
        return result(query("select * from tctb_shareplan where orgid = any(?)", orgIds));
    }

    public Map<String, Object> querySharePlanByOrgIds(List<Long> orgIds) {
        return queryProvisionSharePlanByOrgIds(orgIds);
    }

    public Map<String, Object> queryProvisionSharePlanByOrgIdsAndCategoryId(List<Long> orgIds, Long taxCategory, Long sblxId) {
        return result(query(PLAN, orgIds, taxCategory, sblxId));
    }

    public Map<String, Object> querySharePlanByOrgIdsAndCategoryId(List<Long> orgIds, Long taxCategory, Long sblxId) {
        return queryProvisionSharePlanByOrgIdsAndCategoryId(orgIds, taxCategory, sblxId);
    }

    /**
     * No keys are seeded, so the map holds only orgs that have plans, each with its full rows in
     * query order.
     */
    public Map<String, Object> loadProvisionSharePlanByOrgIdsAndCategoryId(List<Long> orgIds, Long taxCategory, Long sblxId) {
        return result(group(List.of(), query(PLAN, orgIds, taxCategory, sblxId), "orgid", row -> row));
    }

    public Map<String, Object> loadTaxSharePlanByOrgIdsAndCategoryId(List<Long> orgIds, Long taxCategory, Long sblxId) {
        return loadProvisionSharePlanByOrgIdsAndCategoryId(orgIds, taxCategory, sblxId);
    }

    /**
     * Keeps plans that overlap the range, where a plan runs from startdate to enddate or has no
     * end. endDate is bound before startDate to match the placeholders. For example, a plan from
     * January to March overlaps a range from March to June.
     */
    public Map<String, Object> queryProvisionSharePlanByOrgIdsAndCategoryIdAndDateRange(List<Long> orgIds, Long taxCategory, Long sblxId, Date startDate, Date endDate) {
        return result(query(PLAN + " and startdate <= ? and (enddate is null or enddate >= ?)", orgIds, taxCategory, sblxId, endDate, startDate));
    }

    public Map<String, Object> querySharePlanByOrgIdsAndCategoryIdAndDateRange(List<Long> orgIds, Long taxCategory, Long sblxId, Date startDate, Date endDate) {
        return queryProvisionSharePlanByOrgIdsAndCategoryIdAndDateRange(orgIds, taxCategory, sblxId, startDate, endDate);
    }
}
