/*
 * Turns each MainEffect into an action on the host activity: snackbars, toasts, navigation,
 * forwarded events or a started task. l is the only entry point and runs exactly one branch per
 * effect. Navigating to GuardedRoute first needs two checks on the billing helper to pass. A user
 * who is not premium may be shown a consent form before the navigator is called. The task effects
 * pass the stored scope and dispatcher, or the billing helper, into task objects that are handed
 * to kx2.w.
 */
package unnamed

import android.widget.Toast
import com.mellaren.gpswidget.R
import com.mellaren.gpswidget.activities.MainActivity

/**
 * Every branch resolves its strings, helpers and toast context through this activity.
 */
class MainEffectHandler(
    val activity: MainActivity,
    val snackbar: pd2,
    val navigator: yi1,
    val eventSink: pq0,
    val scope: i40,
    val dispatcher: EffectDispatcher
) : qm0<MainEffect> {
    /**
     * Navigate is the only branch that can return early, and when it does, neither navigator call
     * runs.
     */
    override suspend fun l(effect: MainEffect) {
        when (effect) {
            is MainEffect.ShowUpdateSnackbar -> {
                // Both texts are resolved against the activity before they are passed to
                // snackbar.b.
                val msg = effect.message.asString(activity)
                val btn = effect.actionLabel.asString(activity)
                // The action installs an already downloaded update
                if (snackbar.b(msg, btn, kd2.Long) == qd2.ActionPerformed) {
                    // The nullable cast means a missing helper skips completeUpdate, but a helper
                    // of another type would still throw ClassCastException.
                    val updateHelper = activity.helper.updateHelper as UpdateHelper?
                    if (updateHelper != null) {
                        updateHelper.appUpdateManager.completeUpdate()
                    }
                }
            }
            is MainEffect.ShowSnackbar -> {
                val msg = effect.message.asString(activity)
                // Plain snackbars always use the cl_ok string with kd2.Short, and the value that
                // snackbar.b returns is ignored.
                val btn = activity.getString(R.string.cl_ok)
                snackbar.b(msg, btn, kd2.Short)
            }
            is MainEffect.ShowToast -> Toast.makeText(activity, effect.message.asString(activity), Toast.LENGTH_SHORT).show()
            is MainEffect.Navigate -> {
                val route = effect.route
                // Only GuardedRoute is checked. If either check fails, the check_red_flag toast is
                // shown and l returns, so the second check runs only after the first one passes.
                if (route == GuardedRoute) {
                    val billingHelper: BillingHelper = activity.helper
                    if (!(billingHelper.redFlagChecker as RedFlagChecker).passesFirstCheck()) {
                        Toast.makeText(activity, activity.getString(R.string.check_red_flag), Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (!(billingHelper.redFlagChecker as RedFlagChecker).passesSecondCheck()) {
                        Toast.makeText(activity, activity.getString(R.string.check_red_flag), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                val helper: BillingHelper = activity.helper
                // Premium users skip the consent path. Otherwise the form is shown only when the
                // gdpr helper, its form and its host are all non-null.
                if (!helper.isPremium()) {
                    val gdpr = helper.gdprHelper as GDPRHelper?
                    if (gdpr != null) {
                        val form = gdpr.consentForm
                        if (form != null) {
                            val host = gdpr.formHost
                            if (host != null) {
                                // The form is shown on the activity reached through the host's
                                // helper, not on this handler's activity.
                                form.show((host.helper as BillingHelper).activity as MainActivity, ConsentFormDismissListener(gdpr))
                            }
                        }
                    }
                }
                // These calls are reached whether or not a form was shown, and navigator.a always
                // runs before navigate.
                navigator.a()
                navigator.navigate(route)
            }
            is MainEffect.Forward -> eventSink.h(ForwardedEvent(effect.payload))
            // The two tasks differ only in the number given to DispatcherTask, 1 or 2.
            MainEffect.PrimaryTask -> kx2.w(scope, null, DispatcherTask(dispatcher, null, 1), 3)
            MainEffect.SecondaryTask -> kx2.w(scope, null, DispatcherTask(dispatcher, null, 2), 3)
            MainEffect.CheckConsent -> {
                val billingHelper: BillingHelper = activity.helper
                val gdpr = billingHelper.gdprHelper as GDPRHelper?
                if (gdpr != null && listOf(0, 2, 3).contains(gdpr.consentStatus)) {
                    gdpr.preferences.getString("IABTCF_PurposeConsents", null)
                }
                // This task uses a scope that b43.v derives from the billing helper's activity,
                // not the stored scope, and it runs whatever the consent status is.
                kx2.w(b43.v(billingHelper.activity as MainActivity), null, HelperTask(billingHelper, null, 1), 3)
            }
        }
    }
}
