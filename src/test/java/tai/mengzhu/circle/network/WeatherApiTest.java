/*
 * Checks the request that WeatherApi.fetchWeather builds, against a local HTTP server that records
 * the method, the raw path and the query and answers with an empty JSON object.
 */
package tai.mengzhu.circle.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeatherApiTest {

    @Test
    public void fetchWeatherAsksForTheEightParameters() throws Exception {
        // A one-element array, because the handler lambda can only capture effectively final
        // variables.
        String[] asked = new String[1];
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            asked[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + "?"
                    + exchange.getRequestURI().getQuery();
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            // The body length is sent up front so the response is complete, and "{}" gives the
            // Gson converter something to parse.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WeatherApi api = new Retrofit.Builder()
                    .baseUrl("http://localhost:" + server.getAddress().getPort() + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(WeatherApi.class);
            assertEquals(200, api.fetchWeather("39.9", "116.4", "weathercn:101010100", "15", "key", "sig", "false", "zh_cn")
                    .execute().code());
        } finally {
            // The server is stopped in finally, so a failed call does not leave it bound.
            server.stop(0);
        }
        // The eight arguments appear as query parameters in the order they are passed.
        assertEquals("GET /wtr-v3/weather/all?latitude=39.9&longitude=116.4&locationKey=weathercn:101010100&days=15"
                + "&appKey=key&sign=sig&isGlobal=false&locale=zh_cn", asked[0]);
    }
}
