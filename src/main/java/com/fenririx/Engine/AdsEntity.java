/*
 * Holds ad data for the engine in one shared instance that getInstance returns. It keeps a list of
 * ad responses and a complete response string, plus an id and a response for each of five slots:
 * header, footer, third, fourth and fifth. It also keeps a link, an id, a network id and two
 * numbers. Writers and readers share this state by calling getInstance, which creates the object
 * on the first call and then returns that same one. Most fields have a getter and setter pair, and
 * many are also public, so they can be read or written either way.
 */
package com.fenririx.Engine;

import java.util.ArrayList;

/**
 * This class contains all common data that is used by different classes.all
 * classes can set value and get value anywhere as type of object is same
 * everywhere.
 */
public class AdsEntity {

    /**
     * Starts as an empty list; getAdsResponse returns this same list object, so changes made
     * through it are seen by every caller.
     */
    private ArrayList<String> adsResponse = new ArrayList<String>(); // container
    // to
    // hold
    // multiple
    // ads
    // response...

    public String completeResponse;

    private String acuLink;
    private String acuAdsId;
    private String networkId;
    /**
     * acuValue starts at 30 and acuMax at 70 until a setter replaces them.
     */
    private int acuValue = 30;
    private int acuMax = 70;

    public String headerAdsId;

    public String headerResponse;
    public String footerResponse;
    public String footerAdsId;
    public String thirdAdsId;
    public String thirdAdsResponse;
    public String fourthAdsId;
    public String fourthAdsResponse;
    public String fifthAdsId;
    public String fifthAdsResponse;

    public String getThirdAdsResponse() {
        return thirdAdsResponse;
    }

    public void setThirdAdsResponse(String thirdAdsResponse) {
        this.thirdAdsResponse = thirdAdsResponse;
    }

    public String getFourthAdsResponse() {
        return fourthAdsResponse;
    }

    public void setFourthAdsResponse(String fourthAdsResponse) {
        this.fourthAdsResponse = fourthAdsResponse;
    }

    public String getFifthAdsResponse() {
        return fifthAdsResponse;
    }

    public void setFifthAdsResponse(String fifthAdsResponse) {
        this.fifthAdsResponse = fifthAdsResponse;
    }

    public ArrayList<String> getAdsResponse() {
        return adsResponse;
    }

    public void setAdsResponse(ArrayList<String> adsResponse) {
        this.adsResponse = adsResponse;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public int getAcuValue() {
        return acuValue;
    }

    public void setAcuValue(int acuValue) {
        this.acuValue = acuValue;
    }

    public String getAcuLink() {
        return acuLink;
    }

    public void setAcuLink(String acuLink) {
        this.acuLink = acuLink;
    }

    public String getAcuAdsId() {
        return acuAdsId;
    }

    public void setAcuAdsId(String acuAdsId) {
        this.acuAdsId = acuAdsId;
    }

    public int getAcuMax() {
        return acuMax;
    }

    public void setAcuMax(int acuMax) {
        this.acuMax = acuMax;
    }

    public String getHeaderResponse() {
        return headerResponse;
    }

    public void setHeaderResponse(String headerResponse) {
        // Only the two header setters print the value they store.
        System.out.println("Setting app Header " + headerResponse);
        this.headerResponse = headerResponse;
    }

    public String getHeaderAdsId() {
        return headerAdsId;
    }

    public void setHeaderAdsId(String headerAdsId) {
        System.out.println("Setting Header Id as " + headerAdsId);
        this.headerAdsId = headerAdsId;
    }

    public String getFooterResponse() {
        return footerResponse;
    }

    public void setFooterResponse(String footerResponse) {
        this.footerResponse = footerResponse;
    }

    public String getFooterAdsId() {
        return footerAdsId;
    }

    public void setFooterAdsId(String footerAdsId) {
        this.footerAdsId = footerAdsId;
    }

    public String getThirdAdsId() {
        return thirdAdsId;
    }

    public void setThirdAdsId(String thirdAdsId) {
        this.thirdAdsId = thirdAdsId;
    }

    public String getFourthAdsId() {
        return fourthAdsId;
    }

    public void setFourthAdsId(String fourthAdsId) {
        this.fourthAdsId = fourthAdsId;
    }

    public String getFifthAdsId() {
        return fifthAdsId;
    }

    public void setFifthAdsId(String fifthAdsId) {
        this.fifthAdsId = fifthAdsId;
    }

    public String getCompleteResponse() {
        return completeResponse;
    }

    public void setCompleteResponse(String completeResponse) {
        this.completeResponse = completeResponse;
    }

    /**
     * Public and static, so code can also read or replace the shared instance directly, bypassing
     * getInstance.
     */
    public static AdsEntity adsObje = null;

    /**
     * Creates the instance on the first call; after that each call returns the same object until
     * adsObje is set again.
     */
    public static AdsEntity getInstance() {

        if (adsObje == null)
            adsObje = new AdsEntity();

        return adsObje;
    }
}
