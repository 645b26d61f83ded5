/*
 * Envelope with code, message and one Result of url, id and fileType, all defaulting to empty
 * strings; result itself starts null.
 */
package com.prinorix.commonlibrary.model;

public class UploadFileInfo {

    public Result result;
    public String code="";
    public String message="";


    public static class Result {

        public String url="";
        public String id="";
        public String fileType ="";

    }
}
