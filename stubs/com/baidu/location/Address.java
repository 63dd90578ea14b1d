// Stand-in for the Baidu location SDK's Address (the SDK is not served by any registry): the
// structured address of a BDLocation, read through its public fields.
package com.baidu.location;

public class Address {
    public String address, country, countryCode, province, city, cityCode, district, street, streetNumber, adcode;
}
