/*
 * Answers lookups on tctb_taxcmain records in force for a period, a yyyyMM number compared against
 * startperiod and endperiod. Most public methods pass a WHERE fragment and its parameters to m,
 * which adds status 'C' and the period test through p. The rows then go through the BaseMService
 * helpers to become a boolean, the first row, distinct org ids, or a map per key. Category checks
 * use enabled tctb_taxcmain_category rows, either as an EXISTS filter or by loading those rows for
 * the chosen records.
 */
package kd.taxc.tctb.mservice.taxcmain;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Stream;

import kd.taxc.tctb.mservice.BaseMService;
import kd.taxc.tctb.mservice.api.taxcmain.TaxcMainMService;

public class TaxcMainMServiceImpl extends BaseMService implements TaxcMainMService {
    /**
     * A record is in force when it starts no later than the period and is open-ended or ends no
     * earlier. The same value binds both placeholders, so 202403 matches a record running from
     * 202401 to 202406.
     */
    private static final String PERIOD = "startperiod <= ? and (endperiod is null or endperiod >= ?)";
    /**
     * True when the outer record, aliased m, has an enabled category row for the bound tax code.
     * The fragment can repeat in one query, and each copy takes its own parameter.
     */
    private static final String C = "exists (select 1 from tctb_taxcmain_category c where taxcmainid = m.id and taxcate = ? and enable = '1')";
    /**
     * Binding true lets every record through; binding false keeps only records whose fillmainorg
     * is null.
     */
    private static final String MEMBER = "(? or fillmainorg is null)";
    /**
     * Loads enabled category rows for an array of record ids and puts the owning record's orgid
     * first, so the results can be keyed by org.
     */
    private static final String CATEGORY = "select (select orgid from tctb_taxcmain where id = c.taxcmainid) orgid, c.* from tctb_taxcmain_category c where enable = '1' and taxcmainid = any(?)";

    public TaxcMainMServiceImpl(String url) {
        super(url);
    }

    /**
     * Restricts p to records with status 'C'; the placeholders in where take params in order.
     */
    private List<Map<String, Object>> m(Long period, String where, Object... params) {
        return p(period, "status = 'C' and " + where, params);
    }

    /**
     * Period is bound twice for PERIOD and goes before the caller's params because PERIOD comes
     * first in the SQL. Ordering by startperiod and then id makes first and map keep the
     * earliest-starting record.
     */
    private List<Map<String, Object>> p(Long period, String where, Object... params) {
        return query("select * from tctb_taxcmain m where " + PERIOD + " and " + where + " order by startperiod, id",
                Stream.concat(Stream.of(period, period), Arrays.stream(params)).toArray());
    }

    /**
     * True when the org has at least one confirmed record in force with the given category
     * enabled.
     */
    private Map<String, Object> enabled(long orgId, String taxCate, Long period) {
        return result(!m(period, "orgid = ? and " + C, orgId, taxCate).isEmpty());
    }

    private Map<String, Object> withCategory(List<Long> orgIds, String taxCate, Long period) {
        return result(m(period, "orgid = any(?) and " + C, orgIds, taxCate));
    }

    /**
     * The distinct ids of the given records select their enabled category rows of one tax type. An
     * empty record list binds an empty array, which matches no rows.
     */
    private List<Map<String, Object>> categories(List<Map<String, Object>> masters, Long taxType) {
        return query(CATEGORY + " and taxtype = ?", ids(masters, "id"), taxType);
    }

    /**
     * Maps each key value to the taxoffice of its earliest record; keys with no record are absent.
     */
    private Map<Object, Object> offices(Long period, String key, List<?> keys) {
        return map(m(period, key + " = any(?)", keys), key, row -> row.get("taxoffice"));
    }

    /**
     * Skips the status filter and seeds every requested key, so a key without records maps to an
     * empty list of record ids.
     */
    private Map<String, Object> noStatus(Long period, String key, List<?> keys) {
        return result(group(keys, p(period, key + " = any(?)", keys), key, row -> row.get("id")));
    }

    /**
     * to binds to the start bound and from to the end bound, so this takes records that overlap
     * from through to. The aggregate always returns one row, and v is null when no record matches.
     */
    private Map<String, Object> version(Long orgId, String taxCate, Long to, Long from) {
        return result(query("select max(version) v from tctb_taxcmain m where status = 'C' and " + PERIOD + " and orgid = ? and " + C, to, from, orgId, taxCate).get(0).get("v"));
    }

    /**
     * Has no period filter. where is appended as given, so a non-empty fragment must begin with
     * "and".
     */
    private Map<String, Object> registered(String where, Object... params) {
        return result(ids(query("select orgid from tctb_taxcmain where status = 'C' and isregistedaddress = '1'" + where, params), "orgid"));
    }

    /**
     * Formats in the default time zone, so 15 March 2024 becomes 202403.
     */
    private static Long ym(Date date) {
        return Long.valueOf(new SimpleDateFormat("yyyyMM").format(date));
    }

    public Map<String, Object> isTaxcMainByOrgId(Long orgId, Long period) {
        return result(!m(period, "orgid = ?", orgId).isEmpty());
    }

    public Map<String, Object> isTaxcMainByOrgIdAndIsTaxpayer(Long orgId, Long period) {
        return result(!m(period, "orgid = ? and istaxpayer = '1'", orgId).isEmpty());
    }

    public Map<String, Object> isTaxcMainByOrgNum(String orgNum, Long period) {
        return result(!m(period, "orgnum = ?", orgNum).isEmpty());
    }

    public Map<String, Object> isTaxcMainByUnifiedsocialcode(String unifiedsocialcode, Long period) {
        return result(!m(period, "unifiedsocialcode = ?", unifiedsocialcode).isEmpty());
    }

    public Map<String, Object> queryTaxcMainByOrgId(Long orgId, Long period) {
        return result(first(m(period, "orgid = ?", orgId)));
    }

    /**
     * Matches taxpayerNum against the unifiedsocialcode column.
     */
    public Map<String, Object> queryTaxcMainByTaxpayer(String taxpayerNum, Long period) {
        return queryTaxcMainByUnifiedsocialCode(taxpayerNum, period);
    }

    /**
     * Only records with pushstatus '4' count, and the earliest of them is returned.
     */
    public Map<String, Object> queryTaxcMainByOrgName(String orgName, Long period) {
        return result(first(m(period, "orgname = ? and pushstatus = '4'", orgName)));
    }

    public Map<String, Object> queryTaxcMainByOrgIds(List<Long> orgIds, Long period) {
        return queryTaxcMainByOrgIds(orgIds, period, false);
    }

    /**
     * With onlyPushed false the bracket holds for every row; with true only rows with pushstatus
     * '4' remain.
     */
    public Map<String, Object> queryTaxcMainByOrgIds(List<Long> orgIds, Long period, boolean onlyPushed) {
        return result(m(period, "orgid = any(?) and (not ? or pushstatus = '4')", orgIds, onlyPushed));
    }

    public Map<String, Object> queryTaxcMainByOrgIdAndIsTaxpayer(Long orgId, Long period) {
        return result(first(m(period, "orgid = ? and istaxpayer = '1'", orgId)));
    }

    public Map<String, Object> queryTaxcMainByOrgIdsAndIsTaxpayer(List<Long> orgIds, Long period) {
        return result(m(period, "orgid = any(?) and istaxpayer = '1'", orgIds));
    }

    /**
     * Returns the taxoffice of the org's earliest record, or null when the org has none.
     */
    public Map<String, Object> queryTaxcMainByTaxOfficeId(Long orgId, Long period) {
        return result(offices(period, "orgid", List.of(orgId)).get(orgId));
    }

    public Map<String, Object> queryTaxcMainByTaxOfficeIds(List<Long> orgIds, Long period) {
        return result(offices(period, "orgid", orgIds));
    }

    public Map<String, Object> queryTaxcMainByOrgNum(String orgNum, Long period) {
        return result(first(m(period, "orgnum = ?", orgNum)));
    }

    public Map<String, Object> queryTaxcMainByOrgNums(List<String> orgNums, Long period) {
        return result(m(period, "orgnum = any(?)", orgNums));
    }

    public Map<String, Object> queryTaxcMainByUnifiedsocialCode(String unifiedsocialCode, Long period) {
        return result(first(m(period, "unifiedsocialcode = ?", unifiedsocialCode)));
    }

    public Map<String, Object> queryTaxcMainByUnifiedsocialCodes(List<String> unifiedsocialCodes, Long period) {
        return result(m(period, "unifiedsocialcode = any(?)", unifiedsocialCodes));
    }

    public Map<String, Object> queryTaxcMainByUnifiedsocialCodeAndTrasAndIsTaxpayer(String unifiedsocialCode, Long period) {
        return result(first(m(period, "unifiedsocialcode = ? and pushstatus = '4' and istaxpayer = '1'", unifiedsocialCode)));
    }

    public Map<String, Object> queryTaxcMainByUnifiedsocialCodesAndTrasAndIsTaxpayer(List<String> unifiedsocialCodes, Long period) {
        return result(m(period, "unifiedsocialcode = any(?) and pushstatus = '4' and istaxpayer = '1'", unifiedsocialCodes));
    }

    public Map<String, Object> queryTaxcMainByIsTaxpayer(Long period) {
        return result(m(period, "istaxpayer = '1'"));
    }

    /**
     * Maps each org to the taxpayertype of its earliest record in force.
     */
    public Map<String, Object> queryTaxcMainByOrgIdsAndTaxpayer(List<Long> orgIds, Long period) {
        return result(map(m(period, "orgid = any(?)", orgIds), "orgid", row -> row.get("taxpayertype")));
    }

    /**
     * "true" as the fragment leaves only the status and period filters.
     */
    public Map<String, Object> queryTaxcMain(Long period) {
        return result(m(period, "true"));
    }

    public Map<String, Object> queryTaxcMainByOrgIdsWithNoStatus(List<Long> orgIds, Long period) {
        return noStatus(period, "orgid", orgIds);
    }

    public Map<String, Object> queryTaxcMainByOrgNumbersWithNoStatus(List<String> orgNumbers, Long period) {
        return noStatus(period, "orgnum", orgNumbers);
    }

    public Map<String, Object> queryTaxOfficeIdByOrgId(List<Long> orgIds, Long period) {
        return queryTaxcMainByTaxOfficeIds(orgIds, period);
    }

    public Map<String, Object> queryTaxcMainOrgIdByOrgAttrIds(List<Long> orgAttrIds, Long period) {
        return result(ids(m(period, "orgattr = any(?)", orgAttrIds), "orgid"));
    }

    public Map<String, Object> queryTaxcMainOrgIdsByOrgIdsAndOrgAttrIds(List<Long> orgAttrIds, List<Long> orgIds, Long period) {
        return result(ids(m(period, "orgattr = any(?) and orgid = any(?)", orgAttrIds, orgIds), "orgid"));
    }

    public Map<String, Object> queryTaxcMainIdByOrgIds(List<Long> orgIds, Long period) {
        return result(ids(m(period, "orgid = any(?)", orgIds), "id"));
    }

    public Map<String, Object> queryTaxOfficeIdByOrgNums(List<String> orgNums, Long period) {
        return result(offices(period, "orgnum", orgNums));
    }

    public Map<String, Object> queryTaxcMainOrgIdsByUnifiedsocialCodes(List<String> unifiedsocialCodes, Long period) {
        return result(ids(m(period, "unifiedsocialcode = any(?) and pushstatus = '4'", unifiedsocialCodes), "orgid"));
    }

    public Map<String, Object> queryTaxcMainOrgIdsByFinancialStatementAndIsTaxpayer(Long period) {
        return result(ids(m(period, "financialstatement = '1' and istaxpayer = '1' and " + C, "qysds"), "orgid"));
    }

    /**
     * The two copies of C take "zzs" and "qysds" in that order after orgIds, so an org qualifies
     * with either category enabled.
     */
    public Map<String, Object> queryTaxcMainOrgIdByOrgIdAndIsTaxpayer(List<Long> orgIds, Long period) {
        return result(ids(m(period, "orgid = any(?) and istaxpayer = '1' and (" + C + " or " + C + ")", orgIds, "zzs", "qysds"), "orgid"));
    }

    public Map<String, Object> queryTaxcMainOrgIdByIsTaxpayer(Long period) {
        return queryTaxcMainOrgIdByIsTaxpayer(period, false);
    }

    /**
     * With queryMemberOrg false, only records without fillmainorg count; the one-argument form
     * passes false.
     */
    public Map<String, Object> queryTaxcMainOrgIdByIsTaxpayer(Long period, boolean queryMemberOrg) {
        return result(ids(m(period, "istaxpayer = '1' and " + MEMBER, queryMemberOrg), "orgid"));
    }

    public Map<String, Object> queryTaxcMainOrgIdByOrgIdsAndIsTaxpayer(List<Long> orgIds, Long period, boolean queryMemberOrg) {
        return result(ids(m(period, "orgid = any(?) and istaxpayer = '1' and " + MEMBER, orgIds, queryMemberOrg), "orgid"));
    }

    public Map<String, Object> queryTaxcMainOrgIdsByTaxpayer(Long period) {
        return result(ids(m(period, "taxpayertype is not null"), "orgid"));
    }

    public Map<String, Object> queryTaxcMainOrgIds(Long period) {
        return result(ids(m(period, "true"), "orgid"));
    }

    public Map<String, Object> queryTaxcMainOrgIdByOrgIds(List<Long> orgIds, Long period) {
        return result(ids(m(period, "orgid = any(?)", orgIds), "orgid"));
    }

    /**
     * With rowIsTaxPayer false the taxpayer filter is lifted. The org ids come from the category
     * rows' leading orgid, so only orgs with an enabled category of taxType appear.
     */
    public Map<String, Object> queryTaxcMainOrgIdsByIsTaxpayerForHws(Long taxType, Long period, boolean rowIsTaxPayer) {
        return result(ids(categories(m(period, "(not ? or istaxpayer = '1')", rowIsTaxPayer), taxType), "orgid"));
    }

    public Map<String, Object> isTaxcMainZzsEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "zzs", period);
    }

    public Map<String, Object> queryTaxcMainZzsByOrgId(List<Long> orgIds, Long period) {
        return withCategory(orgIds, "zzs", period);
    }

    public Map<String, Object> queryTaxcMainZzsTaxpayerTypeByOrgId(Long orgId, Long period) {
        return result(map(m(period, "orgid = ? and " + C, orgId, "zzs"), "orgid", row -> row.get("taxpayertype")).get(orgId));
    }

    public Map<String, Object> isTaxcMainQysdsEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "qysds", period);
    }

    public Map<String, Object> isTaxcMainSzysEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "szys", period);
    }

    public Map<String, Object> isTaxcMainFjsfEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "fjsf", period);
    }

    public Map<String, Object> isTaxcMainXfsEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "xfs", period);
    }

    public Map<String, Object> isTaxcMainHjbhsEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "hjbhs", period);
    }

    public Map<String, Object> isTaxcMainYhsEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "yhs", period);
    }

    public Map<String, Object> isTaxcMainFcsEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "fcs", period);
    }

    public Map<String, Object> isTaxcMainQtsfEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "qtsf", period);
    }

    public Map<String, Object> isTaxcMainTdzzsEnableByOrgId(long orgId, Long period) {
        return enabled(orgId, "tdzzs", period);
    }

    /**
     * Groups enabled category codes by org without seeding keys, so orgs with none are absent. An
     * org with several records in force can list a code more than once.
     */
    public Map<String, Object> isTaxcMainCategoryEnableByOrgIds(List<Long> orgIds, Long period) {
        return result(group(List.of(), query(CATEGORY, ids(m(period, "orgid = any(?)", orgIds), "id")), "orgid", row -> row.get("taxcate")));
    }

    public Map<String, Object> queryTaxcMainXfsByOrgId(List<Long> orgIds, Long period) {
        return withCategory(orgIds, "xfs", period);
    }

    public Map<String, Object> queryTaxcMainHjbhsByOrgId(List<Long> orgIds, Long period) {
        return withCategory(orgIds, "hjbhs", period);
    }

    public Map<String, Object> queryTaxcMainQtsfByOrgId(List<Long> orgIds, Long period) {
        return withCategory(orgIds, "qtsf", period);
    }

    public Map<String, Object> queryTaxcMainYhsByOrgId(List<Long> orgIds, Long period) {
        return withCategory(orgIds, "yhs", period);
    }

    public Map<String, Object> queryTaxcMainSzysByOrgId(List<Long> orgIds, Long period) {
        return withCategory(orgIds, "szys", period);
    }

    public Map<String, Object> queryTaxcMainQysdsByOrgIds(List<Long> orgIds, Long period) {
        return withCategory(orgIds, "qysds", period);
    }

    /**
     * Has no status filter. Each orgnum maps to its earliest record's values in select order: id,
     * fillmainorg, enable, orgnum, incometaxregion, status. enable is null when that record has no
     * qysds row.
     */
    public Map<String, Object> queryTaxcMainQysdsByOrgNums(List<String> orgNums, Long period) {
        return result(map(query("select id, fillmainorg, (select enable from tctb_taxcmain_category where taxcmainid = m.id and taxcate = 'qysds') enable, orgnum, incometaxregion, status from tctb_taxcmain m where " + PERIOD + " and orgnum = any(?) order by startperiod, id",
                period, period, orgNums), "orgnum", row -> new ArrayList<>(row.values())));
    }

    public Map<String, Object> queryTaxcMainFjsfByOrgIds(List<Long> orgIds, Long period) {
        return withCategory(orgIds, "fjsf", period);
    }

    /**
     * taxtype must be a decimal number; otherwise Long.valueOf throws NumberFormatException.
     */
    public Map<String, Object> queryTaxcMainCategoryByOrgIdsAndTaxtype(List<Long> orgIds, String taxtype, Long period) {
        return result(categories(m(period, "orgid = any(?)", orgIds), Long.valueOf(taxtype)));
    }

    /**
     * Has no period bound. It takes confirmed records without endperiod whose org, orgattr and
     * taxoffice all fall in the lists, and keeps one per org.
     */
    public Map<String, Object> queryBatchTaxcMainByOrgIds(List<Long> orgIds, List<Long> orgAttrIds, List<Long> taxOfficeIds) {
        return result(map(query("select * from tctb_taxcmain where status = 'C' and endperiod is null and orgid = any(?) and orgattr = any(?) and taxoffice = any(?)",
                orgIds, orgAttrIds, taxOfficeIds), "orgid", row -> row));
    }

    public Map<String, Object> queryTaxcMainCategoryByOrgId(List<Long> orgIds, Long taxType, Long period, boolean queryMember) {
        return result(categories(m(period, "orgid = any(?) and " + MEMBER, orgIds, queryMember), taxType));
    }

    public Map<String, Object> queryTaxcMainCategoryByOrgIdsAndIsTaxpayerForHws(List<Long> orgIds, Long taxType, Long period, boolean queryMember) {
        return result(categories(m(period, "orgid = any(?) and istaxpayer = '1' and " + MEMBER, orgIds, queryMember), taxType));
    }

    /**
     * For each requested org, lists which of unifiedsocialcode, taxoffice and taxpayertype are
     * null on its earliest record in force for months; an org with no record lists all three. A
     * record that lacks only taxoffice gives [taxoffice], and orgs with nothing missing are left
     * out.
     */
    public Map<String, Object> checkTaxPayersMustInput(List<Long> orgIds, Long months) {
        Map<Object, Object> rows = map(m(months, "orgid = any(?)", orgIds), "orgid", row -> row), missing = new LinkedHashMap<>();
        for (Long orgId : orgIds) {
            Map<?, ?> row = (Map<?, ?>) rows.get(orgId);
            List<String> names = new ArrayList<>(List.of("unifiedsocialcode", "taxoffice", "taxpayertype"));
            names.removeIf(name -> row != null && row.get(name) != null);
            if (!names.isEmpty()) {
                missing.put(orgId, names);
            }
        }
        return result(missing);
    }

    /**
     * Both bounds are the same month, so this takes records in force during that month.
     */
    public Map<String, Object> getTaxVer(Long orgId, String taxCate, Date months) {
        return version(orgId, taxCate, ym(months), ym(months));
    }

    public Map<String, Object> queryZzsRecordVer(Long orgId, Date months) {
        return getTaxVer(orgId, "zzs", months);
    }

    public Map<String, Object> filterIsRegistedAddress(List<Long> orgIds) {
        return registered(" and orgid = any(?)", orgIds);
    }

    public Map<String, Object> filterAllIsRegistedAddress() {
        return registered("");
    }

    /**
     * Records that overlap the span from startDate's month through taxDate's month count.
     */
    public Map<String, Object> queryZzsRecordVerByTime(Long orgId, Date taxDate, Date startDate) {
        return version(orgId, "zzs", ym(taxDate), ym(startDate));
    }
}
