/*
 * Declares one tax calendar lookup bounded by a start and end Date and filtered by a list of tax
 * field maps.
 */
package kd.taxc.tctb.mservice.api.taxcalendarlist;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface TaxCalendarListMService {

    Map<String, Object> queryTaxCalendarListByDateAndTaxFields(Date startDate, Date endDate, List<Map<String, Object>> taxFields);
}
