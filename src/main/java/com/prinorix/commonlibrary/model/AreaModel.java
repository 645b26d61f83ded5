/*
 * Tree node of areas, where each AreaModel may hold child AreaModels; toString leaves out id and
 * child, so nested nodes are not printed with their parent.
 */
package com.prinorix.commonlibrary.model;

import java.util.List;

public class AreaModel  {
	public long uid;
	public String areaName="";
	public String id;
	public String cityCode="";
	public String cityParentCode="";
	public boolean disCheck;
	public List<AreaModel> child;


	@Override
	public String toString() {
		return "AreaModel{" +
				"uid=" + uid +
				", areaName='" + areaName + '\'' +
				", cityCode='" + cityCode + '\'' +
				", cityParentCode='" + cityParentCode + '\'' +
				", disCheck=" + disCheck +
				'}';
	}
}
