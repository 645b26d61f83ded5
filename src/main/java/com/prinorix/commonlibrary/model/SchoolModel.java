/*
 * Holds a mapList of SchoolInfo entries, each with five string fields that start empty, so reads
 * give "" rather than null until set.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

/**
* 说明：地区学校
*/
public class SchoolModel {

        public List<SchoolInfo> mapList;

        public static class SchoolInfo {
            public String belongCode="";
            public String cityCode="";
            public String classId="";
            public String schoolName="";
            public String id="";
        }

}
