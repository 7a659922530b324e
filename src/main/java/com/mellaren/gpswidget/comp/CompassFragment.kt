/*
 * Shows a compass screen in which a view model's CompassState stream drives either the motion
 * readouts (speed, course, altitude, position) or an animated rotation of the compass image toward
 * the current heading. onCreate registers the state observer, onCreateView inflates the bindings,
 * and onActivityCreated builds the rotation animator, loads the saved unit choices into the view
 * model and wires the layout behaviour and bottom-bar clicks. Menu items toggle metric and knot
 * units and write each choice back to shared preferences. The binding is cleared in onDestroyView,
 * so later callbacks check isAdded before touching views.
 */
package com.mellaren.gpswidget.comp

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.billing.premium.PremiumChecker
import com.mellaren.gpswidget.ConstraintLayoutBehaviour
import com.mellaren.gpswidget.FragmentEvent
import com.mellaren.gpswidget.FragmentUtils
import com.mellaren.gpswidget.OffsetListener
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.ViewUtils
import com.mellaren.gpswidget.activities.MainActivity
import com.mellaren.gpswidget.databinding.BottomHolderBinding
import com.mellaren.gpswidget.databinding.CompassBinding
import org.greenrobot.eventbus.EventBus

internal class CompassFragment : Fragment(), OffsetListener, View.OnClickListener {

    /**
     * Null between onDestroyView and the next onCreateView; requireBinding throws if it is read in
     * that window.
     */
    private var binding: CompassBinding? = null
    private lateinit var bottomBinding: BottomHolderBinding
    private val requireBinding: CompassBinding
        get() = binding!!

    private lateinit var compassAnimator: ObjectAnimator
    /**
     * Assigned in onCreate, before any menu or view callback reads it.
     */
    private lateinit var viewModel: CompassViewModelInterface
    private lateinit var prefs: SharedPreferences

    // scales the heading text to the width of the compass image
    private val resizeRunnable = object : Runnable {
        // Runs from a post in onResume, so the image width has been measured by the time it runs;
        // a 500 px wide compass gives 500 / 50 * 3 = 30 px text.
        override fun run() {
            // The binding may already be gone if the fragment was removed before the posted run.
            if (!isAdded) return
            val fontSize = requireBinding.ivCompass.run {
                (width / 50f).times(3)
            }
            requireBinding.valueHeading.run { setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize) }
        }
    }
    private val stateObserver = Observer<CompassState> {
        it?.also {
            when (it) {
                is CompassState.Motion -> {
                    with(requireBinding) {
                        this.valueSpeed.text = it.speed
                        this.valueCourse.text = it.course
                        this.valueAlt.text = it.altitude
                        this.labelSpeed.text = it.speedLabel
                        this.labelAlt.text = it.altitudeLabel
                        this.positionView.setPosition(it.latitude, it.longitude)
                    }
                }
                is CompassState.Heading -> {
                    // A heading that arrives while an animation is still running is dropped, not
                    // retargeted; the next update after the animation ends applies.
                    if (!compassAnimator.isRunning) {
                        val target = requireBinding.valueHeading.run {
                            text = it.headingText
                            // The dial turns opposite to the heading, so a heading of 90 degrees
                            // gives a target rotation of 270.
                            360f - it.degrees
                        }
                        // rotate along the shorter arc towards the new heading
                        val to = requireBinding.ivCompass.rotation.let { current ->
                            target.minus(if (current >= 0) current % 360 else current % 360 + 360).let {
                                // Rotation accumulates without bound, so current is first
                                // normalised into 0..360. With current 10 and target 350 the
                                // difference is 340, which is over 180, so the result is 10 - 20 =
                                // -10, a 20 degree turn backwards. With current -30 (normalised to
                                // 330) and target 20 the difference is -310, so the result is -30
                                // + 50 = 20.
                                when {
                                    it > 180 -> current - (360 - it)
                                    it < -180 -> current + (360 + it)
                                    else -> current + it
                                }
                            }
                        }
                        // A hardware layer is used only while animating; the end listener resets
                        // it to none.
                        requireBinding.ivCompass.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        // With a single value, the animator starts from the image's current
                        // rotation.
                        compassAnimator.setFloatValues(to)
                        compassAnimator.start()
                    }
                }
            }
        }
    }

    override
    /**
     * Check marks come from the view model, so they match the units in effect.
     */
    fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.metric_system).run {
            isChecked = viewModel.isMetric()
        }
        menu.findItem(R.id.speed_knots).run {
            isChecked = viewModel.isKnots()
        }
        super.onPrepareOptionsMenu(menu)
    }

    override
    fun onResume() {
        super.onResume()
        FragmentUtils.getMainActivity(this)?.setFragmentActive(true)
        EventBus.getDefault().post(FragmentEvent(0, true))
        // Removed again in onPause, so no resize runs after the fragment is paused.
        requireBinding.ivCompass.post(resizeRunnable)
    }

    override
    fun onPause() {
        super.onPause()
        EventBus.getDefault().post(FragmentEvent(1, false))
        requireBinding.ivCompass.removeCallbacks(resizeRunnable)
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Setup continues only when the host is MainActivity.
        val mainActivity = (activity as? MainActivity) ?: return

        compassAnimator = ObjectAnimator.ofFloat(requireBinding.ivCompass, "rotation", 0f).apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isAdded) requireBinding.ivCompass.setLayerType(View.LAYER_TYPE_NONE, null)
                }
            })
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(mainActivity)
        // If nothing is saved, units default to metric and knots default to off.
        viewModel.setMetric(prefs.getBoolean(getString(R.string.metric_system_key), true))
        viewModel.setKnots(prefs.getBoolean(getString(R.string.nautical_system_key), false))
        val behaviour = ConstraintLayoutBehaviour(this)
        requireBinding.rootLayout.run {
            (layoutParams as CoordinatorLayout.LayoutParams).behavior = behaviour
        }
        mainActivity.supportActionBar?.setTitle(R.string.compass)
        mainActivity.invalidateOptionsMenu()
        view?.run {
            // The bottom-bar click listeners are set only when the fragment has a tag.
            this@CompassFragment.tag?.also {
                ViewUtils.setupView(this, it)
                with(bottomBinding) {
                    signalHolder.setOnClickListener(this@CompassFragment)
                    widgetHolder.setOnClickListener(this@CompassFragment)
                }
            }
        }
    }

    override
    fun onSnackbarOffset(offset: Float) {
        // Shifts the whole root layout vertically by the given offset; the guard skips this once
        // the fragment is detached.
        if (isAdded) requireBinding.rootLayout.run { this.translationY = offset }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The provider is scoped to this fragment, so the same CompassViewModel survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(CompassViewModel::class.java)
        viewModel.state().observe(this, stateObserver)
    }

    override
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.navfrag_menu, menu)
        context?.also {
            // The premium entry is hidden for users who already have premium.
            menu.findItem(R.id.menu_premium).isVisible = !PremiumChecker.isPremium(it)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CompassBinding.inflate(inflater, container, false)
        // The bottom bar is an included layout found inside the compass root, not a separate
        // inflation.
        bottomBinding = BottomHolderBinding.bind(requireBinding.root.findViewById<View>(R.id.bottom_layout))
        return requireBinding.root
    }

    override
    fun onClick(view: View?) {
        when(view?.id) {
            R.id.compass_holder -> FragmentUtils.getMainActivity(this)?.navigateTo(R.id.compass_holder)
            R.id.signal_holder -> FragmentUtils.getMainActivity(this)?.navigateTo(R.id.signal_holder)
            R.id.widget_holder -> FragmentUtils.getMainActivity(this)?.navigateTo(R.id.widget_holder)
        }
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.location_settings -> {
                // The action is replaced by the location source settings action; if no activity
                // can handle it, the exception is caught and printed.
                val gpsOptionsIntent = Intent(android.content.Intent.ACTION_VIEW).apply {
                    action = "android.settings.LOCATION_SOURCE_SETTINGS"
                }
                try {
                    startActivity(gpsOptionsIntent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            R.id.metric_system -> {
                with(viewModel) {
                    // The new state is the inverse of the item's check mark, then read back from
                    // the view model so the check mark and the saved value follow what the view
                    // model holds.
                    setMetric(!item.isChecked)
                    item.isChecked = isMetric()
                }
                prefs.edit().putBoolean(getString(R.string.metric_system_key), viewModel.isMetric()).apply()
            }
            R.id.speed_knots -> {
                with(viewModel) {
                    setKnots(!item.isChecked)
                    item.isChecked = isKnots()
                }
                prefs.edit().putBoolean(getString(R.string.nautical_system_key), viewModel.isKnots()).apply()
            }
            R.id.menu_premium -> {
                FragmentUtils.getMainActivity(this)?.showPremium()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Every item handled above reports true; all other items fall through to the superclass.
        return true
    }
}
