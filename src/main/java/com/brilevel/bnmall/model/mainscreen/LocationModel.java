/*
 * Holds a location as text: area code, coordinates, street and contact id.
 */
package com.brilevel.bnmall.model.mainscreen;

public class LocationModel {
    public String adcode;

    public String longitude;

    public String latitude;

    public String street;

    public String contactId;
}
