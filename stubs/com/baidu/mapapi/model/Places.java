/*
 * Stand-in for the Baidu search SDK (not served by any registry; a device, a map renderer and a server):
 * the place list (places.tsv beside this file) that the stand-in's search, reverse
 * geocoding and fix addresses are computed from.
 */
package com.baidu.mapapi.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public String name, address, province, city, district, street, streetNumber;
        public LatLng location;
    }

    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] f = line.split("\t", -1);
                    if (f.length < 9 || line.startsWith("#")) {
                        continue;
                    }
                    Place p = new Place();
                    p.name = f[0];
                    p.address = f[1];
                    p.province = f[2];
                    p.city = f[3];
                    p.district = f[4];
                    p.street = f[5];
                    p.streetNumber = f[6];
                    p.location = new LatLng(Double.parseDouble(f[7]), Double.parseDouble(f[8]));
                    places.add(p);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The nearest place within maxMetres of the point, or null. */
    public static Place nearest(LatLng point, double maxMetres) {
        Place best = null;
        for (Place p : all()) {
            if (distance(point, p.location) <= maxMetres
                    && (best == null || distance(point, p.location) < distance(point, best.location))) {
                best = p;
            }
        }
        return best;
    }
}
