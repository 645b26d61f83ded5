/*
 * Reply for getIconMessageList: maps each string key to a long value.
 */
package com.prinorix.module_home.model;

import java.util.Map;

public class IconMessageModel {

    public Map<String, Long> otherData;
}
