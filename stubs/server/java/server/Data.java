/* Part of the stand-in for the app's backend (see FreightServer): not the real server. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The fixed data of stubs/server/data: regions, stations, app config, rates, coupons, banks. */
class Data {

    /** A row of regions.json (the app's RealmCityBean). */
    static class Region {
        int id;
        int level;
        int adcode;
        int province_adcode;
        int city_adcode;
        String province_name;
        String city_name;
        String region_name;
        String lat_lng;
        String pick_up_area;

        String name() {
            return level == 1 ? province_name : level == 2 ? city_name : region_name;
        }

        /** Full label, e.g. 浙江省台州市椒江区. */
        String label() {
            return province_name + city_name + region_name;
        }

        int parent() {
            return level == 3 ? city_adcode : level == 2 ? province_adcode : 0;
        }

        double lng() {
            return Double.parseDouble(lat_lng.split(",")[0]);
        }

        double lat() {
            return Double.parseDouble(lat_lng.split(",")[1]);
        }
    }

    /** A consignment station (托运站): where it is, its pickup area and the areas it ships to. */
    static class Station {
        int id;
        int adcode;
        String stations_name;
        String address;
        String phone;
        String time;
        String image;
        String pick_up_area;
        double lat;
        double lng;
        List<Integer> dest_areas;
    }

    final JsonObject config;
    final JsonObject rates;
    final String regionVersion;
    final List<Region> regions;
    final Map<String, String> pinyin;
    final List<Station> stations;
    final JsonArray coupons;
    final JsonArray banks;

    private Data(String dir) {
        Gson gson = new Gson();
        JsonObject reg = read(dir, "regions.json").getAsJsonObject();
        regionVersion = reg.get("version").getAsString();
        regions = gson.fromJson(reg.get("rows"), new TypeToken<List<Region>>() {}.getType());
        pinyin = gson.fromJson(reg.get("pinyin"), new TypeToken<Map<String, String>>() {}.getType());
        stations = gson.fromJson(read(dir, "stations.json"), new TypeToken<List<Station>>() {}.getType());
        config = read(dir, "config.json").getAsJsonObject();
        rates = read(dir, "pricing.json").getAsJsonObject();
        coupons = read(dir, "coupons.json").getAsJsonArray();
        banks = read(dir, "banks.json").getAsJsonArray();
    }

    static Data load(String dir) {
        return new Data(dir);
    }

    private static JsonElement read(String dir, String file) {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dir, file)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("server data file missing: " + Paths.get(dir, file).toAbsolutePath(), e);
        }
    }

    // ---- lookups ----

    /** A rate from pricing.json by dotted path, e.g. "lingdan.per_ton_km". */
    double rate(String path) {
        JsonObject o = rates;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            o = o.getAsJsonObject(keys[i]);
        }
        return o.get(keys[keys.length - 1]).getAsDouble();
    }

    String payId(String key) {
        return rates.getAsJsonObject("pay").get(key).getAsString();
    }

    Region region(int adcode) {
        for (Region r : regions) {
            if (r.adcode == adcode) {
                return r;
            }
        }
        return null;
    }

    List<Region> children(int adcode) {
        List<Region> list = new ArrayList<>();
        for (Region r : regions) {
            if (r.parent() == adcode && r.level > 1) {
                list.add(r);
            }
        }
        return list;
    }

    /** True when the region adcode lies in the area (the area itself or one of its ancestors). */
    boolean within(int adcode, int area) {
        Region r = region(adcode);
        while (r != null) {
            if (r.adcode == area) {
                return true;
            }
            r = region(r.parent());
        }
        return false;
    }

    Station station(int id) {
        for (Station s : stations) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    /** The station serving a district, or null. */
    Station stationIn(int adcode) {
        for (Station s : stations) {
            if (s.adcode == adcode) {
                return s;
            }
        }
        return null;
    }

    /** The nearest station to a point, skipping one id (0 skips none). */
    Station nearestStation(double lat, double lng, int skipId) {
        Station best = null;
        for (Station s : stations) {
            if (s.id != skipId && (best == null || km(lat, lng, s.lat, s.lng) < km(lat, lng, best.lat, best.lng))) {
                best = s;
            }
        }
        return best;
    }

    /** True when the station ships to the region (its destination areas contain it). */
    boolean serves(Station s, int adcode) {
        for (int area : s.dest_areas) {
            if (within(adcode, area)) {
                return true;
            }
        }
        return false;
    }

    JsonObject listItem(String list, String id) {
        for (JsonElement e : config.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject truck(String id) {
        return listItem("trucks", id);
    }

    // ---- geometry ----

    /** Great-circle distance in km (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Road distance estimate: the straight line times the road factor. */
    double roadKm(double lat1, double lng1, double lat2, double lng2) {
        return km(lat1, lng1, lat2, lng2) * rate("road_factor");
    }

    /** Travel time text for a road distance, e.g. 约2小时15分钟. */
    String duration(double roadKm) {
        long minutes = Math.max(1, Math.round(roadKm / rate("speed_kmh") * 60));
        return minutes >= 60 ? "约" + minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "") : "约" + minutes + "分钟";
    }
}
