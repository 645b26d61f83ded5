/*
 * Flat record of string fields that each start empty, except age, which starts as "0", and
 * appChangeClassCount, which starts at 0.
 */
package com.prinorix.commonlibrary.model;

public class ChildInfoModel {

    public String age = "0";
    public String cardNumber = "";
    public String classCode = "";
    public String id = "";
    public String name = "";
    public String pic = "";
    public String relation = "";
    public String schoolId = "";
    public String schoolName = "";
    public String  birth="";
    public String  status="";
    public String  sex="";
    public String  classId="";
    public String  gradeId="";
    public String  gradeName="";
    public String  className="";

    public String  enrollmentYear ="";

    /**
     * Boxed Integer, so this field can be set to null even though it starts at 0.
     */
    public Integer appChangeClassCount =0;

}
