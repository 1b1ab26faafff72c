/*
 * Robolectric tests for the trip-end evaluation card. start() points the app at a stub server once
 * per test and seeds trip t-1 with two satisfaction options and two questions. It then builds a
 * bare activity holding a new EvaluateComponent and hands the component the order id, the scene
 * and "tr-1". load() asks the component to refresh, checks that the loading indicator went up, and
 * waits for it to come down. Every request the component sends is recorded in server.requests with
 * its parameters. Dialogs are looked up by a tag equal to their class's simple name.
 */
package com.peltelin.driver.order_serving.tripend

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.LoadingService
import com.didichuxing.omega.sdk.TrackedEvents
import com.peltelin.driver.AppRun
import com.peltelin.driver.AppRun.awaitMain
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateComponent
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateContentView
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateOptionDialogFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.FeedbackDialogFragment
import com.peltelin.driver.stub.DriverApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EvaluateComponentTest {
    private val server = DriverApiServer()
    private lateinit var activity: AppCompatActivity
    private lateinit var component: EvaluateComponent

    @After
    fun stop() = server.close()

    private fun option(state: Int, text: String) = ContentEvaluate().apply {
        stateEvaluate = state; iconText = text; explainText = "You chose $text"
    }

    private fun answer(state: Int, text: String) = FeedbackQuestionnaire.Answer().apply { answerState = state; answerText = text }

    private fun question(id: String, vararg answers: FeedbackQuestionnaire.Answer) = FeedbackQuestionnaire().apply {
        questionId = id; questionBody = "Question $id"; answerList = answers.toList()
    }

    /**
     * Some tests call start more than once, and this flag makes sure prepare runs only on the
     * first call.
     */
    private var prepared = false

    private fun start(scene: Int = 0, oid: String? = "t-1"): EvaluateComponent {
        if (!prepared) AppRun.prepare(server)
        prepared = true
        // Each start call writes a fresh t-1, replacing any answers or state left by an earlier
        // call in the same test.
        server.trips["t-1"] = DriverApiServer.Trip("t-1").apply {
            satisfaction = FeedbackSatisfaction().apply {
                titleEvaluate = "How was the trip?"; contentEvaluateCollection = listOf(option(1, "Bad"), option(3, "Good"))
            }
            questionnaire.add(question("q1", answer(1, "Yes"), answer(2, "No")))
            questionnaire.add(question("q2", answer(1, "Quiet"), answer(2, "Noisy")))
        }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The component is the activity's whole content view, so its views are measured and laid
        // out before the assertions read positions.
        component = EvaluateComponent(activity).also { activity.setContentView(it) }
        component.initGlobalData(activity, oid, scene, "tr-1")
        return component
    }

    private fun tap(view: View) {
        // Lets a second of main-looper time pass before each click. Clicks from tap are therefore
        // spaced out, unlike the bare performClick at 718.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val title get() = component.findViewById<TextView>(R.id.component_tv_evaluate_title).text.toString()
    private val options get() = component.findViewById<LinearLayout>(R.id.component_container_evaluate_content)
    private val entrance get() = component.findViewById<TextView>(R.id.component_tv_toDetail)
    private fun dialog(cls: Class<*>) = activity.supportFragmentManager.findFragmentByTag(cls.simpleName)

    private fun load() {
        component.refreshEvaluateData()
        assertTrue(LoadingService.getInstance().isShowing)
        awaitMain { !LoadingService.getInstance().isShowing }
    }

    @Test
    fun theCardLoadsAndAnOptionIsChosenThroughItsDialog() {
        start()
        load()
        assertEquals("How was the trip?", title)
        assertEquals(2, options.childCount)
        val bad = options.getChildAt(0) as EvaluateContentView
        // The tip's first text line is centred under its option icon, within one pixel.
        assertEquals(bad.icon.left + bad.icon.width / 2f, bad.tip.left + bad.tip.layout.getLineLeft(0) + bad.tip.layout.getLineWidth(0) / 2, 1f)
        // Scene 0 asks for the evaluation but not the questionnaire.
        assertTrue(server.requests.any { it.first == "dTrip/detail" && it.second["need_evaluate"] == "1" && it.second["need_questionnaire"] == "0" })

        tap(options.getChildAt(1))
        val dialog = dialog(EvaluateOptionDialogFragment::class.java) as EvaluateOptionDialogFragment
        // Before anything is chosen, the option dialog opens with is_evaluated 0.
        assertEquals(0, dialog.requireArguments().getInt("is_evaluated"))
        // Tapping an option tracks the hh_trip_evaluate_option_ck event.
        assertEquals("hh_trip_evaluate_option_ck", TrackedEvents.all().last().name)
        tap(dialog.requireView().findViewById(R.id.evaluate_dialog_submit))
        // After submitting, only the chosen option stays in the card, and the detail entrance
        // becomes visible.
        awaitMain { options.childCount == 1 && !LoadingService.getInstance().isShowing }
        assertEquals(View.VISIBLE, entrance.visibility)

        tap(entrance)
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<EvaluateOptionDialogFragment>().last()
        assertEquals(1, shown.requireArguments().getInt("is_evaluated"))
        // Reopened from the entrance, the dialog is marked as evaluated and carries the chosen
        // "Good" option, whose state is 3.
        assertEquals(3, (shown.requireArguments().getSerializable("data_evaluate") as ContentEvaluate).stateEvaluate)
    }

    @Test
    fun theSceneDecidesWhatIsAskedAndAQuestionnaireKeepsTheCard() {
        start(scene = 1)
        load()
        // Scene 1 asks for neither part, so the card has no title.
        assertEquals("", title)
        assertTrue(server.requests.last().second.let { it["need_evaluate"] == "0" && it["need_questionnaire"] == "0" })
        start(scene = 3)
        load()
        // Scene 3 asks for both parts, yet the card still shows no title.
        assertEquals("", title)
        assertTrue(server.requests.last().second.let { it["need_evaluate"] == "1" && it["need_questionnaire"] == "1" })
        server.close()
        // With the server closed, the refresh fails, but the loading indicator still comes down,
        // because load() waits for exactly that.
        load()
        // With an empty order id, a refresh sends nothing and shows no loading indicator.
        start(oid = "")
        component.refreshEvaluateData()
        assertFalse(LoadingService.getInstance().isShowing)
    }

    @Test
    fun answeringAQuestionSubmitsItAndMovesOn() {
        start()
        // The questions are rebuilt as new objects, so the component marks its own copies while
        // the server marks the stored ones; the test checks both sides.
        val questions = server.trips["t-1"]!!.questionnaire.map { q ->
            question(q.questionId, *q.answerList.map { answer(it.answerState, it.answerText) }.toTypedArray())
        }
        // Starting at index 0 shows q1, whose two answers become the two option views.
        component.refreshQuestionEvaluateView(true, questions, 0)
        assertEquals("Question q1", title)
        assertEquals(2, options.childCount)
        tap(options.getChildAt(0))
        awaitMain { title == "Question q2" }
        // Answering q1 marks it as answered on the server and moves the card on to q2.
        assertEquals(1, server.trips["t-1"]!!.questionnaire[0].questionAnswerStatus)

        tap(options.getChildAt(1))
        // Answering the last question marks the local copy. The card stays on q2 with only the
        // chosen answer left, and that answer is disabled.
        awaitMain { questions[1].questionAnswerStatus == 1 }
        assertEquals("Question q2", title)
        assertEquals(1, options.childCount)
        assertFalse(options.getChildAt(0).isEnabled)

        // Refreshing from index 0 skips q1, which is already answered, and lands on q2.
        component.refreshQuestionEvaluateView(true, questions, 0)
        assertEquals("Question q2", title)
    }

    @Test
    fun aBlockedClickOrAFailedAnswerChangeNothing() {
        start()
        val unknown = question("q9", answer(1, "Yes"))
        // q9 is unknown to the server, so its answer request fails.
        component.refreshQuestionEvaluateView(false, listOf(unknown), 0)
        tap(options.getChildAt(0))
        awaitMain { server.requests.any { it.first == "dTrip/questionAnswer" } }
        // The extra 200 ms lets the failed reply be handled before the checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // A failed answer leaves the question unanswered and its option enabled for another try.
        assertEquals(0, unknown.questionAnswerStatus)
        assertTrue(options.getChildAt(0).isEnabled)

        load()
        tap(options.getChildAt(0))
        // A second click straight after the first, without tap's one-second gap, opens no second
        // dialog.
        options.getChildAt(1).performClick()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<EvaluateOptionDialogFragment>().size)
    }

    @Test
    fun theDetailEntranceFollowsTheReply() {
        start()
        // replied sets the satisfaction's isReplied value, and text sets the entrance label. In
        // every info, "Good" (state 3) is the chosen option.
        fun info(replied: Int, text: String? = "Change your evaluation") = EvaluateInfo().apply {
            feedbackChangeText = text
            feedbackSatisfaction = FeedbackSatisfaction().apply {
                titleEvaluate = "How was the trip?"; isReplied = replied
                contentEvaluateCollection = listOf(option(1, "Bad"), option(3, "Good").apply { isChosen = 1 })
            }
        }
        // With no label text, the entrance is hidden.
        component.refreshEvaluateDetailEntrance(info(0, text = null))
        assertEquals(View.GONE, entrance.visibility)
        // With replied set to 2, tapping the entrance opens nothing.
        component.refreshEvaluateDetailEntrance(info(2))
        tap(entrance)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        // With replied set to 0, the entrance opens the feedback dialog for this order.
        component.refreshEvaluateDetailEntrance(info(0))
        tap(entrance)
        val feedback = dialog(FeedbackDialogFragment::class.java) as FeedbackDialogFragment
        assertEquals("t-1", feedback.requireArguments().getString("order_id"))
        // With replied set to 1, it opens the option dialog holding the chosen option, state 3.
        component.refreshEvaluateDetailEntrance(info(1))
        tap(entrance)
        val option = dialog(EvaluateOptionDialogFragment::class.java) as EvaluateOptionDialogFragment
        assertEquals(3, (option.requireArguments().getSerializable("data_evaluate") as ContentEvaluate).stateEvaluate)
        // Opening these dialogs sends no feedback to the server.
        assertNull(server.trips["t-1"]!!.feedback.firstOrNull())
    }
}
