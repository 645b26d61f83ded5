/*
 * Same shape as AreaCityModel: one cityList of AreaModel, null until set.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

public class CitySearchModel {
            
            public List<AreaModel> cityList;
            
            
}
