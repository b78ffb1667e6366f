// Stand-in for the marine (tide and swell) API that TideActivity queries: for each day from today,
// semi-diurnal tides (two highs and two lows, their times moving 50 minutes a day and set by the
// longitude, their range by the place and the spring-neap cycle) and three-hourly swell, wind,
// water temperature and weather, all computed from the position and the date.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.imageio.ImageIO;

import static stubserver.StubServer.o;

final class Marine {
    private static final int DAYS = 7;
    /** Visibility in km and icon colour for each of Weather's conditions. */
    private static final int[] VISIBILITY = {10, 10, 8, 5, 2};
    private static final Color[] COLOUR = {Color.YELLOW, Color.LIGHT_GRAY, Color.GRAY, Color.BLUE, Color.DARK_GRAY};

    private Marine() {
    }

    static JsonObject report(double lat, double lng, boolean tides, Calendar today, String iconUrl) {
        JsonArray days = new JsonArray();
        Calendar day = (Calendar) today.clone();
        for (int d = 0; d < DAYS; d++, day.add(Calendar.DATE, 1)) {
            LocalDate date = LocalDate.of(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
            JsonObject x = o("date", date.toString(), "hourly", hourly(lat, lng, day, date.toEpochDay(), iconUrl));
            if (tides) {
                x.add("tides", array(o("tide_data", tides(lat, lng, date.toEpochDay()))));
            }
            days.add(x);
        }
        return o("data", o("weather", days));
    }

    static JsonObject refusal() {
        return o("data", o("error", array(o("msg", "API key has been disabled or is invalid"))));
    }

    /** A 50 by 50 PNG in the colour of the condition. */
    static byte[] icon(int condition) {
        BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 50 * 50; i++) {
            image.setRGB(i % 50, i / 50, COLOUR[condition].getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The day's highs (first at phase hours, again 12 h later) and lows between them, in time order. */
    private static JsonArray tides(double lat, double lng, long epochDay) {
        double phase = ((lng + 180) / 30 + epochDay * 50.47 / 60) % 12;
        double range = (0.5 + 0.7 * Math.abs(Math.sin(Math.toRadians(lat * 7 + lng * 3))))
                * (1 + 0.3 * Math.cos(2 * Math.PI * epochDay / 14.765));
        double inequality = 0.1 * Math.sin(Math.toRadians(lat * 5 + epochDay * 13));
        List<Object[]> extremes = new ArrayList<>();
        for (int k = 0; k < 4; k++) {
            double hour = (phase + 6 * k) % 24, sign = k % 2 == 0 ? 1 : -1;
            double height = range + 0.3 + sign * range * (1 + (k < 2 ? inequality : -inequality));
            extremes.add(new Object[]{Math.min(1439, (int) Math.round(hour * 60)), sign > 0 ? "HIGH" : "LOW", height});
        }
        extremes.sort((a, b) -> (Integer) a[0] - (Integer) b[0]);
        JsonArray out = new JsonArray();
        for (Object[] e : extremes) {
            int minutes = (Integer) e[0], h = minutes / 60;
            out.add(o("tideTime", String.format(Locale.ENGLISH, "%d:%02d %s", (h + 11) % 12 + 1, minutes % 60, h < 12 ? "AM" : "PM"),
                    "tideHeight_mt", String.format(Locale.ENGLISH, "%.2f", (Double) e[2]), "tide_type", e[1]));
        }
        return out;
    }

    /** Eight three-hourly rows; swell and wind come from a seed fixed for the place and day. */
    private static JsonArray hourly(double lat, double lng, Calendar day, long epochDay, String iconUrl) {
        Random r = new Random((Math.round(lat * 100) * 31 + Math.round(lng * 100) * 17) * 0x9E3779B97F4A7C15L + epochDay);
        double swell = 0.1 + 0.015 * Math.abs(lat) + 1.5 * r.nextDouble(), wind = 8 + 0.3 * Math.abs(lat) + 10 * r.nextDouble();
        double swellDir = 180 + lng + 60 * r.nextDouble(), windDir = 120 * r.nextDouble() + 150;
        int condition = Weather.condition(lat, lng, day);
        long water = Math.round(27 - 0.3 * Math.abs(lat) + 2 * Weather.season(lat, day));
        JsonArray rows = new JsonArray();
        for (int hour = 0; hour < 24; hour += 3) {
            double m = Math.max(0.1, Math.round(10 * swell * (1 + 0.3 * Math.sin(2 * Math.PI * hour / 24 + epochDay))) / 10.0);
            long kmph = Math.max(0, Math.round(wind + 8 * Math.sin(2 * Math.PI * (hour - 9) / 24)));
            rows.add(o("time", String.valueOf(hour * 100), "weatherDesc", array(o("value", Weather.TEXT[condition])),
                    "weatherIconUrl", array(o("value", iconUrl + condition + ".png")),
                    "visibility", String.valueOf(VISIBILITY[condition]), "swellHeight_m", String.valueOf(m),
                    "swellHeight_ft", String.format(Locale.ENGLISH, "%.1f", m * 3.28084),
                    "swellPeriod_secs", String.format(Locale.ENGLISH, "%.1f", 5 + 4 * m + hour / 10.0),
                    "swellDir", String.valueOf(Math.floorMod(Math.round(swellDir + hour), 360)),
                    "windspeedKmph", String.valueOf(kmph), "windspeedMiles", String.valueOf(Math.round(kmph * 0.621)),
                    "winddirDegree", String.valueOf(Math.floorMod(Math.round(windDir + 5 * hour), 360)),
                    "waterTemp_C", String.valueOf(water)));
        }
        return rows;
    }

    private static JsonArray array(JsonObject x) {
        JsonArray a = new JsonArray();
        a.add(x);
        return a;
    }
}
