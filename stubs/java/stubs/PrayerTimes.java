/*
 * Answers from a fixed table of eight cities, each with an id, name, region, latitude, longitude
 * and whole-hour UTC offset: cities lists the ids and names, and schedule looks up one id, parses
 * the date as yyyy/MM/dd and builds that day's times from the sun's declination and noon at those
 * coordinates, returning null when either step fails. Each time is rounded to the nearest minute
 * and wrapped into 00:00 to 23:59; imsak is ten minutes before subuh and dzuhur two minutes after
 * solar noon.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Stand-in for the prayer-time service that ScheduleApi calls: its city list (kota/semua) and one
 * city's times on a date (jadwal/{id}/{yyyy/MM/dd}). The times are worked out from the sun's
 * position at the city's coordinates (Fajr at 20 degrees, Isha at 18, Asr at shadow length 1).
 */
final class PrayerTimes {
    private static final Object[][] CITIES = {
            {"1301", "KOTA JAKARTA", "DKI JAKARTA", -6.2088, 106.8456, 7},
            {"1219", "KOTA BANDUNG", "JAWA BARAT", -6.9175, 107.6191, 7},
            {"1638", "KOTA SURABAYA", "JAWA TIMUR", -7.2575, 112.7521, 7},
            {"2622", "KOTA MAKASSAR", "SULAWESI SELATAN", -5.1477, 119.4327, 8},
            {"2609", "KAB. GOWA", "SULAWESI SELATAN", -5.3103, 119.7426, 8},
            {"0228", "KOTA MEDAN", "SUMATERA UTARA", 3.5952, 98.6722, 7},
            {"1709", "KOTA DENPASAR", "BALI", -8.6705, 115.2126, 8},
            {"3406", "KOTA JAYAPURA", "PAPUA", -2.5337, 140.7181, 9},
    };

    private PrayerTimes() {
    }

    /** {status, data: [{id, lokasi}]} */
    static JsonObject cities() {
        JsonArray data = new JsonArray();
        for (Object[] city : CITIES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", (String) city[0]);
            item.addProperty("lokasi", (String) city[1]);
            data.add(item);
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", true);
        json.add("data", data);
        return json;
    }

    /** {status, data: {id, lokasi, daerah, koordinat, jadwal}}, or null for an unknown city or date. */
    static JsonObject schedule(String id, String date) {
        Object[] city = null;
        for (Object[] candidate : CITIES) {
            if (candidate[0].equals(id)) {
                city = candidate;
            }
        }
        LocalDate day;
        try {
            day = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        } catch (RuntimeException e) {
            return null;
        }
        if (city == null) {
            return null;
        }
        double lat = (Double) city[3];
        double lon = (Double) city[4];
        int zone = (Integer) city[5];

        double d = day.toEpochDay() - 10957 - 0.5; // days from J2000.0 to this day's 0h UT
        double g = Math.toRadians(fix(357.529 + 0.98560028 * d, 360));
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = Math.toRadians(fix(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = fix(Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15, 24);
        double decl = Math.asin(Math.sin(e) * Math.sin(l));
        double equation = q / 15 - ra;
        double noon = fix(12 + zone - lon / 15 - equation, 24);
        double phi = Math.toRadians(lat);

        double fajr = noon - hourAngle(20, phi, decl);
        double sunrise = noon - hourAngle(0.833, phi, decl);
        double asrAltitude = Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.abs(phi - decl)))));
        double asr = noon + hourAngle(-asrAltitude, phi, decl);
        double maghrib = noon + hourAngle(0.833, phi, decl);
        double isha = noon + hourAngle(18, phi, decl);

        JsonObject jadwal = new JsonObject();
        jadwal.addProperty("tanggal", day.format(DateTimeFormatter.ofPattern("EEEE, dd/MM/yyyy", new Locale("id"))));
        jadwal.addProperty("imsak", clock(fajr - 10 / 60.0));
        jadwal.addProperty("subuh", clock(fajr));
        jadwal.addProperty("terbit", clock(sunrise));
        jadwal.addProperty("dhuha", clock(noon - hourAngle(-4.5, phi, decl)));
        jadwal.addProperty("dzuhur", clock(noon + 2 / 60.0));
        jadwal.addProperty("ashar", clock(asr));
        jadwal.addProperty("maghrib", clock(maghrib));
        jadwal.addProperty("isya", clock(isha));
        jadwal.addProperty("date", day.toString());

        JsonObject koordinat = new JsonObject();
        koordinat.addProperty("lat", lat);
        koordinat.addProperty("lon", lon);
        koordinat.addProperty("lintang", String.format(Locale.ROOT, "%.4f", lat));
        koordinat.addProperty("bujur", String.format(Locale.ROOT, "%.4f", lon));

        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("lokasi", (String) city[1]);
        data.addProperty("daerah", (String) city[2]);
        data.add("koordinat", koordinat);
        data.add("jadwal", jadwal);
        JsonObject json = new JsonObject();
        json.addProperty("status", true);
        json.add("data", data);
        return json;
    }

    /** Hours between noon and the sun standing the given degrees below the horizon. */
    private static double hourAngle(double depression, double phi, double decl) {
        double cos = (-Math.sin(Math.toRadians(depression)) - Math.sin(phi) * Math.sin(decl))
                / (Math.cos(phi) * Math.cos(decl));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15;
    }

    private static double fix(double value, double range) {
        double result = value % range;
        return result < 0 ? result + range : result;
    }

    private static String clock(double hours) {
        int minutes = (int) Math.round(fix(hours, 24) * 60) % (24 * 60);
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
