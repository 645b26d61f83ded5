/*
 * Holds a mapList of ClassInfo entries whose string fields start empty and whose fixedFlag and
 * classType start at 0.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

/**
* 说明：学段
*/
public class ClassModel {

        public List<ClassInfo> mapList;

        public static class ClassInfo {
            public String fatherClassId="";
            public String className = "";
            public int fixedFlag;
            public String id = "";
            public  int classType;
        }

}
