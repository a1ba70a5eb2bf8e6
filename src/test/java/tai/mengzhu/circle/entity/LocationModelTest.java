/*
 * Covers how LocationModel builds its address from a PoiInfo, and what it holds when newly created
 * and after a Parcel round trip. pick wraps the given parts in a Places.Place with a fixed
 * coordinate and hands it to setInfo.
 */
package tai.mengzhu.circle.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.Places;
import com.baidu.mapapi.search.core.PoiInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationModelTest {

    private static LocationModel pick(String name, String district, String city, String province) {
        Places.Place place = new Places.Place();
        place.name = name;
        place.district = district;
        place.city = city;
        place.province = province;
        place.location = new LatLng(23.1065, 113.3245);
        LocationModel model = new LocationModel();
        model.setInfo(new PoiInfo(place));
        return model;
    }

    @Test
    public void missingPartsFallBackToTheWiderOnes() {
        assertEquals("广州塔", pick("广州塔", "海珠区", "广州市", "广东省").getAddress());
        // With no name the district is used; with only a province, both the address and the city
        // take the province, and with nothing at all the address is an empty string.
        assertEquals("海珠区", pick(null, "海珠区", "广州市", "广东省").getAddress());
        LocationModel provinceOnly = pick(null, null, null, "广东省");
        assertEquals("广东省", provinceOnly.getAddress());
        assertEquals("广东省", provinceOnly.getCity());
        assertEquals("", pick(null, null, null, null).getAddress());
        // a fresh model stands in Beijing
        LocationModel fresh = new LocationModel();
        assertEquals("北京市 39.9 116.38", fresh.getProvince() + " " + fresh.getLatitude() + " " + fresh.getLongitude());
    }

    @Test
    public void parcelRoundTrip() {
        LocationModel model = pick("广州塔", "海珠区", "广州市", "广东省");
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading, or createFromParcel would start
        // after the written data.
        parcel.setDataPosition(0);
        LocationModel copy = LocationModel.CREATOR.createFromParcel(parcel);
        // All six fields, coordinates included, survive writeToParcel and CREATOR.
        assertEquals("广东省 广州市 海珠区 广州塔 23.1065 113.3245", copy.getProvince() + " " + copy.getCity() + " "
                + copy.getDistrict() + " " + copy.getAddress() + " " + copy.getLatitude() + " " + copy.getLongitude());
    }
}
