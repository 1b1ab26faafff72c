/*
 * A ConstraintLayout that draws a trip-end evaluation card. It can show a questionnaire one
 * question at a time, or a satisfaction rating with its options, plus a detail link under the
 * title. The host must call initGlobalData before any click or refresh, because clicks, requests
 * and dialogs read the stored activity, order id, travel id and scene. Answering a question posts
 * it through QuestionEvaluateRequest and redraws the cards locally. Rating options and the detail
 * link open dialog fragments whose submit listener calls refreshEvaluateData, which refetches the
 * trip detail and redraws the rating. The feedbackSatisfaction field is shared by
 * refreshEvaluateDetailEntrance, its click handler and refreshEvaluateData.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LoadingService
import com.didi.sdk.business.api.LogService
import com.didi.sdk.business.view.DialogHelper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ClickGuard
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.ServingLog
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse
import com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces.SubCommitListener
import com.peltelin.driver.order_serving.tripend.component.evaluate.request.QuestionEvaluateRequest
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateContentView
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateOptionDialogFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.FeedbackDialogFragment
import com.peltelin.driver.order_serving.tripend.request.TripDetailRequest

/**
 * 页面评价组件
 */
class EvaluateComponent : ConstraintLayout {
    // 公共数据
    private var mScene: Int = 0
    /**
     * Order id, sent with every request and dialog bundle as "order_id"; refreshEvaluateData
     * returns early when it is empty, while the click handlers unwrap it with !!.
     */
    private var mOid: String? = null
    private var mTravelId: String? = null
    /**
     * Supplies the FragmentManager for every dialog and the host for the loading indicator; it
     * stays null until initGlobalData runs.
     */
    private var mActivity: FragmentActivity? = null

    // 标题及内容控件
    private lateinit var mRootView: View
    private lateinit var mTvEvaluateTitle: KfTextView
    private lateinit var mContentContainer: LinearLayout
    private lateinit var mDetailEntrance: KfTextView

    // 评价服务实体
    private var feedbackSatisfaction: FeedbackSatisfaction? = null

    /**
     * Every constructor inflates the layout at once, so the lateinit view fields are set before
     * any public method can touch them.
     */
    constructor(context: Context) : super(context) {
        initGlobalView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initGlobalView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initGlobalView()
    }

    // 外部接口，设置控件基本数据
    fun initGlobalData(activity: FragmentActivity?, oid: String?, scene: Int, travelId: String) {
        // Only stores values that later clicks and refreshEvaluateData read; nothing is redrawn
        // here, so the caller refreshes separately.
        this.mActivity = activity
        this.mOid = oid
        this.mTravelId = travelId
        this.mScene = scene
    }

    private fun initGlobalView() {
        // With attachToRoot true, inflate returns this component itself, so the lookups below
        // search the inflated children of this view.
        mRootView = LayoutInflater
            .from(context)
            .inflate(R.layout.hh_main_view_component_evaluate, this, true)

        mTvEvaluateTitle = mRootView.findViewById(R.id.component_tv_evaluate_title)
        mContentContainer = mRootView.findViewById(R.id.component_container_evaluate_content)
        mDetailEntrance = mRootView.findViewById(R.id.component_tv_toDetail)
    }

    /**
     * Shows questionnaireList[index] in the shared title and container; each call clears the
     * container, so only the last drawn question stays visible. With isAutoRun true, answered
     * questions chain forward: if questions 0 and 1 are answered and 2 is not, a call with index 0
     * draws 0, then 1, then leaves question 2 on screen.
     */
    fun refreshQuestionEvaluateView(
        isAutoRun: Boolean,
        questionnaireList: List<FeedbackQuestionnaire>,
        index: Int,
    ) {
        // An index past the end leaves the current card as it is, so refreshing index + 1 after
        // the last question changes nothing.
        if (index >= questionnaireList.size) {
            return
        }

        val question =
            questionnaireList[index]
        mTvEvaluateTitle.text = question.questionBody

        //0未回答 1已回答
        val questionAnswerStatus = question.questionAnswerStatus
        // Drops the options of the previously drawn question before adding this one's.
        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }

        for (item in question.answerList) {
            // A null answer is skipped; the later answers of this question are still shown.
            item ?: continue

            // Shows only answers whose chosen flag equals the question status: an unanswered
            // question (0) lists its unchosen answers, an answered one (1) lists only the chosen
            // answer.
            if (questionAnswerStatus == item.answerIsChosen) {
                val evaluateView = EvaluateContentView(mContentContainer.context)
                evaluateView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                evaluateView.setOid(mOid)

                // 设置控件基本内容
                evaluateView.bindQuestion(
                    questionAnswerStatus,
                    item.answerState,
                    item.answerText,
                    question.questionId
                )


                evaluateView.setTipText(item.answerText)

                // An answered card is disabled and, in auto-run mode, hands over to the next
                // question.
                if (questionAnswerStatus == 1) {
                    evaluateView.isEnabled = false
                    mContentContainer.addView(evaluateView)
                    if (isAutoRun) { //刷新下一项问题卡片
                        refreshQuestionEvaluateView(true, questionnaireList, index + 1)
                    }
                } else {
                    evaluateView.isEnabled = true
                    evaluateView.setOnClickListener {
                        if (ClickGuard.isClickBlocked()) {
                            return@setOnClickListener
                        }

                        // A click posts this answer together with the question's id, body and
                        // stage.
                        val questionEvaluateRequest = QuestionEvaluateRequest()
                        questionEvaluateRequest.submitAnswer(
                            mOid!!,
                            question.questionId,
                            question.questionBody,
                            question.questionStage,
                            item.answerState,
                            item.answerText,
                            object : NetRequestCallback<BaseNetResponse> {
                                // Marks the answer and question as answered locally without
                                // reloading. It redraws this question, now disabled and showing
                                // the chosen answer, then draws the next one over it; with
                                // isAutoRun false the chain stops there.
                                override fun onReceiveResponse(errNo: String?, response: BaseNetResponse?) {
                                    item.answerIsChosen = 1
                                    question.questionAnswerStatus = 1
                                    //刷新当前问题卡片
                                    refreshQuestionEvaluateView(false, questionnaireList, index)
                                    //刷新下一问题卡片
                                    refreshQuestionEvaluateView(false, questionnaireList, index + 1)

                                }

                                // Only logs, so the answer stays enabled and can be tapped again.
                                override fun onReceiveError(errNo: String?, response: BaseNetResponse?) {
                                    LogService.getInstance().log("fail to upload feedback question data")
                                }

                            }
                        )
                    }
                    mContentContainer.addView(evaluateView)
                }
            }
        }
    }

    /**
     * 刷新评价页中下拉框触发相应的差异文案
     *
     * @param evaluateInfo 订单详情中的评情信息
     */
    fun refreshEvaluateDetailEntrance(evaluateInfo: EvaluateInfo) {
        // Cached so the click handler below, and later refreshEvaluateData calls, read the newest
        // satisfaction data. The link is hidden when the change text is empty or there is no
        // satisfaction entity.
        feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
        if (StringUtil.isEmpty(evaluateInfo.feedbackChangeText) || feedbackSatisfaction == null) {
            mDetailEntrance.visibility = View.GONE
        } else {
            mDetailEntrance.visibility = View.VISIBLE
            mDetailEntrance.text = evaluateInfo.feedbackChangeText
            mDetailEntrance.setOnClickListener {
                if (ClickGuard.isClickBlocked()) {
                    return@setOnClickListener
                }

                // The field is read at click time, so a newer value stored by refreshEvaluateData
                // is the one used.
                if (!StringUtil.isEmpty(feedbackSatisfaction?.titleEvaluate)
                    && feedbackSatisfaction != null
                ) {
                    // Not yet replied: opens FeedbackDialogFragment with the satisfaction entity
                    // and order id; a submit reloads the data.
                    if (feedbackSatisfaction!!.isReplied == 0) {
                        val feedbackDialog = FeedbackDialogFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("data_feedbackSatisfaction", feedbackSatisfaction)
                        bundle.putString("order_id", mOid)
                        feedbackDialog.arguments = bundle
                        // 主动评价提交状态监听
                        feedbackDialog.setSubCommitListener(object : SubCommitListener {
                            override fun onSubmitCommit() {
                                // 刷新评价数据
                                refreshEvaluateData()
                            }
                        })
                        DialogHelper.getInstance().show(
                            mActivity!!.supportFragmentManager,
                            feedbackDialog,
                            0
                        )
                    } else if (feedbackSatisfaction!!.isReplied == 1) {
                        // Already replied: picks the first option whose isChosen equals 1 and
                        // falls back to the first option when none matches, then opens the edit
                        // dialog.
                        var contentEvaluate: ContentEvaluate = feedbackSatisfaction!!.contentEvaluateCollection[0]
                        for (content in feedbackSatisfaction!!.contentEvaluateCollection) {
                            if (content.isChosen == feedbackSatisfaction!!.isReplied) {
                                contentEvaluate = content
                                break
                            }
                        }
                        showEvaluateDialog(feedbackSatisfaction!!.isReplied, contentEvaluate)
                    }
                }
            }
        }
    }

    /**
     * 刷新评价页中已评结果
     *
     * @param feedbackSatisfaction 评价服务实体
     */
    fun refreshEvaluateView(feedbackSatisfaction: FeedbackSatisfaction) {
        // Draws only options whose isChosen equals isReplied. Before a reply, those are the
        // unchosen options, each opening the option dialog. After a reply, only the chosen option
        // is drawn, with its explanation, and the detail link becomes a review entry.
        mTvEvaluateTitle.text = feedbackSatisfaction.titleEvaluate
        if (mContentContainer.childCount > 0) {
            mContentContainer.removeAllViews()
        }
        for (item in feedbackSatisfaction.contentEvaluateCollection) {
            if (item == null || item.isChosen != feedbackSatisfaction.isReplied) {
                continue
            }

            val context: Context = mContentContainer.context
            val levelContent = EvaluateContentView(context)
            levelContent.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)

            // 设置图片样式
            levelContent.setIcon(item.stateEvaluate, item.iconUnchoseUrl)

            // 评价中可以点击去对单个选项进行评价
            if (feedbackSatisfaction.isReplied == 0) {
                // 设置提示标题
                levelContent.setTipText(item.iconText)
                // 样式
                levelContent.setTipColor(R.color.color_333333)
                levelContent.setOnClickListener {
                    if (ClickGuard.isClickBlocked()) {
                        return@setOnClickListener
                    }
                    showEvaluateDialog(feedbackSatisfaction.isReplied, item)
                    // 点击评价选项触发打点
                    EvaluateTracker.trackOptionClick(item.stateEvaluate)
                }

                // Set again on each drawn option, so the link stays hidden while no reply exists.
                mDetailEntrance.visibility = View.GONE
            } else {    // 评价后隐藏点击编辑选项功能
                //设置提示标题
                levelContent.setTipText(item.explainText)
                // State 3 gets one highlight color; any other state gets the other.
                levelContent.setTipColor(
                    if (item.stateEvaluate == 3) R.color.color_FA6528 else R.color.color_FE2D21
                    )
                mDetailEntrance.setText(R.string.hh_main_review_evaluate_detail)
                // Replaces any listener set by refreshEvaluateDetailEntrance; if several options
                // match, the last drawn option is the one the link opens.
                mDetailEntrance.setOnClickListener {
                    if (ClickGuard.isClickBlocked()) {
                        return@setOnClickListener
                    }
                    showEvaluateDialog(
                        feedbackSatisfaction.isReplied,
                        item
                    )
                    // Logs the text of the review string resource, read through mActivity.
                    ServingLog.log(
                        mActivity!!.resources.getString(R.string.hh_main_review_evaluate_detail))
                }
                mDetailEntrance.visibility = View.VISIBLE
            }
            mContentContainer.addView(levelContent)
        }
    }

    // 刷新主动评价数据
    fun refreshEvaluateData() {
        // 获取评价数据
        if (StringUtil.isEmpty(mOid)) {
            return
        }

        // Both callbacks dismiss the loading indicator, so it cannot stay up after the request
        // ends.
        LoadingService.getInstance().show(mActivity)
        val request = TripDetailRequest()
        // The two flags follow from the scene: scene 1 gives false, false; scene 3 gives true,
        // true; any other scene, such as 0, gives true, false.
        request.requestTripDetail(
            mOid!!,
            mTravelId,
            mScene != 1,
            mScene == 3,
            object : NetRequestCallback<NTripDetailResponse> {
                override fun onReceiveResponse(errNo: String?, response: NTripDetailResponse?) {
                    LoadingService.getInstance().dismiss()
                    // A null response or null data yields no evaluateInfo, and the view is left
                    // unchanged.
                    val evaluateInfo =
                        if (response == null || response.data == null) null else response.data!!.evaluateInfo

                    if (evaluateInfo != null) {
                        // 判断是否有询问式评价
                        if (evaluateInfo.feedbackQuestionnaireList?.isNotEmpty() == true) {
                            // When a questionnaire exists, only the cached satisfaction is updated
                            // and the question cards are not redrawn; otherwise the rating is
                            // redrawn from the new data.
                            feedbackSatisfaction = evaluateInfo.feedbackSatisfaction
                        } else {
                            // 刷新评价中结果显示和icon选项
                            refreshEvaluateView(evaluateInfo.feedbackSatisfaction)
                        }
                    }
                }

                override fun onReceiveError(errNo: String?, response: BaseNetResponse) {
                    LoadingService.getInstance().dismiss()
                }

            }
        )
    }

    /**
     * 展示评价修改弹窗
     * */
    private fun showEvaluateDialog(
        isEvaluated: Int,
        contentEvaluate: ContentEvaluate?
    ) {
        // Passes the reply state, the selected option and the order id to the dialog as arguments;
        // the submit listener reloads the data, so every submitted edit is redrawn from the server
        // response.
        val dialog = EvaluateOptionDialogFragment()
        val bundle = Bundle()
        bundle.putInt("is_evaluated", isEvaluated)
        bundle.putSerializable("data_evaluate", contentEvaluate)
        bundle.putString("order_id", mOid)
        dialog.arguments = bundle
        // 主动评价提交状态监听
        dialog.setSubCommitListener(object : SubCommitListener {
            override fun onSubmitCommit() {
                // 刷新评价数据
                refreshEvaluateData()
            }
        })
        // Uses mActivity's FragmentManager, so this needs initGlobalData to have set a non-null
        // activity.
        DialogHelper.getInstance().show(
            mActivity!!.supportFragmentManager,
            dialog,
            0
        )
    }
}
