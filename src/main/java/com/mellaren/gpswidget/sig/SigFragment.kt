/*
 * Drives a GPS signal screen from a view model's state. State updates flow through stateObserver:
 * signal updates animate the sweep view, set the fix, and feed satellites or location values to
 * whichever of three views the current mode (1 to 3) selects, while compass updates rotate the
 * dial. onCreate obtains the view model and starts observing; onCreateView builds the bindings;
 * onActivityCreated creates the animators the observer relies on and wires tabs and clicks. Tab
 * changes and onStart/onStop post ViewEvent messages on the default EventBus.
 */
package com.mellaren.gpswidget.sig

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.mellaren.gpswidget.ConstraintLayoutBehaviour
import com.mellaren.gpswidget.FragmentUtils
import com.mellaren.gpswidget.OffsetListener
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.ViewEvent
import com.mellaren.gpswidget.ViewUtils
import com.mellaren.gpswidget.activities.MainActivity
import com.mellaren.gpswidget.databinding.BottomHolderBinding
import com.mellaren.gpswidget.databinding.SigBinding
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList

class SigFragment : Fragment(), OffsetListener, TabLayout.OnTabSelectedListener, View.OnClickListener {

    private var binding: SigBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because binding is null
     * there.
     */
    private val bd
        get() = binding!!
    private lateinit var bottomBinding: BottomHolderBinding
    private lateinit var viewModel: SigViewModelInterface
    private lateinit var sweepAnimator: ObjectAnimator
    private lateinit var compassAnimator: ObjectAnimator
    private val stateObserver = Observer<SigState> { newState ->
        when (newState) {
            is SigState.Signal -> {
                // A new sweep value is dropped while the previous animation is still running, not
                // queued.
                if (!sweepAnimator.isRunning) {
                    sweepAnimator.setFloatValues(newState.sweep())
                    sweepAnimator.start()
                }
                bd.signalView.fix = newState.fix()
                // Only modes 1, 2 and 3 route data to a view; any other mode updates nothing
                // beyond the fix.
                viewModel.mode().let { s ->
                    when (s) {
                        1 -> bd.barView.setSatellites(newState.satellites())
                        2 -> bd.azView.setSatellites(newState.satellites())
                        3 -> bd.locView.setValues(newState.latitude(),
                                    newState.longitude(),
                                    newState.time(),
                                    newState.accuracy())
                    }
                }

            }
            is SigState.Compass -> {
                if (!compassAnimator.isRunning) {
                    // turn the dial the shorter way round to the new heading
                    val w = bd.azView
                    // c is the rotation that brings the heading up, and hr is the current rotation
                    // folded into 0 to 360. For example, with rotation 10 and azimuth 20: c=340
                    // and hr=10, so offsetUp=330, which is over 180; final becomes
                    // 10-(360-330)=-20, a 30° backward turn instead of 330° forward.
                    val c = 360f - newState.azimuth()
                    val hr = if (w.rotation >= 0) w.rotation % 360 else w.rotation % 360 + 360
                    val offsetUp = c - hr
                    val min = -180f
                    val max = 180f
                    // final is not folded into 0 to 360, so the dial's rotation can grow past one
                    // turn in either direction over time.
                    val final = when {
                        offsetUp > max   -> w.rotation - (360 - offsetUp)
                        offsetUp < min   -> w.rotation + (offsetUp + 360)
                        else             -> w.rotation + offsetUp
                    }
                    compassAnimator.setFloatValues(final)
                    compassAnimator.start()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.compass_holder -> FragmentUtils.getMainActivity(this)?.navigateTo(R.id.compass_holder)
            R.id.signal_holder -> FragmentUtils.getMainActivity(this)?.navigateTo(R.id.signal_holder)
            R.id.widget_holder -> FragmentUtils.getMainActivity(this)?.navigateTo(R.id.widget_holder)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? MainActivity)?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
            // The animators are built here, after onCreateView, because they target azView's
            // rotation and sweepView's "sweep" property.
            compassAnimator = ObjectAnimator.ofFloat(bd.azView, "rotation", 0f).apply {
                duration = 500L
            }
            sweepAnimator = ObjectAnimator.ofFloat(bd.sweepView, "sweep", 0f).apply {
                duration = 300L
            }
            // Receives this fragment, which implements OffsetListener; onSnackbarOffset shifts the
            // root layout.
            val behaviour = ConstraintLayoutBehaviour(this)
            (bd.rootLayout.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).behavior =
                behaviour
            bd.tabLayout.addOnTabSelectedListener(this)
            // The mode outlives the view: show its tab again after a recreation.
            bd.tabLayout.getTabAt(viewModel.mode() - 1)?.select()
            it.supportActionBar?.setTitle(R.string.gps_signal)

            val viewToAdd = view
            val tagName = tag
            // If either the view or the tag is null, ViewUtils setup and the bottom click
            // listeners are skipped.
            if (viewToAdd != null && tagName != null) {
                ViewUtils.setupView(viewToAdd, tagName)
                bottomBinding.let { b ->
                    b.compassHolder.setOnClickListener(this)
                    b.widgetHolder.setOnClickListener(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The view model is scoped to this fragment, so the mode survives view recreation.
        viewModel = ViewModelProvider(this).get(SigViewModel::class.java)
        // Observing uses the fragment's lifecycle, so updates arrive only while it is at least
        // started, after the binding and animators exist.
        viewModel.state().observe(this, stateObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SigBinding.inflate(inflater, container, false)
        // The bottom holder is bound from a view inside the sig layout, so it shares that layout's
        // lifetime.
        bottomBinding = BottomHolderBinding.bind(bd.root.findViewById(R.id.bottom_layout))
        return bd.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references once the view is destroyed; bd must not be
        // used afterwards.
        binding = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    /**
     * Each tab position 0 to 2 shows one view, stores mode position+1, and clears that view's data
     * until the next state arrives. Only the second tab posts true in its ViewEvent.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.position) {
            0 -> bd.run {
                barView.visibility = View.VISIBLE
                azView.visibility = View.GONE
                locView.visibility = View.GONE
                viewModel.setMode(1)
                barView.setSatellites(CopyOnWriteArrayList())
                EventBus.getDefault().post(ViewEvent(0, false))
            }
            1 -> bd.run {
                barView.visibility = View.GONE
                azView.visibility = View.VISIBLE
                locView.visibility = View.GONE
                viewModel.setMode(2)
                azView.setSatellites(CopyOnWriteArrayList())
                EventBus.getDefault().post(ViewEvent(0, true))
            }
            2 -> bd.run {
                barView.visibility = View.GONE
                azView.visibility = View.GONE
                locView.visibility = View.VISIBLE
                viewModel.setMode(3)
                locView.setValues()
                EventBus.getDefault().post(ViewEvent(0, false))
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onSnackbarOffset(offset: Float) {
        // isAdded guards against offsets delivered while the fragment is detached.
        if (isAdded) bd.rootLayout.translationY = offset
    }

    override fun onStart() {
        super.onStart()
        FragmentUtils.getMainActivity(this)?.setOverlayVisible(false)
        // This pairs with the ViewEvent(1, false) posted in onStop.
        EventBus.getDefault().post(ViewEvent(0, false))
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(ViewEvent(1, false))
    }
}
