/*
 * Stand-in for the Baidu map SDK (not served by any registry; a device, a map renderer and a server):
 * the my-location dot's data.
 */
package com.baidu.mapapi.map;

public class MyLocationData {
    float accuracy;
    float direction;
    double latitude;
    double longitude;

    public static class Builder {
        private final MyLocationData data = new MyLocationData();

        public Builder accuracy(float accuracy) {
            data.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            data.direction = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            data.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            data.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return data;
        }
    }
}
