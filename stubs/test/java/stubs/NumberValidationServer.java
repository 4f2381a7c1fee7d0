/*
 * Serves one JSON answer per request on an ephemeral loopback port, which proxyHttp publishes.
 * handle takes the last number= parameter, strips its non-digits and passes them to validate; any
 * other path, or a request with no query, gets 404 with no body. A number that fails to parse or
 * is not valid gets valid false with every text field empty.
 */
package stubs;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Working replacement for the number-validation web service that DataActivity calls
 * (GET http://apilayer.net/api/validate?access_key=...&number=...), which no machine here reaches.
 * It listens on 127.0.0.1 and computes valid, local_format, country_name, location, carrier and
 * line_type from the number with libphonenumber. The app's URL stays as written: proxyHttp points
 * the JVM's http proxy at this server. The access key is not checked.
 */
public class NumberValidationServer {
    private final HttpServer server;

    public NumberValidationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Sends the JVM's plain-http requests, whatever their host, to this server. */
    public void proxyHttp() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = new byte[0];
        int status = 404;
        if (exchange.getRequestURI().getPath().equals("/api/validate") && query != null) {
            String number = "";
            for (String pair : query.split("&")) {
                if (pair.startsWith("number=")) {
                    number = pair.substring("number=".length());
                }
            }
            try {
                body = validate(number.replaceAll("[^0-9]", "")).toString().getBytes(StandardCharsets.UTF_8);
                status = 200;
            } catch (JSONException e) {
                status = 500;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer for a number given as its international digits. */
    static JSONObject validate(String digits) throws JSONException {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        JSONObject answer = new JSONObject().put("valid", false).put("local_format", "")
                .put("country_name", "").put("location", "").put("carrier", "").put("line_type", "");
        PhoneNumber number;
        try {
            number = util.parse("+" + digits, "ZZ");
        } catch (NumberParseException e) {
            return answer;
        }
        if (!util.isValidNumber(number)) {
            return answer;
        }
        String country = new Locale("", util.getRegionCodeForNumber(number)).getDisplayCountry(Locale.ENGLISH);
        String location = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(number, Locale.ENGLISH);
        PhoneNumberUtil.PhoneNumberType type = util.getNumberType(number);
        return answer.put("valid", true)
                .put("local_format", util.getNationalSignificantNumber(number))
                .put("country_name", country)
                .put("location", location.equals(country) ? "" : location)
                .put("carrier", PhoneNumberToCarrierMapper.getInstance().getNameForNumber(number, Locale.ENGLISH))
                .put("line_type", type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
                        ? "landline" : type.name().toLowerCase(Locale.ROOT));
    }
}
