/*
 * Pairs grouped city lists with a flat list of hotCity entries.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

public class CityLocalModel {

            public List<CityInfoModel> cityList;

            public List<CityInfoModel.City> hotCity;


}
