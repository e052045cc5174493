/*
 * Gson target for the category list answer. The JSON array under categories fills the categories
 * field, which stays null when the key is absent.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Categories {

	@SerializedName("categories")
	private List<Category> categories;

	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	@Override
	public String toString() {
		return "Categories [categories=" + categories + "]";
	}

}
