// Stand-in for the AMap location SDK (com.amap.api.location): a location answer with error code (0 = success) and
// address parts.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    /**
     * Address parts have no setter here and stay empty; only the AOI name can be filled, unlike
     * the AMap SDK, which fills the address on request.
     */
    private String adCode = "";
    private String aoiName = "";
    private String street = "";
    private String district = "";
    private String city = "";
    private String province = "";
    private String country = "";

    AMapLocation(String provider) {
        super(provider);
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getStreet() {
        return street;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }
}
