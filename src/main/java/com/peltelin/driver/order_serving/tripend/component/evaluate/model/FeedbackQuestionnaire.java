/*
 * Gson model of one trip question, with its answers nested as Answer objects.
 * QuestionEvaluateRequest takes a question id, body and stage plus an answer state and text, the
 * same data these fields carry. Both classes are Serializable, so a whole question can be put in a
 * Bundle.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One question about a trip, its answers, and whether it was answered (1). */
public class FeedbackQuestionnaire implements Serializable {
    @SerializedName("question_id")
    public String questionId;
    @SerializedName("question_body")
    public String questionBody;
    @SerializedName("question_stage")
    public int questionStage;
    @SerializedName("answer_status")
    public int questionAnswerStatus;
    @SerializedName("answers")
    public List<Answer> answerList;

    /** An answer: its state, its text, and whether it was chosen (1). */
    public static class Answer implements Serializable {
        /**
         * Read from the same "answer_state" key under which QuestionEvaluateRequest sends an
         * answer's state.
         */
        @SerializedName("answer_state")
        public int answerState;
        @SerializedName("answer_text")
        public String answerText;
        @SerializedName("is_chosen")
        public int answerIsChosen;
    }
}
