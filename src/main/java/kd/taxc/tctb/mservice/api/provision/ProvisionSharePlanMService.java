/*
 * Declares share plan lookups that take a list of organization ids and return a Map<String,
 * Object>. They come in pairs, one named for provision share plans and one for share plans, and
 * can be narrowed further by tax category and sblxId, and by a start and end Date.
 */
package kd.taxc.tctb.mservice.api.provision;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ProvisionSharePlanMService {

    Map<String, Object> queryProvisionSharePlanByOrgIds(List<Long> orgIds);

    Map<String, Object> querySharePlanByOrgIds(List<Long> orgIds);

    Map<String, Object> queryProvisionSharePlanByOrgIdsAndCategoryId(List<Long> orgIds, Long taxCategory, Long sblxId);

    Map<String, Object> querySharePlanByOrgIdsAndCategoryId(List<Long> orgIds, Long taxCategory, Long sblxId);

    Map<String, Object> loadProvisionSharePlanByOrgIdsAndCategoryId(List<Long> orgIds, Long taxCategory, Long sblxId);

    Map<String, Object> loadTaxSharePlanByOrgIdsAndCategoryId(List<Long> orgIds, Long taxCategory, Long sblxId);

    /**
     * The date-range forms add startDate and endDate to the org id list, tax category and sblxId
     * filters of the variants above.
     */
    Map<String, Object> queryProvisionSharePlanByOrgIdsAndCategoryIdAndDateRange(List<Long> orgIds, Long taxCategory, Long sblxId, Date startDate, Date endDate);

    Map<String, Object> querySharePlanByOrgIdsAndCategoryIdAndDateRange(List<Long> orgIds, Long taxCategory, Long sblxId, Date startDate, Date endDate);
}
