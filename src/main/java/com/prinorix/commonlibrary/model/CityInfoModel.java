/*
 * A group of City entries that share one firstPinyin value; each City also carries its own
 * firstPinyin, codes and disCheck flag.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

public class CityInfoModel {

    public List<City> children;
    public  String firstPinyin="";
    public static class City {
        public String areaName="";
        public String code;
        public boolean disCheck;
        public String firstPinyin;
        public String cityCode;
        public  String cityAuth;
    }

}
