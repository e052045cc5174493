/*
 * Holds the JSON array under activity_states, which Gson maps to ActivityState entries.
 */
package com.evriria.sdk.quidco.offer.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActivityStates {

    /**
     * Starts as an empty list, so a response without this key gives an empty list instead of null,
     * unless the setter replaces it.
     */
    @SerializedName("activity_states")
    private List<ActivityState> activityStates = new ArrayList<ActivityState>();

    /**
     * @return the activityStates
     */
    public List<ActivityState> getActivityStates() {
        return activityStates;
    }

    /**
     * @param activityStates the activityStates to set
     */
    public void setActivityStates(List<ActivityState> activityStates) {
        this.activityStates = activityStates;
    }

    @Override
    public String toString() {
        return "ActivityStates [activityStates=" + activityStates + "]";
    }

}
