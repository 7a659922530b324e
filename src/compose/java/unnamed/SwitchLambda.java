/*
 * Implements tq0.c as one dispatcher: the id fixed at construction picks one of seventeen bodies
 * (cases 0 through 15 plus a default). Each body casts the captured first and second values, and
 * the two call arguments, to the types it needs. Case 0 builds a whole consent screen inline, and
 * case 11 builds MainActivity content from saved, cached and registry-backed state; most other
 * cases forward their values to a single call. Cases 1 and 2 work as a pair: case 1 wraps its
 * content in a new id-2 instance that carries a box scope, and case 2 later hands that scope to
 * the content. Bodies that emit UI read values with composer.L(), rebuild them through composer.g0
 * when they equal the bz.a sentinel, and open and close containers in strictly nested order.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.mellaren.gpswidget.R;
import com.mellaren.gpswidget.activities.MainActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Two-argument lambda shared by several composable call sites; {@link #id} selects the body.
 */
public final class SwitchLambda implements tq0 {
    /**
     * Selects the body that c runs. Values 0 through 15 each have a case; any other value,
     * negative ones included, falls to the default body, which calls al2.a.
     */
    public final int id;
    /**
     * First captured value. Each case casts it to a different type (eq0, zc1, List, MainActivity
     * and others), so it must match what the chosen id expects or the cast in c throws
     * ClassCastException.
     */
    public final Object first;
    /**
     * Second captured value, cast per case like first. Case 11 never casts it: it reads it through
     * this.second and passes it unchanged into the bb1 it builds.
     */
    public final Object second;

    public SwitchLambda(int tag, int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Case 1 uses this form to build an id-2 instance that holds the content and the box scope
     * created for it.
     */
    public SwitchLambda(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the body for id, with o and o1 as the two call arguments. In most cases o is cast to kz
     * and o1 to an Integer of flag bits. Case 1 instead takes an ih2 and an s20, and case 5 takes
     * an Integer index and an item of varying type.
     */
    @Override
    public final Object c(Object o, Object o1) {
        int id = this.id;
        // Sentinel compared with each composer.L() result below. When they are equal, a new value
        // is built and given to composer.g0; otherwise whatever L returned is reused.
        ei3 empty = bz.a;
        boolean falseValue = false;
        boolean trueValue = true;
        Object second = this.second;
        // Return value of every case except case 1.
        aq2 unit = aq2.a;
        Object first = this.first;
        // Each case has its own braced block, so local names such as composer, content and state
        // can repeat across cases without clashing.
        switch (id) {
            case 0:
                {
                    // Consent screen: logo, title, expandable permission / premium / ads sections and two buttons
                    eq0 leftButtonAction = (eq0) first;
                    // The two actions become the first argument of the two q03.e calls in the
                    // button bar at the bottom, left then right.
                    eq0 rightButtonAction = (eq0) second;
                    kz composer = (kz) o;
                    // Flag bits from the caller. With changed = 2, changed & 1 is 0 and (changed &
                    // 3) != 2 is false; with changed = 3 they are 1 and true.
                    int changed = (Integer) o1;
                    // The screen is built only when composer.O returns true. Otherwise
                    // composer.R() runs, nothing below is emitted, and aq2.a is still returned.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // Preferences come from x63.J applied to the Context that composer.j(n7.b)
                        // supplies; the crash flag below is read from them.
                        SharedPreferences preferences = x63.J((Context) composer.j(n7.b));
                        Object crashCached = composer.L();
                        // The stored boolean for key_crash_reporting_enabled (false when absent)
                        // is wrapped by e11.O only while the slot holds the sentinel. Later passes
                        // reuse the stored object, so the preference is not re-read here. It is
                        // built outside the collapsible permissions group, so it exists whether or
                        // not that section is expanded.
                        if (crashCached == empty) {
                            crashCached = e11.O(preferences.getBoolean("key_crash_reporting_enabled", false));
                            composer.g0(crashCached);
                        }
                        vf2 crashReportingEnabled = (yg1) crashCached;
                        float padding = d11.F(composer);
                        ke1 baseModifier = ke1.a;
                        // Outer container, with padding arguments 10 and d11.F(composer). It is
                        // closed by the last composer.p(true) of this case.
                        ne1 boxModifier = q03.G(baseModifier, 10.0F, padding);
                        zc1 boxPolicy = mm.d(ks0.g, false);
                        int boxHash = Long.hashCode(composer.T);
                        bs1 boxLocals = composer.l();
                        ne1 boxMaterialized = e11.N(composer, boxModifier);
                        yy.b.getClass();
                        zz nodeFactory = xy.b;
                        // Every container follows this sequence: Z(); then k(nodeFactory) when
                        // composer.S is true, or j0() otherwise; then setters for measure policy,
                        // locals, key hash and modifier, in that order. Each container is closed
                        // by a later composer.p(true), and children emitted in between belong to
                        // it.
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        ja setMeasurePolicy = xy.f;
                        gz2.S(composer, setMeasurePolicy, boxPolicy);
                        ja setLocalMap = xy.e;
                        gz2.S(composer, setLocalMap, boxLocals);
                        Integer boxHashKey = boxHash;
                        ja setKeyHash = xy.g;
                        // Here the hash goes through gz2.x with xy.g, followed by gz2.P with xy.h.
                        // Later containers do both steps in a single g51.r call with the same
                        // arguments.
                        gz2.x(composer, boxHashKey, setKeyHash);
                        m6 keyHashCheck = xy.h;
                        gz2.P(composer, keyHashCheck);
                        ja setModifier = xy.d;
                        gz2.S(composer, setModifier, boxMaterialized);
                        // A single scroll state from gz2.Q feeds both the column modifier, through
                        // gz2.Y, and the scrollbar content m70 further down.
                        h62 scrollState = gz2.Q(composer);
                        // The fourth value given to q03.I is ten times d11.F(composer); for
                        // example, it is 80 when d11.F gives 8. The result is then passed to q03.H
                        // with 10 and 2, and combined with yc2.c through d.
                        ne1 columnModifier = q03.H(q03.I(gz2.Y(baseModifier, scrollState), 0.0F, 0.0F, 0.0F, d11.F(composer) * 10.0F, 7), 10.0F, 0.0F, 2)
                                .d(yc2.c);
                        ou columnPolicy = mu.a(jx2.c, ks0.r, composer, 0);
                        int columnHash = Long.hashCode(composer.T);
                        bs1 columnLocals = composer.l();
                        ne1 columnMaterialized = e11.N(composer, columnModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        gz2.S(composer, setMeasurePolicy, columnPolicy);
                        gz2.S(composer, setLocalMap, columnLocals);
                        g51.r(columnHash, composer, setKeyHash, composer, keyHashCheck);
                        gz2.S(composer, setModifier, columnMaterialized);
                        ei3 centerArrangement = jx2.d;
                        ik0 fillWidth = yc2.a;
                        el centerVertically = ks0.p;
                        // The logo, title and consent rows share centerArrangement,
                        // centerVertically and the yc2.a modifier. Each is a separate container
                        // closed right after its single child.
                        h32 logoRowPolicy = g32.a(centerArrangement, centerVertically, composer, 6);
                        int logoRowHash = Long.hashCode(composer.T);
                        bs1 logoRowLocals = composer.l();
                        ne1 logoRowMaterialized = e11.N(composer, fillWidth);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        gz2.S(composer, setMeasurePolicy, logoRowPolicy);
                        gz2.S(composer, setLocalMap, logoRowLocals);
                        g51.r(logoRowHash, composer, setKeyHash, composer, keyHashCheck);
                        gz2.S(composer, setModifier, logoRowMaterialized);
                        // Launcher foreground mipmap, sized through yc2.c with 72.
                        iv.e(eo2.B(R.mipmap.ic_launcher_foreground, composer), null, yc2.c(baseModifier, 72.0F), null, null, 0.0F, composer,
                                440, 120);
                        // Closes the logo row. Without it, the title row would be emitted inside
                        // the logo row instead of in the column.
                        composer.p(true);
                        h32 titleRowPolicy = g32.a(centerArrangement, centerVertically, composer, 6);
                        int titleRowHash = Long.hashCode(composer.T);
                        bs1 titleRowLocals = composer.l();
                        ne1 titleRowMaterialized = e11.N(composer, fillWidth);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        gz2.S(composer, setMeasurePolicy, titleRowPolicy);
                        gz2.S(composer, setLocalMap, titleRowLocals);
                        g51.r(titleRowHash, composer, setKeyHash, composer, keyHashCheck);
                        gz2.S(composer, setModifier, titleRowMaterialized);
                        al2.b(s73.z(R.string.app_name, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                d11.H(composer), composer, 0, 131070);
                        composer.p(true);
                        h32 consentRowPolicy = g32.a(centerArrangement, centerVertically, composer, 6);
                        int consentRowHash = Long.hashCode(composer.T);
                        bs1 consentRowLocals = composer.l();
                        ne1 consentRowMaterialized = e11.N(composer, fillWidth);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        gz2.S(composer, setMeasurePolicy, consentRowPolicy);
                        gz2.S(composer, setLocalMap, consentRowLocals);
                        g51.r(consentRowHash, composer, setKeyHash, composer, keyHashCheck);
                        gz2.S(composer, setModifier, consentRowMaterialized);
                        String consentText = s73.z(R.string.cl_user_data_consent, composer);
                        pl2 consentStyle = d11.C(composer);
                        al2.b(consentText, null, au.b(mz0.M(composer)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, consentStyle, composer, 0,
                                131066);
                        composer.p(true);
                        // Separator with top padding 15. The same call appears before the premium
                        // section and before the ads section.
                        iv.d(q03.I(baseModifier, 0.0F, 15.0F, 0.0F, 0.0F, 13), 0.0F, 0L, composer, 6, 6);
                        Object permissionsCached = composer.L();
                        // The state starts at true, so the permissions section is expanded the
                        // first time it is shown. The premium and ads sections build their own
                        // states the same way.
                        if (permissionsCached == empty) {
                            permissionsCached = e11.O(Boolean.TRUE);
                            composer.g0(permissionsCached);
                        }
                        yg1 permissionsExpanded = (yg1) permissionsCached;
                        // The toggle is built once around this section's state with variant 1; the
                        // premium and ads toggles use variants 2 and 3 over their own states.
                        Object permissionsToggle = composer.L();
                        if (permissionsToggle == empty) {
                            permissionsToggle = new fv(permissionsExpanded, 1);
                            composer.g0(permissionsToggle);
                        }
                        // x63.o with the cached toggle makes the whole header row clickable, not
                        // just the indicator icon.
                        ne1 permissionsClickable = x63.o(baseModifier, false, (eq0) permissionsToggle, 15);
                        float permissionsPadding = d11.F(composer);
                        vf2 permissionsState = permissionsExpanded;
                        ne1 permissionsHeaderModifier = q03.H(permissionsClickable, 0.0F, permissionsPadding, 1);
                        el alignCenterVertically = ks0.q;
                        ei3 startArrangement = jx2.a;
                        h32 permissionsHeaderPolicy = g32.a(startArrangement, alignCenterVertically, composer, 48);
                        int permissionsHeaderHash = Long.hashCode(composer.T);
                        bs1 permissionsHeaderLocals = composer.l();
                        ne1 permissionsHeaderMaterialized = e11.N(composer, permissionsHeaderModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        gz2.S(composer, setMeasurePolicy, permissionsHeaderPolicy);
                        gz2.S(composer, setLocalMap, permissionsHeaderLocals);
                        g51.r(permissionsHeaderHash, composer, setKeyHash, composer, keyHashCheck);
                        gz2.S(composer, setModifier, permissionsHeaderMaterialized);
                        hw0.b(eo2.B(R.drawable.ic_24_permission, composer), null, null, mz0.M(composer).a, composer, 56, 4);
                        String permissionsTitle = s73.z(R.string.cl_permissions, composer);
                        pl2 permissionsTitleStyle = d11.C(composer);
                        long permissionsTitleColor = mz0.M(composer).a;
                        al2.b(permissionsTitle, q03.H(baseModifier, 5.0F, 0.0F, 2), permissionsTitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, permissionsTitleStyle, composer,
                                48, 131064);
                        // Indicator icon: q03.z() while the section is expanded, s03.u() while it
                        // is collapsed. The premium and ads headers choose their icon the same
                        // way.
                        hw0.a(((Boolean) permissionsState.getValue()).booleanValue() ? q03.z() : s03.u(), null, null, 0L, composer, 48,
                                12);
                        // Closes the header row before the optional body, so the body lays out in
                        // the column below the header rather than beside it.
                        composer.p(true);
                        // The body is emitted only while the section is expanded. Each branch
                        // opens a group with its own W key and ends with p(false), so the group
                        // count balances whichever branch runs.
                        if ((Boolean) permissionsState.getValue()) {
                            composer.W(551747466);
                            ne1 locationRowModifier = q03.H(baseModifier, 0.0F, d11.F(composer), 1);
                            h32 locationRowPolicy = g32.a(startArrangement, alignCenterVertically, composer, 48);
                            int locationRowHash = Long.hashCode(composer.T);
                            bs1 locationRowLocals = composer.l();
                            ne1 locationRowMaterialized = e11.N(composer, locationRowModifier);
                            composer.Z();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            gz2.S(composer, setMeasurePolicy, locationRowPolicy);
                            gz2.S(composer, setLocalMap, locationRowLocals);
                            g51.r(locationRowHash, composer, setKeyHash, composer, keyHashCheck);
                            gz2.S(composer, setModifier, locationRowMaterialized);
                            hw0.b(eo2.B(R.drawable.ic_24_location, composer), null, null, au.b(mz0.M(composer)), composer, 56, 4);
                            String locationText = s73.z(R.string.cl_permissions, composer);
                            pl2 locationStyle = d11.C(composer);
                            hp0 fontWeight = hp0.j;
                            al2.b(locationText, i32.a(q03.I(baseModifier, 10.0F, 0.0F, 0.0F, 0.0F, 14), 1.0F), 0L, 0L, fontWeight, null, 0L, null,
                                    0L, 0, false, 0, 0, locationStyle, composer, 1572864, 131004);
                            composer.p(true);
                            String safetyText = s73.z(R.string.permission_safety, composer);
                            pl2 safetyStyle = d11.D(composer);
                            long safetyColor = au.b(mz0.M(composer));
                            al2.b(safetyText, q03.I(baseModifier, 0.0F, 2.0F, 0.0F, 0.0F, 13), safetyColor, 0L, null, null, 0L, null, 0L, 0, false,
                                    0, 0, safetyStyle, composer, 48, 131064);
                            // The crash toggle is rebuilt when composer.h(preferences) reports a
                            // change or the slot is empty, so it captures the current preferences
                            // object. In both branches crashState ends up as the same
                            // crashReportingEnabled state.
                            boolean preferencesChanged = composer.h(preferences);
                            Object crashToggle = composer.L();
                            vf2 crashState;
                            if (!preferencesChanged && crashToggle != empty) {
                                crashState = crashReportingEnabled;
                            } else {
                                crashToggle = new sa(4, preferences, crashState = crashReportingEnabled);
                                composer.g0(crashToggle);
                            }
                            // The whole crash row is clickable through x63.o. Clicks go to the sa
                            // built from preferences and the crash state.
                            ne1 crashRowModifier = q03.H(x63.o(baseModifier, false, (eq0) crashToggle, 15), 0.0F, d11.F(composer), 1);
                            h32 crashRowPolicy = g32.a(startArrangement, alignCenterVertically, composer, 48);
                            int crashRowHash = Long.hashCode(composer.T);
                            bs1 crashRowLocals = composer.l();
                            ne1 crashRowMaterialized = e11.N(composer, crashRowModifier);
                            composer.Z();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            gz2.S(composer, setMeasurePolicy, crashRowPolicy);
                            gz2.S(composer, setLocalMap, crashRowLocals);
                            g51.r(crashRowHash, composer, setKeyHash, composer, keyHashCheck);
                            gz2.S(composer, setModifier, crashRowMaterialized);
                            hw0.b(eo2.B(R.drawable.ic_24_crash, composer), null, null, au.b(mz0.M(composer)), composer, 56, 4);
                            String crashTitle = s73.z(R.string.cl_crash_reporting, composer);
                            pl2 crashTitleStyle = d11.C(composer);
                            al2.b(crashTitle, i32.a(q03.I(baseModifier, 10.0F, 0.0F, 0.0F, 0.0F, 14), 1.0F), 0L, 0L, fontWeight, null, 0L, null,
                                    0L, 0, false, 0, 0, crashTitleStyle, composer, 1572864, 131004);
                            // kx2.a receives the current crash value, with null and false for its
                            // other arguments. The toggle action is carried by the row's click
                            // modifier, not by this call.
                            kx2.a((Boolean) crashState.getValue(), null, false, null, composer, 48);
                            composer.p(true);
                            String crashDescription = s73.z(R.string.cl_crash_reporting_desc, composer);
                            pl2 crashDescriptionStyle = d11.D(composer);
                            long crashDescriptionColor = au.b(mz0.M(composer));
                            al2.b(crashDescription, q03.I(baseModifier, 0.0F, 2.0F, 0.0F, 0.0F, 13), crashDescriptionColor, 0L, null, null, 0L, null, 0L, 0, false,
                                    0, 0, crashDescriptionStyle, composer, 48, 131064);
                            // Ends the expanded-permissions group that W(551747466) opened.
                            composer.p(false);
                        } else {
                            // The collapsed branch opens a group with a different key and closes
                            // it at once, keeping the nesting even.
                            composer.W(553931819);
                            composer.p(false);
                        }
                        iv.d(q03.I(baseModifier, 0.0F, 15.0F, 0.0F, 0.0F, 13), 0.0F, 0L, composer, 6, 6);
                        Object premiumCached = composer.L();
                        if (premiumCached == empty) {
                            premiumCached = e11.O(Boolean.TRUE);
                            composer.g0(premiumCached);
                        }
                        yg1 premiumExpanded = (yg1) premiumCached;
                        Object premiumToggle = composer.L();
                        if (premiumToggle == empty) {
                            premiumToggle = new fv(premiumExpanded, 2);
                            composer.g0(premiumToggle);
                        }
                        ne1 premiumClickable = x63.o(baseModifier, false, (eq0) premiumToggle, 15);
                        float premiumPadding = d11.F(composer);
                        vf2 premiumState = premiumExpanded;
                        ne1 premiumHeaderModifier = q03.H(premiumClickable, 0.0F, premiumPadding, 1);
                        h32 premiumHeaderPolicy = g32.a(startArrangement, alignCenterVertically, composer, 48);
                        int premiumHeaderHash = Long.hashCode(composer.T);
                        bs1 premiumHeaderLocals = composer.l();
                        ne1 premiumHeaderMaterialized = e11.N(composer, premiumHeaderModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        gz2.S(composer, setMeasurePolicy, premiumHeaderPolicy);
                        gz2.S(composer, setLocalMap, premiumHeaderLocals);
                        g51.r(premiumHeaderHash, composer, setKeyHash, composer, keyHashCheck);
                        gz2.S(composer, setModifier, premiumHeaderMaterialized);
                        hw0.b(eo2.B(R.drawable.cl_24_premium, composer), null, null, mz0.M(composer).a, composer, 56, 4);
                        String premiumTitle = s73.z(R.string.cl_premium, composer);
                        pl2 premiumTitleStyle = d11.C(composer);
                        long premiumTitleColor = mz0.M(composer).a;
                        al2.b(premiumTitle, q03.H(baseModifier, 5.0F, 0.0F, 2), premiumTitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, premiumTitleStyle, composer,
                                48, 131064);
                        hw0.a(((Boolean) premiumState.getValue()).booleanValue() ? q03.z() : s03.u(), null, null, 0L, composer, 48,
                                12);
                        composer.p(true);
                        // Same expand pattern as the permissions section, but the body is a single
                        // description text in the d11.D style.
                        if ((Boolean) premiumState.getValue()) {
                            composer.W(554941861);
                            String premiumDescription = s73.z(R.string.premium_description, composer);
                            pl2 premiumDescriptionStyle = d11.D(composer);
                            al2.b(premiumDescription, null, au.b(mz0.M(composer)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, premiumDescriptionStyle, composer, 0,
                                    131066);
                            composer.p(false);
                        } else {
                            composer.W(555119243);
                            composer.p(false);
                        }
                        iv.d(q03.I(baseModifier, 0.0F, 15.0F, 0.0F, 0.0F, 13), 0.0F, 0L, composer, 6, 6);
                        Object adsCached = composer.L();
                        if (adsCached == empty) {
                            adsCached = e11.O(Boolean.TRUE);
                            composer.g0(adsCached);
                        }
                        yg1 adsExpanded = (yg1) adsCached;
                        Object adsToggle = composer.L();
                        if (adsToggle == empty) {
                            adsToggle = new fv(adsExpanded, 3);
                            composer.g0(adsToggle);
                        }
                        ne1 adsHeaderModifier = q03.H(x63.o(baseModifier, false, (eq0) adsToggle, 15), 0.0F, d11.F(composer), 1);
                        h32 adsHeaderPolicy = g32.a(startArrangement, alignCenterVertically, composer, 48);
                        int adsHeaderHash = Long.hashCode(composer.T);
                        bs1 adsHeaderLocals = composer.l();
                        ne1 adsHeaderMaterialized = e11.N(composer, adsHeaderModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        gz2.S(composer, setMeasurePolicy, adsHeaderPolicy);
                        gz2.S(composer, setLocalMap, adsHeaderLocals);
                        g51.r(adsHeaderHash, composer, setKeyHash, composer, keyHashCheck);
                        gz2.S(composer, setModifier, adsHeaderMaterialized);
                        hw0.b(eo2.B(R.drawable.ic_24_banner_ads, composer), null, null, mz0.M(composer).a, composer, 56, 4);
                        String adsTitle = s73.z(R.string.ads, composer);
                        pl2 adsTitleStyle = d11.C(composer);
                        long adsTitleColor = mz0.M(composer).a;
                        al2.b(adsTitle, q03.H(baseModifier, 5.0F, 0.0F, 2), adsTitleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, adsTitleStyle, composer,
                                48, 131064);
                        hw0.a(((Boolean) adsExpanded.getValue()).booleanValue() ? q03.z() : s03.u(), null, null, 0L, composer, 48,
                                12);
                        composer.p(true);
                        // Ads body, shown under the same rule as the premium body, with its own
                        // pair of W keys.
                        if ((Boolean) adsExpanded.getValue()) {
                            composer.W(556042857);
                            String adsDescription = s73.z(R.string.ads_description, composer);
                            pl2 adsDescriptionStyle = d11.D(composer);
                            al2.b(adsDescription, null, au.b(mz0.M(composer)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, adsDescriptionStyle, composer, 0,
                                    131066);
                            composer.p(false);
                        } else {
                            composer.W(556216395);
                            composer.p(false);
                        }
                        // Closes the column. The scrollbar and button bar that follow are
                        // therefore children of the outer box, positioned through rm.a alignment.
                        composer.p(true);
                        fl scrollbarAlignment = ks0.l;
                        rm boxScope = rm.a;
                        // The scrollbar is aligned in the box with ks0.l through rm.a, given yc2.f
                        // with 4, and then combined with yc2.b.
                        ne1 scrollbarModifier = yc2.f(boxScope.a(baseModifier, scrollbarAlignment), 4.0F).d(yc2.b);
                        // The scrollbar content is rebuilt when composer.f(scrollState) reports a
                        // change or the slot is empty, keeping m70 tied to the current scroll
                        // state.
                        boolean scrollStateChanged = composer.f(scrollState);
                        Object scrollbarContent = composer.L();
                        if (scrollStateChanged || scrollbarContent == empty) {
                            scrollbarContent = new m70(scrollState, 0);
                            composer.g0(scrollbarContent);
                        }
                        iv.a(scrollbarModifier, (pq0) scrollbarContent, composer, 0);
                        vh3 buttonArrangement = jx2.b;
                        // The button bar is aligned with ks0.n in the box and combined with yc2.a.
                        // Its background uses color p of mz0.M(composer) and a t22 whose four
                        // corners are the same 5-unit sd0; padding d11.F(composer) is applied
                        // after that.
                        ne1 buttonBarBase = boxScope.a(baseModifier, ks0.n).d(fillWidth);
                        long buttonBarColor = mz0.M(composer).p;
                        sd0 cornerSize = new sd0(5.0F);
                        t22 defaultShape = u22.a;
                        ne1 buttonBarModifier = q03.F(q03.m(buttonBarBase, buttonBarColor, new t22(cornerSize, cornerSize, cornerSize, cornerSize)), d11.F(composer));
                        h32 buttonBarPolicy = g32.a(buttonArrangement, centerVertically, composer, 6);
                        int buttonBarHash = Long.hashCode(composer.T);
                        bs1 buttonBarLocals = composer.l();
                        ne1 buttonBarMaterialized = e11.N(composer, buttonBarModifier);
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        gz2.S(composer, setMeasurePolicy, buttonBarPolicy);
                        gz2.S(composer, setLocalMap, buttonBarLocals);
                        g51.r(buttonBarHash, composer, setKeyHash, composer, keyHashCheck);
                        gz2.S(composer, setModifier, buttonBarMaterialized);
                        // The left button gets content fm.c. The right button adds q03.I with
                        // d11.F(composer) as its first value and gets content fm.d.
                        q03.e(leftButtonAction, null, false, null, null, null, null, fm.c, composer, 805306368, 510);
                        q03.e(rightButtonAction, q03.I(baseModifier, d11.F(composer), 0.0F, 0.0F, 0.0F, 14), false, null, null, null, null, fm.d,
                                composer, 805306368, 508);
                        // The first p(true) closes the button bar and the second closes the outer
                        // box, which balances the two containers still open.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 1:
                {
                    // The measure policy and content captured for this case; o and o1 arrive as a
                    // measure scope and constraints.
                    zc1 measurePolicy = (zc1) first;
                    ox content = (ox) second;
                    ih2 scope = (ih2) o;
                    s20 constraints = (s20) o1;
                    // The box scope wraps the measure scope with constraints.a, the same value
                    // that is later passed to measurePolicy.g.
                    tm boxScope = new tm(scope, constraints.a);
                    // An id-2 instance that will call content with this boxScope. It is wrapped in
                    // an ox with key -431986394 and true.
                    SwitchLambda inner = new SwitchLambda(2, content, boxScope);
                    // The wrapped content goes through scope.D together with aq2.a. The value
                    // measurePolicy.g returns is the only result c gives that is not aq2.a.
                    return measurePolicy.g(scope, scope.D(new ox(-431986394, true, inner), unit), constraints.a);
                }
            case 2:
                {
                    ox content = (ox) first;
                    tm boxScope = (tm) second;
                    kz composer = (kz) o;
                    int changed = (Integer) o1;
                    // Same skip test as case 0. When it passes, content receives the box scope
                    // built in case 1 and a flags value of 0.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        content.b(boxScope, composer, 0);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 3:
                {
                    dw state = (dw) first;
                    ne1 modifier = (ne1) second;
                    kz composer = (kz) o;
                    // Forwards state and modifier to cw.f with e7.w(49) as the last argument.
                    // Cases 3, 6 to 10 and 12 onward, default included, run no composer.O test;
                    // they pass a value from e7.w rather than the flags in o1.
                    cw.f(state, modifier, composer, e7.w(49));
                    return unit;
                }
            case 4:
                {
                    hw viewModel = (hw) first;
                    zp1 innerPadding = (zp1) second;
                    kz composer = (kz) o;
                    int changed = (Integer) o1;
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // uiState comes from viewModel.d through s73.n. Its value is read twice
                        // and cast to dw for each of the two calls.
                        vf2 uiState = s73.n(viewModel.d, composer);
                        // The second argument is true only when orientation equals 2, Android's
                        // Configuration.ORIENTATION_LANDSCAPE; portrait (1) or undefined (0) gives
                        // false.
                        cw.j((dw) uiState.getValue(), ((Configuration) composer.j(n7.a)).orientation != 2 ? false : trueValue, innerPadding, composer,
                                0);
                        // cw.e runs after cw.j with the same state value.
                        cw.e((dw) uiState.getValue(), composer, 0);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 5:
                {
                    zz1 manager = (zz1) first;
                    fd2 slots = (fd2) second;
                    // o is the Integer index into slots; the runtime type of o1 picks the action.
                    int index = (Integer) o;
                    // my items go to manager.f.c and are not written into slots.
                    if (o1 instanceof my) {
                        my item = (my) o1;
                        manager.f.c(item);
                    } else if (!(o1 instanceof o12)) {
                        if (o1 instanceof b02) {
                            // b02 and xy1 items are first stored at index in slots through e11.S,
                            // then handed to manager.d or to their own c(), in that order.
                            e11.S(slots, index, o1);
                            manager.d((b02) o1);
                        } else if (o1 instanceof xy1) {
                            e11.S(slots, index, o1);
                            ((xy1) o1).c();
                        }
                    }
                    return unit;
                }
            case 6:
                {
                    eq0 action = (eq0) first;
                    pq0 callback = (pq0) second;
                    kz composer = (kz) o;
                    // Passes action and callback to kx2.e.
                    kx2.e(action, callback, composer, e7.w(1));
                    return unit;
                }
            case 7:
                {
                    u80 component = (u80) first;
                    sm2 argument = (sm2) second;
                    kz composer = (kz) o;
                    // Calls the u80 component's a with the sm2 argument and the composer.
                    component.a(argument, composer, e7.w(1));
                    return unit;
                }
            case 8:
                {
                    w90 component = (w90) first;
                    tc2 argument = (tc2) second;
                    kz composer = (kz) o;
                    // Calls the w90 component's a with the tc2 argument and the composer.
                    component.a(argument, composer, e7.w(1));
                    return unit;
                }
            case 9:
                {
                    List list = (List) first;
                    Collection collection = (Collection) second;
                    kz composer = (kz) o;
                    // Both values are cast unchecked, so a non-List first or non-Collection second
                    // throws ClassCastException here.
                    s73.e(list, collection, composer, e7.w(1));
                    return unit;
                }
            case 10:
                {
                    MainActivity activity = (MainActivity) first;
                    bc0 state = (bc0) second;
                    kz composer = (kz) o;
                    // Calls the activity's MessageContent with the bc0 state.
                    activity.MessageContent(state, composer, e7.w(1));
                    return unit;
                }
            case 11:
                {
                    MainActivity activity = (MainActivity) first;
                    kz composer = (kz) o;
                    int changed = (Integer) o1;
                    // Same skip test as case 0; when it fails only composer.R() runs.
                    if (composer.O(changed & 1, (changed & 3) != 2)) {
                        // An empty gk1 array is copied to length 0, so iw0.p0 receives no inputs.
                        gk1[] noInputs = new gk1[0];
                        Context context = (Context) composer.j(n7.b);
                        Object[] inputs = Arrays.copyOf(noInputs, 0);
                        wu saveLambda = new wu(21);
                        p restoreLambda = new p(16, context);
                        // The saver is built from wu(21) and p(16, context), and only the latter
                        // captures the context.
                        nm1 saver = new nm1(15, saveLambda, restoreLambda);
                        // The initializer ml0(context, 2) is rebuilt when composer.h(context)
                        // reports a change or the slot is empty.
                        boolean contextChanged = composer.h(context);
                        Object initializer = composer.L();
                        if (contextChanged || initializer == empty) {
                            initializer = new ml0(context, 2);
                            composer.g0(initializer);
                        }
                        // The result of iw0.p0 is cast to yi1 and passed into bb1 as saved.
                        yi1 saved = (yi1) iw0.p0(inputs, saver, (eq0) initializer, composer, 0, 4);
                        kf0 controller = wj1.e(composer);
                        // The pd2 is built once and reused on later passes; it is passed into bb1
                        // as the host state.
                        Object hostCached = composer.L();
                        if (hostCached == empty) {
                            hostCached = new pd2();
                            composer.g0(hostCached);
                        }
                        pd2 hostState = (pd2) hostCached;
                        // v2(29) is built once. Its m() supplies the value when the registry has
                        // nothing stored for the key.
                        Object factoryCached = composer.L();
                        if (factoryCached == empty) {
                            factoryCached = new v2(29);
                            composer.g0(factoryCached);
                        }
                        eq0 factory = (eq0) factoryCached;
                        // The key combines the hash of yg1's class name with composer.T.
                        int typeHash = yg1.class.getName().hashCode();
                        j12 key = new j12(typeHash, composer.T);
                        m12 registry = (m12) composer.j(c91.a);
                        boolean keyChanged = composer.f(key);
                        Object entry = composer.L();
                        // The lookup runs when the key changes or the slot is empty. If
                        // registry.a(key) returns anything other than e11.e, that value goes into
                        // l12 with false; otherwise factory.m() supplies a fresh value and l12
                        // gets true.
                        if (keyChanged || entry == empty) {
                            Object missing = e11.e;
                            Object restored = registry.a(key);
                            if (restored != missing) {
                                entry = new l12(key, restored, registry, false);
                            } else {
                                entry = new l12(key, factory.m(), registry, true);
                            }
                            composer.g0(entry);
                        }
                        l12 holder = (l12) entry;
                        // When the holder's g field is not the current registry, an sa(17, holder,
                        // registry) effect goes to o80.g, rebuilt when either value changes. Both
                        // branches open a group with distinct W keys, and the shared p(false)
                        // below closes it.
                        if (holder.g != registry) {
                            composer.W(-1614000612);
                            boolean holderChanged = composer.h(holder) | composer.h(registry);
                            Object effect = composer.L();
                            if (holderChanged || effect == empty) {
                                effect = new sa(17, holder, registry);
                                composer.g0(effect);
                            }
                            o80.g((eq0) effect, composer);
                        } else {
                            composer.W(-1626131997);
                        }
                        composer.p(false);
                        // The state comes from holder.f. The setter p(12, state) is built once
                        // around it.
                        yg1 state = (yg1) holder.f;
                        Object setterCached = composer.L();
                        if (setterCached == empty) {
                            setterCached = new p(12, state);
                            composer.g0(setterCached);
                        }
                        pq0 setter = (pq0) setterCached;
                        // The first argument is true only in night mode: uiMode & 0x30 must equal
                        // 32 (0x20, Configuration.UI_MODE_NIGHT_YES). For example, uiMode 0x21
                        // gives 32 and true, while 0x11 gives 16 and false. The content is o80.E
                        // with key 312205594 over a bb1 carrying everything built above.
                        t03.a((((Configuration) composer.j(n7.a)).uiMode & 0x30) == 32 ? true : falseValue,
                                o80.E(312205594, new bb1(activity, controller, hostState, saved, setter, this.second, state, 0), composer), composer, 48);
                    } else {
                        composer.R();
                    }
                    return unit;
                }
            case 12:
                {
                    MainActivity activity = (MainActivity) first;
                    kf0 controller = (kf0) second;
                    kz composer = (kz) o;
                    // Calls DrawerBackHandler with the kf0 controller. Case 11 obtains its kf0
                    // from wj1.e(composer) and passes it into bb1.
                    activity.DrawerBackHandler(controller, composer, e7.w(1));
                    return unit;
                }
            case 13:
                {
                    h42 state = (h42) first;
                    ox content = (ox) second;
                    kz composer = (kz) o;
                    // Passes the h42 state and the content to b50.g.
                    b50.g(state, content, composer, e7.w(1));
                    return unit;
                }
            case 14:
                {
                    qx1 state = (qx1) first;
                    zp1 innerPadding = (zp1) second;
                    kz composer = (kz) o;
                    // Passes the qx1 state and the zp1 padding to dv1.b. Case 4 also receives a
                    // zp1 as its captured second value.
                    dv1.b(state, innerPadding, composer, e7.w(1));
                    return unit;
                }
            case 15:
                {
                    pd2 hostState = (pd2) first;
                    ox content = (ox) second;
                    kz composer = (kz) o;
                    // Passes the host state and content to b50.h with e7.w(433). Case 11 creates a
                    // pd2 the same way and hands it to bb1.
                    b50.h(hostState, content, composer, e7.w(433));
                    return unit;
                }
            default:
                {
                    pl2 style = (pl2) first;
                    ox content = (ox) second;
                    kz composer = (kz) o;
                    // Runs for every id outside 0 to 15: style and content go to al2.a.
                    al2.a(style, content, composer, e7.w(1));
                    return unit;
                }
        }
    }
}
