/*
 * Keeps one resolved place: province, city, district, a street-level address and coordinates. It
 * can be filled from three Baidu SDK results: a device fix, a searched POI, or a reverse-geocode
 * component with its point. Each setInfo overload copies its fields inside a try, so an exception
 * midway leaves the earlier fields replaced and the later ones unchanged, and the overload then
 * logs the state. The object passes between Android components as a Parcelable, and the getters
 * fall back from address to district, city and then province when a field is null.
 */
package tai.mengzhu.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class LocationModel implements Parcelable {
    /**
     * Until a setInfo call succeeds, the model reports these default province and coordinates,
     * with empty city, district and address.
     */
    private String province = "北京市";
    private String city = "";
    private String district = "";
    private String address = "";
    private double latitude = 39.90;
    private double longitude = 116.38;

    public LocationModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected LocationModel(Parcel in) {
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    /**
     * A null address falls back to district, then city, then province, and finally "" because
     * getProvince never returns null; an empty string is not null and is returned as it is.
     */
    public String getAddress() {
        if (this.address == null) {
            return getDistrict();
        } else {
            return address;
        }
    }

    public String getCity() {
        if (this.city == null) {
            return getProvince();
        } else {
            return city;
        }
    }

    public String getDistrict() {
        if (this.district == null) {
            return getCity();
        } else {
            return district;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setInfo(BDLocation bdLocation) {
        try {
            this.province = bdLocation.getProvince();
            this.city = bdLocation.getCity();
            this.district = bdLocation.getDistrict();
            this.address = bdLocation.getTown() + bdLocation.getStreet() + bdLocation.getStreetNumber();
            this.latitude = bdLocation.getLatitude();
            this.longitude = bdLocation.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
        printModel("BDLocation");
    }

    /**
     * If poiInfo.location is null, the coordinate reads throw after the name fields are already
     * replaced, and the catch keeps the previous latitude and longitude.
     */
    public void setInfo(PoiInfo poiInfo) {
        try {
            this.province = poiInfo.getProvince();
            this.city = poiInfo.getCity();
            this.district = poiInfo.getArea();
            this.address = poiInfo.getName();
            this.latitude = poiInfo.location.latitude;
            this.longitude = poiInfo.location.longitude;
        } catch (Exception e) {
            e.printStackTrace();
        }
        printModel("PoiInfo");
    }

    public void setInfo(ReverseGeoCodeResult.AddressComponent addressComponent, LatLng latLng) {
        try {
            this.province = addressComponent.province;
            this.city = addressComponent.city;
            this.district = addressComponent.district;
            this.address = addressComponent.town + addressComponent.street + addressComponent.streetNumber;
            this.latitude = latLng.latitude;
            this.longitude = latLng.longitude;
        } catch (Exception e) {
            e.printStackTrace();
        }
        printModel("PoiInfo");
    }

    public String getProvince() {
        if (province == null){
            return "";
        }
        return province;
    }

    /**
     * The argument only prefixes the debug log line, to show which kind of source filled the
     * model.
     */
    public void printModel(String city1) {
        Log.d("LocationModel", city1 + "_LocationModel{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
