/*
 * Holds a mapList of GradeClassInfo entries, each a className and id pair that starts empty.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

/**
* 说明：班级列表
*/
public class GradeClassModel {

        public List<GradeClassInfo> mapList;

        public static class GradeClassInfo {
            public String className="";
            public String id="";
        }

}
