/*
 * Holds the two ClassInfo lists returned by getAuthClassList, classList and nonClassList; both
 * start empty, not null.
 */
package com.prinorix.module_home.model;

import com.prinorix.commonlibrary.model.ClassModel;

import java.util.ArrayList;
import java.util.List;

public class ClassAuthModel {
    public List<ClassModel.ClassInfo> nonClassList = new ArrayList<>();
    public List<ClassModel.ClassInfo> classList = new ArrayList<>();
}
