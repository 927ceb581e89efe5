/*
 * Stands in for the Google Maps web API endpoints the app calls (GoogleMapsRestApi): place
 * autocomplete, and geocoding by place id or by "lat,lng", answered from the addresses in
 * backend-data.json in the JSON shape of the app's map models.
 */
package com.alvanex.stubs.backend;

import static com.alvanex.stubs.backend.Shop.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Places {

    private final List<JsonObject> places = new ArrayList<>();

    Places(JsonArray data) {
        for (JsonElement e : data) places.add(e.getAsJsonObject());
    }

    /** Predictions whose address or name contains the input. */
    synchronized JsonObject autocomplete(String input) {
        JsonArray predictions = new JsonArray();
        String k = input == null ? "" : input.trim().toLowerCase(Locale.ROOT);
        for (JsonObject p : places) {
            String description = formatted(p);
            int at = description.toLowerCase(Locale.ROOT).indexOf(k);
            // Every stored address that contains the input anywhere, or whose name does, becomes a
            // prediction, and the list has no cap. Google's Places Autocomplete returns at most
            // five predictions.
            if (k.isEmpty() || at < 0 && !Shop.s(p, "name").toLowerCase(Locale.ROOT).contains(k)) continue;
            JsonArray terms = new JsonArray();
            int offset = 0;
            for (String term : description.split(", ")) {
                terms.add(o("offset", offset, "value", term));
                offset += term.length() + 2;
            }
            JsonArray matched = new JsonArray();
            if (at >= 0) matched.add(o("offset", at, "length", k.length()));
            String main = street(p);
            JsonArray mainMatched = new JsonArray();
            if (at >= 0 && at < main.length()) mainMatched.add(o("offset", at, "length", Math.min(k.length(), main.length() - at)));
            predictions.add(o("description", description, "distance_meters", null, "place_id", Shop.s(p, "place_id"),
                    "id", Shop.s(p, "place_id"), "terms", terms, "types", types(), "matched_substrings", matched,
                    "structuredFormatting", o("main_text", main, "main_text_matched_substrings", mainMatched,
                            "secondary_text", description.substring(Math.min(description.length(), main.length() + 2)))));
        }
        return o("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS", "predictions", predictions);
    }

    synchronized JsonObject byId(String placeId) {
        JsonArray results = new JsonArray();
        for (JsonObject p : places) if (Shop.s(p, "place_id").equals(placeId)) results.add(detail(p));
        return o("results", results, "status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
    }

    /** The addresses nearest to "lat,lng", nearest first (at most three). */
    synchronized JsonObject reverse(String latLng) {
        double[] at = Shop.loc(latLng);
        if (at == null) return o("results", new JsonArray(), "status", "INVALID_REQUEST");
        double[] lngLat = {at[1], at[0]};
        List<JsonObject> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(p -> Shop.distance(lngLat, lngLat(p))));
        JsonArray results = new JsonArray();
        // This always answers the three stored addresses nearest the point, however far away they
        // lie. Google's reverse geocoding answers with the addresses found at the point itself,
        // and can give ZERO_RESULTS where there are none.
        for (JsonObject p : sorted.subList(0, Math.min(3, sorted.size()))) results.add(detail(p));
        return o("results", results, "status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
    }

    private static JsonObject detail(JsonObject p) {
        JsonArray components = new JsonArray();
        components.add(component(Shop.s(p, "number"), Shop.s(p, "number"), "street_number"));
        components.add(component(Shop.s(p, "street"), Shop.s(p, "street"), "route"));
        components.add(component(Shop.s(p, "city"), Shop.s(p, "city"), "locality"));
        components.add(component(Shop.s(p, "state"), Shop.s(p, "state"), "administrative_area_level_1"));
        components.add(component("US".equals(Shop.s(p, "country")) ? "United States" : Shop.s(p, "country"), Shop.s(p, "country"), "country"));
        components.add(component(Shop.s(p, "zipcode"), Shop.s(p, "zipcode"), "postal_code"));
        double lat = p.get("lat").getAsDouble();
        double lng = p.get("lng").getAsDouble();
        // location_type is always ROOFTOP here, and the viewport is a fixed margin of 0.0013
        // degrees around the point. Google sets both for each result.
        JsonObject geometry = o("location", o("lat", lat, "lng", lng), "location_type", "ROOFTOP",
                "viewport", o("northeast", o("lat", lat + 0.0013, "lng", lng + 0.0013), "southwest", o("lat", lat - 0.0013, "lng", lng - 0.0013)));
        return o("address_components", components, "formatted_address", formatted(p), "geometry", geometry,
                "place_id", Shop.s(p, "place_id"), "types", types(), "name", Shop.s(p, "name"),
                "adr_address", "<span class=\"street-address\">" + street(p) + "</span>", "id", Shop.s(p, "place_id"));
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonArray types = new JsonArray();
        types.add(type);
        return o("long_name", longName, "short_name", shortName, "types", types);
    }

    private static JsonArray types() {
        JsonArray types = new JsonArray();
        types.add("street_address");
        return types;
    }

    private static String street(JsonObject p) {
        return Shop.s(p, "number") + " " + Shop.s(p, "street");
    }

    private static String formatted(JsonObject p) {
        return street(p) + ", " + Shop.s(p, "city") + ", " + Shop.s(p, "state") + " " + Shop.s(p, "zipcode") + ", USA";
    }

    private static double[] lngLat(JsonObject p) {
        return new double[]{p.get("lng").getAsDouble(), p.get("lat").getAsDouble()};
    }
}
