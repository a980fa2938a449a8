/*
 * Builds the four service instances on one JDBC URL and dispatches one command-line call to them
 * by reflection. call looks up the service by name and finds a public method by name and argument
 * count. It parses each remaining argument as JSON into that parameter's type, and main prints the
 * answer as JSON.
 */
package kd.taxc.tctb.mservice;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TimeZone;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import kd.taxc.tctb.mservice.provision.ProvisionPlanMServiceImpl;
import kd.taxc.tctb.mservice.provision.ProvisionSharePlanMServiceImpl;
import kd.taxc.tctb.mservice.taxcalendarlist.TaxCalendarListMServiceImpl;
import kd.taxc.tctb.mservice.taxcmain.TaxcMainMServiceImpl;

/** Does what the service platform would: creates the services on one database and answers one call. */
public class MServiceLauncher {
    /**
     * Dates are written as text in the local time zone rather than as epoch numbers.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().setTimeZone(TimeZone.getDefault()).disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    public static Map<String, Object> services(String url) {
        return Map.of("TaxcMainMService", new TaxcMainMServiceImpl(url), "ProvisionPlanMService", new ProvisionPlanMServiceImpl(url),
                "ProvisionSharePlanMService", new ProvisionSharePlanMServiceImpl(url), "TaxCalendarListMService", new TaxCalendarListMServiceImpl(url));
    }

    public static void main(String[] args) throws Exception {
        // The URL comes from the tctb.db.url system property, defaulting to a local H2 file that
        // runs tctb.sql on connect.
        Object answer = call(services(System.getProperty("tctb.db.url", "jdbc:h2:./tctb;INIT=RUNSCRIPT FROM 'classpath:tctb.sql'")), args);
        if (answer == null) {
            System.out.println("No such service or method: " + String.join(" ", args));
            System.exit(1);
        }
        System.out.println(MAPPER.writeValueAsString(answer));
    }

    /**
     * args[0] names the service and args[1] the method; the rest are JSON. For example,
     * "TaxcMainMService isTaxcMainByOrgId 100 202401" binds Long 100 and Long 202401. Returns null
     * when nothing matches.
     */
    static Object call(Map<String, Object> services, String... args) throws Exception {
        Object service = services.get(args[0]);
        for (Method method : service == null ? new Method[0] : service.getClass().getMethods()) {
            // Matching on arity tells overloads apart, such as queryTaxcMainByOrgIds with two or
            // three arguments.
            if (method.getName().equals(args[1]) && method.getParameterCount() == args.length - 2) {
                Object[] values = new Object[args.length - 2];
                for (int i = 0; i < values.length; i++) {
                    values[i] = MAPPER.readValue(args[i + 2], MAPPER.constructType(method.getGenericParameterTypes()[i]));
                }
                return method.invoke(service, values);
            }
        }
        return null;
    }
}
