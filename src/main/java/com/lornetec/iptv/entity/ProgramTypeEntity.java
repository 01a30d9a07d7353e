/*
 * Holds a program type's name and id as a plain object that, unlike the other entities, is not a
 * Realm record, so instances live only in memory.
 */
package com.lornetec.iptv.entity;

/**
 * 节目分类实体
 */
public class ProgramTypeEntity {
	public String tvg_type_name;
	public int id;

	public ProgramTypeEntity(){}
	public ProgramTypeEntity(String tvg_type_name,int id) {
		this.tvg_type_name = tvg_type_name;
		this.id = id;
	}

	public String gettvg_type_name() {
		return tvg_type_name;
	}

	public void settvg_type_name(String tvg_type_name) {
		this.tvg_type_name = tvg_type_name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// A null name prints as the text null.
		return "ProgramTypeEntity [tvg_type_name=" + tvg_type_name + ", id="
				+ id + "]";
	}

}
