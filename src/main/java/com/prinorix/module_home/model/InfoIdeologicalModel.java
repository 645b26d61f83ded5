/*
 * Reply for getInfoIdeological and getMediaInfo: one Domain whose playMediaList nests further
 * Domain entries of the same shape.
 */
package com.prinorix.module_home.model;

import java.util.List;

public class InfoIdeologicalModel {


    public Domain domain;

    public static class Domain{

        public String videoAddress;
        public String coverPicture;
        public int sourceType;
        public long publishTime;
        public String title;
        public String imageUrl;
        public String mediaUrl;

        public List<Domain> playMediaList;
    }


}
