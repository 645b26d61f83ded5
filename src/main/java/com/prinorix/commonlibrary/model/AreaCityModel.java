/*
 * Wraps a list of AreaModel entries under cityList, which stays null until assigned.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

public class AreaCityModel {
            
            public List<AreaModel> cityList;
            
            
}
