/*
 * Gson model that groups a trip's satisfaction section with its list of questions; like every
 * model class it holds, it is Serializable.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The evaluation part of a trip's detail. */
public class EvaluateInfo implements Serializable {
    @SerializedName("feedback_satisfaction")
    public FeedbackSatisfaction feedbackSatisfaction;
    @SerializedName("feedback_questionnaire")
    public List<FeedbackQuestionnaire> feedbackQuestionnaireList;
    @SerializedName("feedback_change_text")
    public String feedbackChangeText;
}
