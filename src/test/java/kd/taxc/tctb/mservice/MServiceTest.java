/*
 * Runs each call in calls.csv against an in-memory H2 database loaded by the schema and data
 * scripts and compares the text of the result. DB_CLOSE_DELAY=-1 keeps that database alive between
 * the per-query connections.
 */
package kd.taxc.tctb.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvFileSource;

class MServiceTest {

    @ParameterizedTest
    @CsvFileSource(resources = "/calls.csv", delimiter = '|')
    void answers(String expected, String call) throws Exception {
        Map<String, Object> services = MServiceLauncher.services("jdbc:h2:mem:t;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:tctb.sql'\\;RUNSCRIPT FROM 'classpath:data.sql'");
        Object answer = MServiceLauncher.call(services, call.split(" "));
        // The regex reduces every innermost map holding an id entry to that id, so the expected
        // text lists row ids. A call that matches nothing compares as "null".
        assertEquals(expected, String.valueOf(answer == null ? null : ((Map<?, ?>) answer).get("data")).replaceAll("\\{[^{}]*\\bid=(\\d+)[^{}]*}", "$1"));
    }
}
