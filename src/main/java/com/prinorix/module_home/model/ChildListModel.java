/*
 * Wraps the ChildInfoModel list that HomeRepository.getChildList delivers inside its Dto.
 */
package com.prinorix.module_home.model;

import com.prinorix.commonlibrary.model.ChildInfoModel;

import java.util.List;

public class ChildListModel {
    public List<ChildInfoModel> mapList;
}
