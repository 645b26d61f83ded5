/*
 * Reply for getHotWord: a list of Words, each holding one string.
 */
package com.prinorix.module_home.model;

import java.util.List;

public class HotWordModel {
    public List<Words> mapList;

    public static class Words{
        public String words;
    }
}
