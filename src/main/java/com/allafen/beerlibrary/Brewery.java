/*
 * Carries one brewery's details as plain strings, apart from its integer id. Callers fill it
 * through setters and the screens that show a brewery read it back. Coordinates stay as text, so a
 * caller that needs a map position must parse them first. The address parts and the enabled flag
 * can only be set, and the address comes back only as one joined line from getFullAddress.
 */
package com.allafen.beerlibrary;

import java.io.Serializable;

/**
 * One row of the brewery table. Serializable so that it can travel as the "selectedBrewery"
 * extra from the map to BreweryInfoActivity.
 */
public class Brewery implements Serializable {

    private int breweryId;
    /**
     * Write-only: no getter returns it, so nothing this class gives out reflects the flag.
     */
    private String enabled;
    private String name;
    /**
     * Text, not a number; parse it before building a coordinate from it, and expect a failure if
     * the text is not numeric.
     */
    private String latitude;
    private String longitude;
    private String story;
    private String brewer;
    private String streetAddress;
    private String suburb;
    private String postcode;
    private String phone;
    private String email;
    private String website;
    private String businessHours;
    private String state;

    public int getBreweryId() {
        return breweryId;
    }

    public void setBreweryId(int breweryId) {
        this.breweryId = breweryId;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getBrewer() {
        return brewer;
    }

    public void setBrewer(String brewer) {
        this.brewer = brewer;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setState(String state) {
        this.state = state;
    }

    // e.g. "12 Smith St, Fitzroy VIC 3065"
    public String getFullAddress() {
        // String concatenation turns a part that was never set into the word null, so a missing
        // postcode gives "1 Depot St, Adelaide SA null". The separators are fixed, so an empty
        // suburb leaves ", " followed by a double space.
        return streetAddress + ", " + suburb + " " + state + " " + postcode;
    }
}
