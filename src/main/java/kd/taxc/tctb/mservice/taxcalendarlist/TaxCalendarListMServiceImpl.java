/*
 * Lists tax calendar entries due within a date range for the given tax category and sblx pairs,
 * ordered by deadline.
 */
package kd.taxc.tctb.mservice.taxcalendarlist;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.taxc.tctb.mservice.BaseMService;
import kd.taxc.tctb.mservice.api.taxcalendarlist.TaxCalendarListMService;

public class TaxCalendarListMServiceImpl extends BaseMService implements TaxCalendarListMService {

    public TaxCalendarListMServiceImpl(String url) {
        super(url);
    }

    /**
     * taxFields is split into two parallel lists that unnest pairs back into rows, so a row must
     * match both values of one map. Fields {1,2} and {3,4} match (1,2) but not (1,4). between
     * includes both dates.
     */
    public Map<String, Object> queryTaxCalendarListByDateAndTaxFields(Date startDate, Date endDate, List<Map<String, Object>> taxFields) {
        return result(query("select * from tctb_taxcalendar where deadline between ? and ? and (taxcategory, sblx) in (select * from unnest(?, ?)) order by deadline",
                startDate, endDate, taxFields.stream().map(field -> field.get("taxcategory")).collect(Collectors.toList()),
                taxFields.stream().map(field -> field.get("sblx")).collect(Collectors.toList())));
    }
}
