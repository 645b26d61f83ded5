/*
 * Holds a mapList of GradeInfo entries with a name, an id and a schoolId, each empty by default.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

/**
* 说明：年级
*/
public class GradeModel {

        public List<GradeInfo> mapList;

        public static class GradeInfo {
            public String gradeName="";
            public String gradeId="";
            public String schoolId="";
        }

}
