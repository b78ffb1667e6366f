// Stand-in for the weather service that YahooWeather queries: conditions computed from position
// and date (warmer near the equator and in the local summer), temperatures in Fahrenheit or, asked
// so, in Celsius.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Builds the report from formulas of latitude, longitude and date rather than from observations,
 * so a place and day always give the same answer. Sunrise and sunset sit symmetrically about 12:00
 * whatever the longitude or time zone, whereas real times shift with a place's position within its
 * zone.
 */
final class Weather {
    static final String[] TEXT = {"Sunny", "Partly Cloudy", "Mostly Cloudy", "Showers", "Thunderstorms"};
    static final int[] CODE = {32, 30, 28, 11, 4};

    private Weather() {
    }

    static JsonObject report(String city, String country, double lat, double lon, Calendar now, boolean celsius) {
        JsonArray days = new JsonArray();
        Calendar day = (Calendar) now.clone();
        for (int i = 0; i < 10; i++, day.add(Calendar.DATE, 1)) {
            double mean = meanC(lat, day);
            days.add(StubServer.o("day", format("EEE", day), "date", format("d MMM yyyy", day),
                    "high", degrees(mean + 5, celsius), "low", degrees(mean - 5, celsius), "code", CODE[condition(lat, lon, day)]));
        }
        double hour = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
        double temp = meanC(lat, now) - 5 * Math.cos(2 * Math.PI * (hour - 4) / 24);
        int today = condition(lat, lon, now);
        double tilt = Math.toRadians(-23.44 * Math.cos(2 * Math.PI * (now.get(Calendar.DAY_OF_YEAR) + 10) / 365));
        double cos = Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(lat)) * Math.tan(tilt)));
        double halfDay = Math.toDegrees(Math.acos(cos)) / 15;
        return StubServer.o("location", StubServer.o("city", city, "country", country),
                "current", StubServer.o("date", format("EEE, d MMM yyyy h:mm a", now), "temp", degrees(temp, celsius),
                        "text", TEXT[today], "code", CODE[today]),
                "astronomy", StubServer.o("sunrise", clock(12 - halfDay), "sunset", clock(12 + halfDay)),
                "forecast", days);
    }

    /** 1 at the height of the local summer, -1 in midwinter. */
    static double season(double lat, Calendar day) {
        return Math.cos(2 * Math.PI * (day.get(Calendar.DAY_OF_YEAR) - (lat < 0 ? 15 : 196)) / 365.25);
    }

    private static double meanC(double lat, Calendar day) {
        double abs = Math.abs(lat);
        return 27 - 0.28 * abs + Math.min(15, 0.2 * abs) * season(lat, day);
    }

    /** Index into TEXT/CODE, fixed for a place and day; wetter in winter. */
    static int condition(double lat, double lon, Calendar day) {
        long seed = Math.round(lat * 100) * 31 + Math.round(lon * 100) * 17 + day.get(Calendar.YEAR) * 400L + day.get(Calendar.DAY_OF_YEAR);
        double r = new Random(seed * 0x9E3779B97F4A7C15L).nextDouble(), wet = 0.35 - 0.25 * season(lat, day);
        return r < wet * 0.3 ? 4 : r < wet ? 3 : r < wet + 0.2 ? 2 : r < wet + 0.45 ? 1 : 0;
    }

    private static int degrees(double celsius, boolean inCelsius) {
        return (int) Math.round(inCelsius ? celsius : celsius * 9 / 5 + 32);
    }

    private static String format(String pattern, Calendar c) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(c.getTimeZone());
        return f.format(c.getTime());
    }

    private static String clock(double hours) {
        int m = (int) Math.round(hours * 60), h = m / 60 % 24;
        return String.format(Locale.ENGLISH, "%d:%02d %s", (h + 11) % 12 + 1, m % 60, h < 12 ? "am" : "pm");
    }
}
