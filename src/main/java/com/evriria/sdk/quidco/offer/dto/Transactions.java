/*
 * Gson wrapper for a transaction list. Each entry reuses ActivityState, so a transaction and one
 * of its states are read into the same type.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Transactions {

	@SerializedName("transactions")
	private List<ActivityState> transactions;

	public List<ActivityState> getTransactions() {
		return transactions;
	}

	public void setTransactions(List<ActivityState> transactions) {
		this.transactions = transactions;
	}

	@Override
	public String toString() {
		return "Transactions [transactions=" + transactions + "]";
	}

}
