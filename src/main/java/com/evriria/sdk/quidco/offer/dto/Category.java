/*
 * One category as Gson reads it. category_id goes into an int that stays 0 when the key is
 * missing, and the tests look categories up by this id.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

public class Category {

	@SerializedName("category_id")
	private int categoryId;
	@SerializedName("name")
	private String name;

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Category [categoryId=" + categoryId + ", name=" + name + "]";
	}

}
