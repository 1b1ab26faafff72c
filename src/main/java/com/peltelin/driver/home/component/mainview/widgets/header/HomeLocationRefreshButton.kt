/*
 * Spins a refresh icon in full turns while the last posted LoadingStatus says loading. Each turn
 * is one 1500 ms rotation that does not repeat on its own; its end callback starts the next turn
 * only if loading is still on and the view is visible. Loading, lifecycle start, window attach and
 * turn end all try to start a turn. Stop, GONE and detach clear it at once. The view must be built
 * with a FragmentActivity context, whose lifecycle also ends the EventBus subscription.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.peltelin.driver.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeLocationRefreshButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), Animation.AnimationListener, LifecycleObserver {

    companion object{
        private const val ANIM_DURATION = 1500L;
    }

    private val _lifecycle: Lifecycle
    private var _isLoading: Boolean = false;
    /**
     * Set only between the start and end callbacks, so a loading event during a turn does not
     * restart the spin mid-rotation.
     */
    private var _animRunning: Boolean = false

    /**
     * Rotates 0 to 360 degrees about the view's centre, and this view listens for its end.
     */
    private val mAnim: Animation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = ANIM_DURATION;
            fillAfter = true
            interpolator = LinearInterpolator()
            repeatCount = 0
            setAnimationListener(this@HomeLocationRefreshButton)
        }
    }

    init {
        // Any other context type throws, because the view needs an activity lifecycle to observe.
        when (context) {
            is FragmentActivity -> {
                _lifecycle = context.lifecycle
                _lifecycle.addObserver(this)
            }

            else -> throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }
        scaleType = ScaleType.FIT_CENTER
        setImageResource(R.drawable.ic_home_loc_refresh)
        // The subscription is sticky, so the last posted LoadingStatus is delivered as soon as the
        // view registers.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoadingStatusChanged(status: LoadingStatus?) {
        // A null status counts as not loading; clearing the flag does not stop the current turn,
        // it just is not chained again.
        if(status != null && status.isLoading){
            _isLoading = true;
            startAnimIfIsLoading(mAnim)
        }else{
            _isLoading = false;
        }
    }

    private fun startAnimIfIsLoading(anim: Animation) {
        if (_isLoading && !_animRunning && visibility == View.VISIBLE) {
            clearAnimation()
            startAnimation(anim)
        }
    }

    private fun stopAnimImmediately(){
        clearAnimation()
        mAnim.cancel()
    }

    override fun onAnimationStart(animation: Animation) {
        _animRunning = true
    }
    override fun onAnimationEnd(animation: Animation) {
        _animRunning = false
        startAnimIfIsLoading(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        startAnimIfIsLoading(mAnim)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        stopAnimImmediately()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only GONE stops the turn at once; under INVISIBLE the current turn finishes and is not
     * restarted.
     */
    override fun setVisibility(visibility: Int) {
        if(visibility == View.GONE){
            stopAnimImmediately()
        }
        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimIfIsLoading(mAnim)
    }

    override fun onDetachedFromWindow() {
        stopAnimImmediately()
        super.onDetachedFromWindow()
    }

    public class LoadingStatus(val isLoading: Boolean)
}
