/*
 * Gson model of one satisfaction option, with each field mapped from its snake_case JSON key. It
 * is Serializable so it can travel in a Bundle, which is how EvaluateOptionDialogFragment reads
 * it, under "data_evaluate".
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One satisfaction option of a trip: its state (1 bad .. 3 good), icon, texts, and whether it was chosen. */
public class ContentEvaluate implements Serializable {
    @SerializedName("is_chosen")
    public int isChosen;
    @SerializedName("state")
    public int stateEvaluate;
    @SerializedName("icon_unchose_url")
    public String iconUnchoseUrl;
    @SerializedName("icon_text")
    public String iconText;
    @SerializedName("explain_text")
    public String explainText;
}
