/*
 * Stand-in for the ad service's entry point, which is not here. It keeps what it is handed in
 * public fields that a run can read back; nothing goes to the network.
 */
package com.inmobi.commons;

import android.app.Activity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class InMobi {
    public enum LOG_LEVEL {
        NONE, DEBUG, VERBOSE
    }

    /**
     * These static fields are never reset in this stub, so values from an earlier run stay until
     * they are set again.
     */
    public static Activity activity;
    public static String appId;
    public static LOG_LEVEL logLevel;
    public static GenderType gender;
    public static final Map<IMIDType, String> ids = new HashMap<IMIDType, String>();
    public static String postalCode;
    public static String areaCode;
    public static String interests;
    public static String language;
    public static Calendar dateOfBirth;
    public static int age;
    public static int income;
    public static EducationType education;
    public static EthnicityType ethnicity;
    public static HasChildren hasChildren;
    public static SexualOrientation sexualOrientation;
    public static MaritalStatus maritalStatus;
    public static String city;
    public static String state;
    public static String country;
    public static int deviceIDMask;
    public static boolean locationInquiryAllowed;

    /**
     * In this stub, initialize only stores its two arguments, with no check on either, and starts
     * nothing.
     */
    public static void initialize(Activity activity, String appId) {
        InMobi.activity = activity;
        InMobi.appId = appId;
    }

    public static void setLogLevel(LOG_LEVEL logLevel) {
        InMobi.logLevel = logLevel;
    }

    public static void setGender(GenderType gender) {
        InMobi.gender = gender;
    }

    public static void addIDType(IMIDType type, String value) {
        ids.put(type, value);
    }

    public static void setPostalCode(String postalCode) {
        InMobi.postalCode = postalCode;
    }

    public static void setAreaCode(String areaCode) {
        InMobi.areaCode = areaCode;
    }

    public static void setInterests(String interests) {
        InMobi.interests = interests;
    }

    public static void setLanguage(String language) {
        InMobi.language = language;
    }

    public static void setDateOfBirth(Calendar dateOfBirth) {
        InMobi.dateOfBirth = dateOfBirth;
    }

    public static void setAge(int age) {
        InMobi.age = age;
    }

    public static void setIncome(int income) {
        InMobi.income = income;
    }

    public static void setEducation(EducationType education) {
        InMobi.education = education;
    }

    public static void setEthnicity(EthnicityType ethnicity) {
        InMobi.ethnicity = ethnicity;
    }

    public static void setHasChildren(HasChildren hasChildren) {
        InMobi.hasChildren = hasChildren;
    }

    public static void setSexualOrientation(SexualOrientation sexualOrientation) {
        InMobi.sexualOrientation = sexualOrientation;
    }

    public static void setMaritalStatus(MaritalStatus maritalStatus) {
        InMobi.maritalStatus = maritalStatus;
    }

    public static void setLocationWithCityStateCountry(String city, String state, String country) {
        InMobi.city = city;
        InMobi.state = state;
        InMobi.country = country;
    }

    public static void setDeviceIDMask(int deviceIDMask) {
        InMobi.deviceIDMask = deviceIDMask;
    }

    public static void setLocationInquiryAllowed(boolean allowed) {
        InMobi.locationInquiryAllowed = allowed;
    }
}
