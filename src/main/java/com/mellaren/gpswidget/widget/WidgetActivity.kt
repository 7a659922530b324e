package com.mellaren.gpswidget.widget;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.m3_2;
import androidx.compose.ui.platform.u0_2;
import androidx.core.content.ContextCompat;

import com.mellaren.gpswidget.GPSService;
import com.mellaren.gpswidget.R;

import composables.WidgetActivityContents;

import theme.AppThemeKt;
import theme.ThemeColors;

import utils.AppUtils;

import a0.e_2;
import a0.h2_2;
import a0.h_2;
import a0.i_2;
import a0.k_2;
import a0.m1_2;

import a2.d_2;
import a2.q_2;
import a2.s_2;

import e1.h0_2;
import e1.x_2;

import e8.p_2;

import g1.f_2;

import l0.b_2;
import l0.g_2;

import p.c_2;
import p.f0_2;
import p.m0_2;
import p.m_2;
import p.o0_2;
import p.p0_2;

import s7.t_2;

import w.f2_2;
import w.w1_2;
import w.y0_2;

/**
 * This confirmation screen is opened by a widget tap while the service is not running. Cancel only
 * closes it. Start launches GPSService for that widget, asks for notification permission where
 * needed, and closes it.
 */
public final class WidgetActivity extends ComponentActivity {
    private final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Result launchers must be registered before the activity is started. Registering during
     * construction meets that rule; registering inside a click handler would throw.
     */
    public WidgetActivity() {
        ActivityResultLauncher<String> launcher = this.registerForActivityResult(new d.c_2(), (isGranted) -> {
            onPermissionResult(isGranted);
        });
        this.permissionLauncher = launcher;
    }

    /**
     * This static accessor gives the anonymous Start handler access to the private launcher.
     */
    public static final ActivityResultLauncher<String> getPermissionLauncher(WidgetActivity activity) {
        return activity.permissionLauncher;
    }

    // The outcome of the notification permission request is not used
    private static void onPermissionResult(Boolean isGranted) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is read once per onCreate and captured by the content below, so a later change
        // to the preference shows only when the activity is recreated. The default of 2 matches
        // the one GPSWidget uses.
        final int themeMode = AppUtils.getPreferences(this).getInt("app_dark_theme", 2);
        // Inside the anonymous classes below, "this" is the anonymous object, so the activity is
        // captured under its own name.
        final WidgetActivity activity = this;
        b.a_2.b(this, null, h0.c_2.c(-1761132659, true, (p_2) (new p_2() {
            @Override
            public Object s0(Object composer, Object changed) {
                this.composeThemedContent((i_2)composer, (Integer)changed);
                return t_2.a;
            }

            public final void composeThemedContent(i_2 composer, int changed) {
                if (((changed & 11) ^ 2) != 0 || !composer.s()) {
                    if (k_2.O()) {
                        k_2.Z(-1761132659, changed, -1, "com.mellaren." +
                                "gpswidget.widget.WidgetActivity.onCreate.<anonymous> (WidgetActivity.kt:35)");
                    }

                    AppThemeKt.AppTheme(themeMode, (p_2)h0.c_2.b(composer, 568899025, true, new p_2() {
                        @Override
                        public Object s0(Object composer, Object changed) {
                            this.composeScaffold((i_2)composer, (Integer)changed);
                            return t_2.a;
                        }

                        public final void composeScaffold(i_2 composer, int changed) {
                            if ((changed & 11) != 2 || !composer.s()) {
                                if (k_2.O()) {
                                    k_2.Z(568899025, changed, -1, "com.mellaren." +
                                            "gpswidget.widget.WidgetActivity.onCreate.<anonymous>.<anonymous> (WidgetActivity.kt:36)");
                                }

                                w1_2.a(null, null, 0L, 0L, null, 0.0F, (p_2)h0.c_2.b(composer, 119094805, true, new p_2() {
                                    @Override
                                    public Object s0(Object composer, Object changed) {
                                        this.composeWidgetBody((i_2)composer, (Integer)changed);
                                        return t_2.a;
                                    }

                                    public final void composeWidgetBody(i_2 composer, int changed) {
                                        if ((changed & 11) == 2 && composer.s()) {
                                            composer.z();
                                        } else {
                                            if (k_2.O()) {
                                                k_2.Z(119094805, changed, -1,
                                                        "com.mellaren.gpswidget.widget.WidgetActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (WidgetActivity.kt:37)");
                                            }

                                            // Column holding the title and a row with the two buttons
                                            g_2.a_2 modifier = g_2.o;
                                            // These 10 dp pad the column and the title's start,
                                            // end and bottom.
                                            float padding = 10;
                                            g_2 columnModifier = f0_2.f(modifier, a2.g_2.h(padding));
                                            composer.e(-483455358);
                                            c_2 arrangement = c_2.a;
                                            c_2.k_2 verticalArrangement = arrangement.f();
                                            b_2.a_2 alignment = b_2.a;
                                            h0_2 columnPolicy = m_2.a(verticalArrangement, alignment.f(), composer, 0);
                                            composer.e(-1323940314);
                                            d_2 density = composer.h(u0_2.d());
                                            q_2 layoutDirection = composer.h(u0_2.g());
                                            m3_2 viewConfiguration = composer.h(u0_2.i());
                                            f_2.a_2 node = f_2.m;
                                            e8.a_2<f_2> columnFactory = node.a();
                                            e8.q_2<m1_2<f_2>, i_2, Integer, t_2> columnContent = x_2.b(columnModifier);
                                            if (!(composer.u() instanceof e_2)) {
                                                h_2.c();
                                            }

                                            composer.r();
                                            if (composer.m()) {
                                                composer.A(columnFactory);
                                            } else {
                                                composer.E();
                                            }

                                            composer.t();
                                            i_2 columnUpdater = h2_2.a(composer);
                                            h2_2.c(columnUpdater, columnPolicy, node.d());
                                            h2_2.c(columnUpdater, density, node.b());
                                            h2_2.c(columnUpdater, layoutDirection, node.c());
                                            h2_2.c(columnUpdater, viewConfiguration, node.f());
                                            composer.i();
                                            columnContent.N(m1_2.a(m1_2.b(composer)), composer, 0);
                                            composer.e(2058660585);
                                            composer.e(-1163856341);
                                            p.o_2 columnScope = p.o_2.a;
                                            String title = j1.f_2.a(R.string.start_widget, composer, 0);
                                            // These 30 dp are reused as the top gap above the
                                            // button row.
                                            float topPadding = 30;
                                            float top = a2.g_2.h(topPadding);
                                            g_2 titleModifier = f0_2.i(modifier, a2.g_2.h(padding), top, a2.g_2.h(padding), a2.g_2.h(padding));
                                            long fontSize = s_2.d(16);
                                            f2_2.b(title, titleModifier, ThemeColors.getTextColor(y0_2.a.a(composer, 8), composer, 0), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65520);
                                            g_2 rowModifier = f0_2.j(p0_2.m(modifier, 0.0F, 1, null), 0.0F, a2.g_2.h(topPadding), 0.0F, 0.0F, 13, null);
                                            c_2.d_2 horizontalArrangement = arrangement.c();
                                            b_2.c_2 verticalAlignment = alignment.d();
                                            composer.e(693286680);
                                            h0_2 rowPolicy = m0_2.a(horizontalArrangement, verticalAlignment, composer, 54);
                                            composer.e(-1323940314);
                                            d_2 rowDensity = composer.h(u0_2.d());
                                            q_2 rowLayoutDirection = composer.h(u0_2.g());
                                            m3_2 rowViewConfiguration = composer.h(u0_2.i());
                                            e8.a_2<f_2> rowFactory = node.a();
                                            e8.q_2<m1_2<f_2>, i_2, Integer, t_2> rowContent = x_2.b(rowModifier);
                                            if (!(composer.u() instanceof e_2)) {
                                                h_2.c();
                                            }

                                            composer.r();
                                            if (composer.m()) {
                                                composer.A(rowFactory);
                                            } else {
                                                composer.E();
                                            }

                                            composer.t();
                                            i_2 rowUpdater = h2_2.a(composer);
                                            h2_2.c(rowUpdater, rowPolicy, node.d());
                                            h2_2.c(rowUpdater, rowDensity, node.b());
                                            h2_2.c(rowUpdater, rowLayoutDirection, node.c());
                                            h2_2.c(rowUpdater, rowViewConfiguration, node.f());
                                            composer.i();
                                            rowContent.N(m1_2.a(m1_2.b(composer)), composer, 0);
                                            composer.e(2058660585);
                                            composer.e(-678309503);
                                            o0_2 rowScope = o0_2.a;
                                            WidgetActivityContents contents = WidgetActivityContents.INSTANCE;
                                            // Cancel closes the screen without starting or
                                            // stopping anything.
                                            w.h_2.c(new e8.a_2() {
                                                @Override
                                                public Object D() {
                                                    this.finishActivity();
                                                    return t_2.a;
                                                }

                                                public final void finishActivity() {
                                                    activity.finish();
                                                }
                                            }, null, false, null, null, null, null, null, null, contents.getCancelContent(), composer, 805306368, 510);
                                            w.h_2.c(new e8.a_2() {
                                                @Override
                                                public Object D() {
                                                    this.startServiceAndFinish();
                                                    return t_2.a;
                                                }

                                                public final void startServiceAndFinish() {
                                                    // A missing extra gives 0, the id that
                                                    // GPSWidget.updateWidget treats as no widget.
                                                    int appWidgetId = activity.getIntent().getIntExtra("appWidgetId", 0);
                                                    Intent intent = new Intent(activity, GPSService.class);
                                                    intent.setAction("com.mellaren.widget." +
                                                            "action_widget_start");
                                                    intent.putExtra("appWidgetId", appWidgetId);
                                                    // The service is started before the permission
                                                    // request and regardless of its outcome.
                                                    // ContextCompat falls back to a plain service start
                                                    // on releases without foreground-service starts.
                                                    ContextCompat.startForegroundService(activity, intent);
                                                    // The notification permission is a runtime
                                                    // permission only from API 33, so older releases
                                                    // skip the request.
                                                    if (Build.VERSION.SDK_INT >= 33 && !AppUtils.hasNotificationPermission(activity)) {
                                                        WidgetActivity.getPermissionLauncher(activity).launch("android.permission.POST_NOTIFICATIONS");
                                                    }

                                                    // The screen closes right after the request is
                                                    // launched; the result callback ignores the answer.
                                                    activity.finish();
                                                }
                                            }, f0_2.j(modifier, a2.g_2.h(20), 0.0F, 0.0F, 0.0F, 14, null), false, null, null, null, null, null, null, contents.getStartContent(), composer, 805306416, 508);
                                            composer.J();
                                            composer.J();
                                            composer.K();
                                            composer.J();
                                            composer.J();
                                            composer.J();
                                            composer.J();
                                            composer.K();
                                            composer.J();
                                            composer.J();
                                            if (k_2.O()) {
                                                k_2.Y();
                                            }

                                        }
                                    }
                                }), composer, 1572864, 63);
                                if (k_2.O()) {
                                    k_2.Y();
                                }

                            } else {
                                composer.z();
                            }
                        }
                    }), composer, 48);
                    if (k_2.O()) {
                        k_2.Y();
                    }

                } else {
                    composer.z();
                }
            }
        })), 1, (Object)null);
    }
}
