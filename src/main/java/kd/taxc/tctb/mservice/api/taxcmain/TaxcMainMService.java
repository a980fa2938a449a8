/*
 * Declares lookups over the taxpayer master records (TaxcMain), keyed by org id, org number,
 * unified social credit code, taxpayer number, org name or org attribute id, and most of them
 * scoped to a Long period. Every method returns a Map<String, Object>, so callers read results by
 * key and cast them; where a method comment gives the key and value layout, such as orgId to
 * taxOfficeId, callers rely on it. Many lookups come as a single-key form and a batch List form.
 * Several add a boolean flag or an isTaxpayer condition to narrow the records.
 */
package kd.taxc.tctb.mservice.api.taxcmain;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface TaxcMainMService {

    /**
     * Existence check by org id for the given period, answered inside a map rather than as a bare
     * boolean; the variant below takes the same arguments and is named for the isTaxpayer
     * condition.
     */
    Map<String, Object> isTaxcMainByOrgId(Long orgId, Long period);

    Map<String, Object> isTaxcMainByOrgIdAndIsTaxpayer(Long orgId, Long period);

    /*
     * 根据OrgNum查询TaxcMain表判断数据是否存在，存在返回true，不存在返回false
     */
    Map<String, Object> isTaxcMainByOrgNum(String orgNum, Long period);

    /*
     * 根据unifiedsocialcode查询TaxcMain表判断数据是否存在，存在返回true，不存在返回false
     */
    Map<String, Object> isTaxcMainByUnifiedsocialcode(String unifiedsocialcode, Long period);

    /*
     * 根据orgId查询TaxcMain数据，如果有则返回数据，没有则返回false
     */
    Map<String, Object> queryTaxcMainByOrgId(Long orgId, Long period);

    /**
     * 根据TaxpayerNum查询TaxcMain数据，如果有则返回数据，没有则返回false
     */
    Map<String, Object> queryTaxcMainByTaxpayer(String taxpayerNum, Long period);

    /*
     * 根据orgName查询TaxcMain数据，如果有则返回数据，没有则返回false
     * 只筛选pushstatus='4'的纳税人主档
     */
    Map<String, Object> queryTaxcMainByOrgName(String orgName, Long period);

    /*
     * 根据orgId批量查询TaxcMain数据
     */
    Map<String, Object> queryTaxcMainByOrgIds(List<Long> orgIds, Long period);
    /**
     * Overload of the batch org id query with an explicit onlyPushed flag; the two-argument form
     * above takes no flag, so the choice of records there is left to the implementation.
     */
    Map<String, Object> queryTaxcMainByOrgIds(List<Long> orgIds, Long period, boolean onlyPushed);
    
    /**
     * Single org id lookup named for the isTaxpayer condition; the next method is its batch form
     * over a list of org ids.
     */
    Map<String, Object> queryTaxcMainByOrgIdAndIsTaxpayer(Long orgId, Long period);

    Map<String, Object> queryTaxcMainByOrgIdsAndIsTaxpayer(List<Long> orgIds, Long period);

    /*
     * 根据orgId查询TaxcMain数据，只返回单个taxOfficeId
     */
    Map<String, Object> queryTaxcMainByTaxOfficeId(Long orgId, Long period);

    /**
     * <p>根据orgId批量查询TaxcMain数据
     * <p>获取根据最早生效时间较早的那条税局分配关系
     *
     * @param orgIds 入参orgId集合
     * @param period 所属期
     * @return 集合，key为入参orgId，value为taxOfficeId
     */
    Map<String, Object> queryTaxcMainByTaxOfficeIds(List<Long> orgIds, Long period);

    /*
     * 根据orgNum查询tctb_taxcmain主表
     */
    Map<String, Object> queryTaxcMainByOrgNum(String orgNum, Long period);

    /*
     * 根据orgNum批量查询tctb_taxcmain主表
     */
    Map<String, Object> queryTaxcMainByOrgNums(List<String> orgNums, Long period);

    /*
     * 根据唯一社会信用代码（或纳税人识别号）查询tctb_taxcmain主表
     */
    Map<String, Object> queryTaxcMainByUnifiedsocialCode(String unifiedsocialCode, Long period);

    /*
     * 根据唯一社会信用代码（或纳税人识别号）批量查询tctb_taxcmain主表
     */
    Map<String, Object> queryTaxcMainByUnifiedsocialCodes(List<String> unifiedsocialCodes, Long period);

    /*
     * 根据唯一社会信用代码（或纳税人识别号）设置查询条件 并查询tctb_taxcmain主表
     */
    Map<String, Object> queryTaxcMainByUnifiedsocialCodeAndTrasAndIsTaxpayer(String unifiedsocialCode, Long period);

    /**
     * Batch form of the unified social code query above, named for the same Tras and IsTaxpayer
     * conditions, taking a list of codes.
     */
    Map<String, Object> queryTaxcMainByUnifiedsocialCodesAndTrasAndIsTaxpayer(List<String> unifiedsocialCodes, Long period);

    /*
     * 根据是否小纳税人(1-一般纳税人，2-小规模纳税人)标识查询主表
     */
    Map<String, Object> queryTaxcMainByIsTaxpayer(Long period);

    /*
     * 根据orgId批量查询TaxcMain数据中的taxpayer
     */
    Map<String, Object> queryTaxcMainByOrgIdsAndTaxpayer(List<Long> orgIds, Long period);

    /*
     * 查询所有数据
     */
    Map<String, Object> queryTaxcMain(Long period);
    
    /**
     * 批量根据orgIds（无条件）获取每个组织对应的信息
     * 
     * @param orgIds
     * @param period	所属期
     * @return Map   key:上述参数获取的结果本身,value:符合条件的单据id集合  (其中没有符合的key,value的集合size是0)
     */
    Map<String, Object> queryTaxcMainByOrgIdsWithNoStatus(List<Long> orgIds, Long period);
    
    /**
     * 批量根据OrgNumbers（无条件）获取每个组织对应的信息
     * 
     * @param orgNumbers
     * @param period	所属期
     * @return Map   key:上述参数获取的结果本身,value:符合条件的单据id集合  (其中没有符合的key,value的集合size是0)
     */
    Map<String, Object> queryTaxcMainByOrgNumbersWithNoStatus(List<String> orgNumbers, Long period);

    /*
     * 根据orgId批量查询TaxcMain数据中的税务所（taxOffice）
     */
    Map<String, Object> queryTaxOfficeIdByOrgId(List<Long> orgIds, Long period);

    /*
     * 根据OrgAttrId批量查询TaxcMain数据中的kFBaseId
     */
    Map<String, Object> queryTaxcMainOrgIdByOrgAttrIds(List<Long> orgAttrIds, Long period);
    
    /*
     * 根据OrgAttrId和orgids搜索kfbaseids
     */
    Map<String, Object> queryTaxcMainOrgIdsByOrgIdsAndOrgAttrIds(List<Long> orgAttrIds, List<Long> orgIds, Long period);

    /**
     * Named for the TaxcMain record id, while queryTaxcMainOrgIdByOrgIds further down takes the
     * same arguments and is named for org ids, so callers pick by the value they need.
     */
    Map<String, Object> queryTaxcMainIdByOrgIds(List<Long> orgIds, Long period);

    /**
     * Batch tax office lookup keyed by org number, the counterpart of queryTaxOfficeIdByOrgId
     * above, which takes org ids.
     */
    Map<String, Object> queryTaxOfficeIdByOrgNums(List<String> orgNums, Long period);

    /**
     * 判断纳税人主档是否已下推股权激励扣缴成功
     */
    Map<String, Object> queryTaxcMainOrgIdsByUnifiedsocialCodes(List<String> unifiedsocialCodes, Long period);
    /**
     * 获取新会计准则企且为企业所得税居民企业的纳税人id
     */
    Map<String, Object> queryTaxcMainOrgIdsByFinancialStatementAndIsTaxpayer(Long period);
    /**
     * 查询属于企业、且为增值税/企业所得税居民企业的纳税主体id
     */
    Map<String, Object> queryTaxcMainOrgIdByOrgIdAndIsTaxpayer(List<Long> orgIds, Long period);

    /**
     * Period-only lookup with no queryMemberOrg flag; the overload below lets the caller set that
     * flag explicitly.
     */
    Map<String, Object> queryTaxcMainOrgIdByIsTaxpayer(Long period);

    Map<String, Object> queryTaxcMainOrgIdByIsTaxpayer(Long period, boolean queryMemberOrg);
    
    /**
     * Same flagged lookup, restricted to the given org ids.
     */
    Map<String, Object> queryTaxcMainOrgIdByOrgIdsAndIsTaxpayer(List<Long> orgIds, Long period, boolean queryMemberOrg);
    
    /**
     * Period-only lookup named for the taxpayer field, with no org input.
     */
    Map<String, Object> queryTaxcMainOrgIdsByTaxpayer(Long period);

    /**
     * Unfiltered period-only lookup of org ids; the next method narrows the same query to a given
     * list of org ids.
     */
    Map<String, Object> queryTaxcMainOrgIds(Long period);
    
    Map<String, Object> queryTaxcMainOrgIdByOrgIds(List<Long> orgIds, Long period);
    
    /**
     * Takes a Long taxType beside the period, and a rowIsTaxPayer flag;
     * queryTaxcMainCategoryByOrgIdsAndIsTaxpayerForHws below is the form scoped to a list of org
     * ids.
     */
    Map<String, Object> queryTaxcMainOrgIdsByIsTaxpayerForHws(Long taxType, Long period, boolean rowIsTaxPayer);

    /**
     * 当前组织是否启用了增值税
     */
    Map<String, Object> isTaxcMainZzsEnableByOrgId(long orgId, Long period);

    /**
     * 批量获取传入组织的纳税主体档案内容
     *
     * @param orgIds 传入的资源组织id
     * @param period 所属期
     */
    Map<String, Object> queryTaxcMainZzsByOrgId(List<Long> orgIds, Long period);

    /**
     * 增值税纳税人类型
     */
    Map<String, Object> queryTaxcMainZzsTaxpayerTypeByOrgId(Long orgId, Long period);

    /**
     * 当前组织是否启用了企业所得税
     */
    Map<String, Object> isTaxcMainQysdsEnableByOrgId(long orgId, Long period);

    /**
     * 当前组织是否启用了水资源税
     */
    Map<String, Object> isTaxcMainSzysEnableByOrgId(long orgId, Long period);

    /**
     * 当前组织是否启用了附加税费
     */
    Map<String, Object> isTaxcMainFjsfEnableByOrgId(long orgId, Long period);
    /**
     * 当前组织是否启用了消费税
     */
    Map<String, Object> isTaxcMainXfsEnableByOrgId(long orgId, Long period);
    /**
     * 当前组织是否启用了环境保护税
     */
    Map<String, Object> isTaxcMainHjbhsEnableByOrgId(long orgId, Long period);
    /**
     * 当前组织是否启用了印花税
     */
    Map<String, Object> isTaxcMainYhsEnableByOrgId(long orgId, Long period);
    
    /**
     * 当前组织是否启用了房产税
     */
    Map<String, Object> isTaxcMainFcsEnableByOrgId(long orgId, Long period);
    
    /**
     * 当前组织是否启用了其他税费
     */
    Map<String, Object> isTaxcMainQtsfEnableByOrgId(long orgId, Long period);
    
    /**
     * 当前组织是否启用了土地增值税
     */
    Map<String, Object> isTaxcMainTdzzsEnableByOrgId(long orgId, Long period);

    /**
     * Batch form of the per-tax enable checks above. Those take a primitive long orgId, so passing
     * them a null Long throws a NullPointerException on unboxing; this one takes a List<Long>
     * instead.
     */
    Map<String, Object> isTaxcMainCategoryEnableByOrgIds(List<Long> orgIds, Long period);


    /**
     * 批量获取传入组织的纳税主体档案内容
     *
     * @param orgIds 传入的资源组织id
     * @param period 所属期
     */
    Map<String, Object> queryTaxcMainXfsByOrgId(List<Long> orgIds, Long period);
    /**
     * 批量获取传入组织的纳税主体档案内容
     *
     * @param orgIds 传入的资源组织id
     * @param period 所属期
     */
    Map<String, Object> queryTaxcMainHjbhsByOrgId(List<Long> orgIds, Long period);
    
    /**
     * 批量获取传入组织的纳税主体档案内容
     *
     * @param orgIds 传入的资源组织id
     * @param period 所属期
     */
    Map<String, Object> queryTaxcMainQtsfByOrgId(List<Long> orgIds, Long period);
    /**
     * 批量获取传入组织的纳税主体档案内容
     *
     * @param orgIds 传入的资源组织id
     * @param period 所属期
     */
    Map<String, Object> queryTaxcMainYhsByOrgId(List<Long> orgIds, Long period);
    /**
     * 批量获取传入组织的纳税主体档案内容
     *
     * @param orgIds 传入的资源组织id
     * @param period 所属期
     */
    Map<String, Object> queryTaxcMainSzysByOrgId(List<Long> orgIds, Long period);

    /**
     * 批量获取传入组织的纳税主体档案内容(企业所得税)
     *
     * @param orgIds 传入的资源组织id
     * @param period 所属期
     */
    Map<String, Object> queryTaxcMainQysdsByOrgIds(List<Long> orgIds, Long period);

    /**
     * 批量获取传入组织的纳税主体档案内容(企业所得税)(关联填报主键，有管理组织权限控制)
     *
     * @param orgNums 传入的资源组织编码
     * @param period 所属期
     * @return key = orgNum, value = [id, fillmainorg_id, enableincometax, orgnum, incometaxregion, status]
     */
    Map<String, Object> queryTaxcMainQysdsByOrgNums(List<String> orgNums, Long period);

    /**
     * 批量获取传入组织的纳税主体档案内容(附加税)
     *
     * @param orgIds 传入的资源组织id
     * @param period 所属期
     */
    Map<String, Object> queryTaxcMainFjsfByOrgIds(List<Long> orgIds, Long period);

    /**
     * 根据组织类型获取纳税系统中的申请税种
     */
    Map<String, Object> queryTaxcMainCategoryByOrgIdsAndTaxtype(List<Long> orgIds, String taxtype, Long period);

    /**
     * <p>批量查询纳税人主档基础信息</p>
     * <p>包含基础信息、组织相关信息、税务所信息</p>
     * @param orgIds        orgID集合
     * @param orgAttrIds    填报纳税主体集合
     * @param taxOfficeIds  税务所ID集合
     * @return              返回Map集合，key = orgID, value = 纳税人基础信息动态类对象
     */
    Map<String, Object> queryBatchTaxcMainByOrgIds(List<Long> orgIds, List<Long> orgAttrIds, List<Long> taxOfficeIds);

    /**
     * Category lookup with taxType as a Long, unlike queryTaxcMainCategoryByOrgIdsAndTaxtype
     * above, which takes it as a String; the queryMember flag parallels queryMemberOrg on the org
     * id lookups.
     */
    Map<String, Object> queryTaxcMainCategoryByOrgId(List<Long> orgIds, Long taxType, Long period,
            boolean queryMember);
    
    /**
     * ForHws form with the same parameters as the category lookup above.
     */
    Map<String, Object> queryTaxcMainCategoryByOrgIdsAndIsTaxpayerForHws(List<Long> orgIds, Long taxType, Long period,
            boolean queryMember);

    /**
     * 信息填写未完成检查
     */
    Map<String, Object> checkTaxPayersMustInput(List<Long> orgIds, Long months);

    /**
     * 取指定纳税期限的最大版本
     */
    Map<String, Object> getTaxVer(Long orgId, String taxCate, Date months);

    /**
     * 获取主档上某个月份最大的版本号
     */
    Map<String, Object> queryZzsRecordVer(Long orgId, Date months);

    /**
     * Filters the given org ids by registered address and, unlike most lookups here, takes no
     * period.
     */
    Map<String, Object> filterIsRegistedAddress(List<Long> orgIds);

    /**
     * Same registered address filter with no input list, so it covers all orgs.
     */
    Map<String, Object> filterAllIsRegistedAddress();

    /**
     * Version lookup like queryZzsRecordVer above, but taking a taxDate and a startDate in place
     * of a single month Date.
     */
    Map<String, Object> queryZzsRecordVerByTime(Long orgId, Date taxDate, Date startDate);
}
