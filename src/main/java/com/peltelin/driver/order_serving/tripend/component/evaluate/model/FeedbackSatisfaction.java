/*
 * Gson model of the satisfaction section, holding its options as ContentEvaluate items.
 * FeedbackDialogFragment reads it from its arguments and uses only its title.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The driver's satisfaction with a trip: its title, options, and whether the driver replied (1). */
public class FeedbackSatisfaction implements Serializable {
    @SerializedName("title")
    public String titleEvaluate;
    @SerializedName("is_replied")
    public int isReplied;
    @SerializedName("contents")
    public List<ContentEvaluate> contentEvaluateCollection;
}
