/*
 * Hosts a Compose screen and connects it to a component manager, an injecting view model factory,
 * location permission requests and a purchase helper. onCreate restores extras through
 * initializeActivity, applies edge-to-edge bar styles, creates the helper and installs a
 * ComposeHostView. The composable methods below all take a ComposerHandle and follow one pattern:
 * open a restart group, build a dirty bitmask of changed arguments, skip the body when nothing
 * changed, and register an updateBlock that calls the method again on recomposition. Most of the
 * methods read billingHelper and throw while it is unset, so they depend on onCreate having run
 * first.
 */
package com.mellaren.gpswidget.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mellaren.gpswidget.R;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.ActivityCallback;
import unnamed.ActivityComponentImpl;
import unnamed.ActivityComponentManager;
import unnamed.ActivityNavigator;
import unnamed.AdHeightCallback;
import unnamed.AdViews;
import unnamed.Alignments;
import unnamed.Arrangements;
import unnamed.BackHandlers;
import unnamed.BackgroundRecompose;
import unnamed.BarStyle;
import unnamed.BaseComponentActivity;
import unnamed.BillingManager;
import unnamed.BoxMeasures;
import unnamed.BoxPolicy;
import unnamed.CanvasTransform;
import unnamed.CloseDrawerAction;
import unnamed.ColorUtils;
import unnamed.ColumnMeasures;
import unnamed.ColumnPolicy;
import unnamed.ComponentProvider;
import unnamed.ComposableBlock;
import unnamed.ComposeHostView;
import unnamed.ComposerHandle;
import unnamed.CompositionLocals;
import unnamed.ContentLayout;
import unnamed.ContentScales;
import unnamed.ContextAwareHelper;
import unnamed.DensityValue;
import unnamed.DialogCallback;
import unnamed.DialogRequest;
import unnamed.DisposableCallback;
import unnamed.DrawerHolder;
import unnamed.DrawerStateHolder;
import unnamed.DrawerValue;
import unnamed.Drawers;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeImpl35;
import unnamed.EdgeToEdgeRunnable;
import unnamed.Effects;
import unnamed.EmptyContent;
import unnamed.EmptyMarker;
import unnamed.Errors;
import unnamed.ExtrasHolder;
import unnamed.ExtrasValue;
import unnamed.ExtrasViewModel;
import unnamed.FactoryEntryPoint;
import unnamed.Failures;
import unnamed.Function0;
import unnamed.Function1;
import unnamed.HelperEvent;
import unnamed.InjectingViewModelFactory;
import unnamed.InjectionListener;
import unnamed.InsetValues;
import unnamed.InsetsCache;
import unnamed.InsetsTag;
import unnamed.InsetsWatcherView;
import unnamed.KClasses;
import unnamed.KeySet;
import unnamed.LayoutDir;
import unnamed.LifecycleOwners;
import unnamed.LocalKey;
import unnamed.LocalValues;
import unnamed.MainContentLambda;
import unnamed.MainHelper;
import unnamed.ModifierBase;
import unnamed.ModifierChain;
import unnamed.MutableStateValue;
import unnamed.NavLocals;
import unnamed.NavState;
import unnamed.NavigationController;
import unnamed.NodeConstructor;
import unnamed.NodeFactory;
import unnamed.NodeOps;
import unnamed.ObjectUtils;
import unnamed.PackedSize;
import unnamed.PaddingModifiers;
import unnamed.PaddingSpec;
import unnamed.Painters;
import unnamed.PermissionEvent;
import unnamed.PermissionState;
import unnamed.PurchaseItem;
import unnamed.RationaleDialogs;
import unnamed.RecomposeLambda;
import unnamed.RestartScope;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SavedExtras;
import unnamed.SavedStateOwners;
import unnamed.ScaffoldRecompose;
import unnamed.ScopeHandle;
import unnamed.Sizes;
import unnamed.Slots;
import unnamed.SnapshotLock;
import unnamed.StaticCallback;
import unnamed.StoreLookup;
import unnamed.SuspendBlock;
import unnamed.SwitchLambda;
import unnamed.SystemInsets;
import unnamed.ThemeLambda;
import unnamed.ThemeSingleton;
import unnamed.TypedHolder;
import unnamed.UiHelpers;
import unnamed.Unit;
import unnamed.Updaters;
import unnamed.ViewModelFactory;
import unnamed.Visuals;
import unnamed.WeightModifier;
import unnamed.WindowInfo;

public final class MainActivity extends BaseComponentActivity implements ComponentProvider {

    public static final int STATE_DEFAULT;
    /**
     * Volatile so that a manager published under the lock in getComponentManager is seen fully
     * built by other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public PermissionState locationPermission;
    /**
     * Assigned only in onCreate; every method that reads it calls throwUninitialized while it is
     * still null.
     */
    public MainHelper billingHelper;
    /**
     * showContent replaces this value and at the same time resets fallbackState to
     * EmptyContent.placeholder.
     */
    public final MutableStateValue contentState;
    public final MutableStateValue fallbackState;
    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity starts; requestLocationPermission launches it.
     */
    public final ResultLauncher permissionLauncher;

    static {
        STATE_DEFAULT = 0;
    }

    public MainActivity() {
        InjectionListener listener = new InjectionListener(this);
        ContextAwareHelper awareHelper = this.contextHelper;
        awareHelper.getClass();
        BaseComponentActivity context = awareHelper.context;
        // If the helper already has a context, the listener is told at once; it is then added to
        // the listener list as well.
        if (context != null) {
            listener.onContextAvailable(context);
        }
        awareHelper.listeners.add(listener);
        this.contentState = ObjectUtils.mutableStateOf(Effects.initialContent);
        this.fallbackState = ObjectUtils.mutableStateOf(Effects.initialOverlay);
        ResultContract contract = new ResultContract(0);
        this.permissionLauncher = registerForResult(new Errors(18), contract);
    }

    public final ActivityComponentManager getComponentManager() {
        Object o;
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner check stops two threads that both passed the outer check from creating two
        // managers.
        if (this.componentManager == null) {
            o = this.lock;
            synchronized (o) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().component();
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped rather than replaced; requireNonNull throws if the
        // superclass returns null.
        ViewModelFactory factory = super.getDefaultViewModelProviderFactory();
        ActivityComponentImpl component = (ActivityComponentImpl) (FactoryEntryPoint) ColorUtils.entryPoint(this, FactoryEntryPoint.class);
        KeySet keys = component.keySet();
        CanvasTransform transform = new CanvasTransform(24, component.singletonComponent, component.activityComponent);
        return new InjectingViewModelFactory(keys, Objects.requireNonNull(factory), transform);
    }

    /**
     * Must be the first step of onCreate, since it runs super.onCreate; it then fetches
     * ExtrasViewModel from the manager's store and keeps its holder on the manager, where
     * onDestroy later clears it.
     */
    public final void initializeActivity(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponentManager manager = getComponentManager();
        ExtrasHolder holder = ((ExtrasViewModel) StoreLookup.create(manager.storeLookup.store, manager.storeLookup.factory).get(KClasses.of(ExtrasViewModel.class))).extrasHolder;
        manager.extrasHolder = holder;
        // Defaults are filled in only while the holder has no extras; a holder that already has
        // extras keeps them.
        if (holder.extras == null) {
            ExtrasValue extras = manager.extrasOwner.defaultExtras();
            // Only an attached holder takes the default extras; any other holder raises
            // illegalState with the message below.
            if (holder.attached) {
                holder.extras = (SavedExtras) extras;
            } else {
                Failures.illegalState("setExtras should only be called for an Activity that extends ComponentActivity");
            }
        }
    }

    public final void startPurchase(PurchaseItem item) {
        // Calling getClass on a null item throws NullPointerException before the helper is
        // touched.
        item.getClass();
        MainHelper helper = this.billingHelper;
        if (helper != null) {
            helper.purchase(item);
        } else {
            // throwUninitialized is expected to throw; the throw null after it keeps control from
            // continuing past this branch in any case.
            ObjectUtils.throwUninitialized("helper");
            throw null;
        }
    }

    /**
     * Returns whether fine location was already granted. When it was not, the method either sends
     * the helper a rationale event or launches the system request, and returns false either way;
     * the outcome of the request arrives through permissionLauncher.
     */
    public final boolean requestLocationPermission() {
        boolean showRationale;
        MainHelper helper = this.billingHelper;
        if (helper == null) {
            ObjectUtils.throwUninitialized("helper");
            throw null;
        }
        boolean granted = ((PermissionState) helper.locationPermission).isGranted();
        if (!granted) {
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_FINE_LOCATION")) {
                showRationale = false;
            } else if (Build.VERSION.SDK_INT >= 32) {
                showRationale = shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            } else if (Build.VERSION.SDK_INT == 31) {
                try {
                    PackageManager packageManager = getApplication().getPackageManager();
                    Class[] parameterTypes = {String.class};
                    showRationale = ((Boolean) PackageManager.class.getMethod("shouldShowRequestPermissionRationale", parameterTypes).invoke(packageManager, "android.permission.ACCESS_FINE_LOCATION")).booleanValue();
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e1) {
                    showRationale = shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                }
            } else {
                showRationale = shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
            }
            if (showRationale) {
                MainHelper helper2 = this.billingHelper;
                if (helper2 != null) {
                    // When a rationale is due, no system request is launched here; the helper
                    // receives PermissionEvent(2).
                    helper2.dispatch(new PermissionEvent(2));
                } else {
                    ObjectUtils.throwUninitialized("helper");
                    throw null;
                }
            } else {
                // Up to API 30 only fine location is requested. From API 31 coarse location is
                // requested along with fine, so on API 33 the array holds both names.
                String[] permissions = Build.VERSION.SDK_INT <= 30 ? new String[]{"android.permission.ACCESS_FINE_LOCATION"} : new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                this.permissionLauncher.launch(permissions);
            }
        }
        return granted;
    }

    /**
     * Forwards any event to the helper unchanged; the helper must already exist.
     */
    public final void sendBillingEvent(HelperEvent event) {
        MainHelper helper = this.billingHelper;
        if (helper != null) {
            helper.dispatch(event);
        } else {
            ObjectUtils.throwUninitialized("helper");
            throw null;
        }
    }

    /**
     * Maps "subs" to runWhenReady(listener, 1) and "inapp" to runWhenReady(listener, 0). Any other
     * type, or a helper with no billing manager yet, returns without doing anything. type must not
     * be null, because equals is called on it.
     */
    public final void queryPurchasesByType(String type) {
        MainHelper helper = this.billingHelper;
        if (helper != null) {
            TypedHolder l = (TypedHolder) helper.purchaseListener;
            if (type.equals("subs")) {
                BillingManager bm = (BillingManager) helper.billing;
                if (bm != null) {
                    bm.runWhenReady(l, 1);
                    return;
                }
                return;
            } else {
                if (type.equals("inapp")) {
                    BillingManager bm2 = (BillingManager) helper.billing;
                    if (bm2 != null) {
                        bm2.runWhenReady(l, 0);
                        return;
                    }
                    return;
                }
                return;
            }
        }
        ObjectUtils.throwUninitialized("helper");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // initializeActivity runs super.onCreate, so it has to come before the window and content
        // setup below.
        initializeActivity(savedInstanceState);
        SnapshotLock h = new SnapshotLock(4);
        // The status bar style passes 0 for both scrims, while the navigation bar style takes its
        // light and dark scrims from EdgeToEdge.
        BarStyle statusBarStyle = new BarStyle(0, 0, h);
        int lightScrim = EdgeToEdge.lightScrim;
        int darkScrim = EdgeToEdge.darkScrim;
        SnapshotLock h1 = new SnapshotLock(4);
        BarStyle navigationBarStyle = new BarStyle(lightScrim, darkScrim, h1);
        View view = getWindow().getDecorView();
        view.getClass();
        EdgeToEdgeImpl impl = EdgeToEdge.impl;
        if (impl == null) {
            // The implementation is chosen once by API level, with EdgeToEdgeImpl35 from API 35
            // up, and is stored in the static field so later calls reuse it.
            impl = Build.VERSION.SDK_INT >= 35 ? new EdgeToEdgeImpl35() : new EdgeToEdgeImpl();
            EdgeToEdge.impl = impl;
        }
        EdgeToEdgeRunnable applyBarStyles = new EdgeToEdgeRunnable(impl, statusBarStyle, navigationBarStyle, this, view, 1);
        ViewGroup viewGroup = (ViewGroup) view;
        int i = 0;
        // Adds the insets watcher view once, unless a child already carries its tag
        while (true) {
            if (i >= viewGroup.getChildCount()) {
                Context context = viewGroup.getContext();
                View watcherView = new InsetsWatcherView(applyBarStyles, context);
                // The watcher carries applyBarStyles and is tagged with impl; GONE (8) and
                // setWillNotDraw keep it out of layout and drawing.
                watcherView.setTag(impl);
                watcherView.setVisibility(8);
                watcherView.setWillNotDraw(true);
                viewGroup.addView(watcherView);
                break;
            } else {
                int i2 = i + 1;
                View childAt = viewGroup.getChildAt(i);
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                if (!(childAt.getTag() instanceof InsetsTag)) {
                    i = i2;
                } else {
                    break;
                }
            }
        }
        // The bar styles are applied once right away instead of waiting on the watcher.
        applyBarStyles.run();
        Window window = getWindow();
        window.getClass();

        impl.apply(window);

        // Created before any content is set, because the composables read billingHelper and throw
        // while it is null.
        this.billingHelper = new MainHelper(this);
        ThemeSingleton theme = ThemeSingleton.INSTANCE;
        SwitchLambda themeLambda = new SwitchLambda(11, this, theme);
        ComposableBlock content = new ComposableBlock(-756069980, true, themeLambda);
        ViewGroup.LayoutParams layoutParams = ContentLayout.DEFAULT_PARAMS;
        // If the content frame already holds a ComposeHostView, that view is given the new content
        // and no second view is added.
        View firstChild = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView existingView;
        if (firstChild instanceof ComposeHostView) {
            existingView = (ComposeHostView) firstChild;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
            return;
        }
        ComposeHostView hostView = new ComposeHostView(this);
        hostView.setParentCompositionContext(null);
        hostView.setContent(content);
        View decorView = getWindow().getDecorView();
        // The view tree owner tags are set on the decor view only where they are missing, and
        // before setContentView, so the host view can find lifecycle, view model store and saved
        // state owners among its ancestors.
        if (LifecycleOwners.find(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ObjectUtils.findViewModelStoreOwner(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (SavedStateOwners.find(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(hostView, ContentLayout.DEFAULT_PARAMS);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the extras that initializeActivity stored; a null holder means initializeActivity
        // never stored one.
        ExtrasHolder holder = getComponentManager().extrasHolder;
        if (holder != null) {
            holder.extras = null;
        }
    }

    /**
     * Remembers a coroutine scope once, then runs an EffectsTask as a launched effect keyed on the
     * navigator's current state. The task is rebuilt whenever the navigator, this activity,
     * navController, the scope or drawerHolder changes.
     */
    public final void ObserveEffects(DrawerHolder drawerHolder, DrawerStateHolder drawerState, NavigationController navController, Function1 callback, ComposerHandle composer, final int i) {
        composer.startRestartGroup(-618406076);
        // Each argument adds a changed bit (4, 256, 16384) or an unchanged bit (2, 128, 8192) to
        // the caller's flags in i.
        int dirty = i | (composer.changedValue(drawerHolder) ? 4 : 2) | (composer.changed(navController) ? 256 : 128) | (composer.changed(this) ? 16384 : 8192);
        // The condition is false only when dirty & 9363 equals 9362, meaning every checked slot is
        // marked unchanged and bit 1 is clear. For example, i = 1040 with all three arguments
        // unchanged gives 1040 | 2 | 128 | 8192 = 9362, so the body may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            Object it = composer.rememberedValue();
            EmptyMarker empty = Slots.EMPTY;
            // Slots.EMPTY marks a slot that was never written, so the scope is created only on the
            // first composition.
            if (it == empty) {
                it = Effects.rememberScope(composer);
                composer.updateRememberedValue(it);
            }
            ScopeHandle scope = (ScopeHandle) it;
            ActivityNavigator navigator = (ActivityNavigator) composer.consume(NavLocals.current);
            NavState navState = navigator.state();
            // (dirty & 14) == 4 holds exactly when drawerHolder was reported as changed.
            boolean keysChanged = composer.changed(navigator) | composer.changed(this) | composer.changed(navController) | composer.changed(scope) | ((dirty & 14) == 4);
            Object it2 = composer.rememberedValue();
            if (keysChanged || it2 == empty) {
                EffectsTask task = new EffectsTask(navigator, this, drawerState, navController, callback, scope, drawerHolder, null);
                composer.updateRememberedValue(task);
                it2 = task;
            }
            Effects.launchedEffect(composer, (SuspendBlock) it2, navState);

        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // On recomposition the restart scope calls this method again with the same arguments
            // and flags.
            restartScope.updateBlock = new RecomposeLambda(this, drawerHolder, drawerState, navController, callback, i, 1);
        }
    }

    /**
     * Registers a disposable effect keyed on Unit with a DisposableCallback built from the current
     * navigator and this activity. The callback object is remembered and is rebuilt only when
     * either of the two changes.
     */
    public final void ProvideTheme(int i, ComposerHandle composer) {
        composer.startRestartGroup(767309472);
        int dirty = (composer.changed(this) ? 4 : 2) | i;
        // A 4 in dirty means this activity changed. The body may be skipped only when dirty & 3 is
        // exactly 2, which is the unchanged bit with bit 1 clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ActivityNavigator navigator = (ActivityNavigator) composer.consume(NavLocals.current);
            boolean keysChanged = composer.changed(this) | composer.changed(navigator);
            Object it = composer.rememberedValue();
            if (keysChanged || it == Slots.EMPTY) {
                it = new DisposableCallback(10, navigator, this);
                composer.updateRememberedValue(it);
            }
            Effects.disposableEffect(Unit.INSTANCE, (Function1) it, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ThemeLambda(this, i);
        }
    }

    /**
     * Lays out a column padded by the safe-area insets. It holds a modal drawer with weight 1 and,
     * when i2 is 1, a divider followed by BackgroundContent. The same changed and unchanged bits
     * and skip test as in ObserveEffects apply.
     */
    public final void ScaffoldContent(DrawerHolder drawerHolder, DrawerStateHolder drawerState, NavigationController navController, Object callback, ComposerHandle composer, int i) {
        composer.startRestartGroup(-1727286407);
        int dirty = i | (composer.changedValue(drawerHolder) ? 4 : 2) | (composer.changed(navController) ? 256 : 128) | (composer.changed(this) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            LocalKey windowInfoKey = CompositionLocals.windowInfo;
            // The window size is packed as width in the high and height in the low 32 bits
            int width = (int) (((PackedSize) (WindowInfo) composer.consume(windowInfoKey)).packed() >> 32);
            int height = (int) (((PackedSize) (WindowInfo) composer.consume(windowInfoKey)).packed() & 4294967295L);
            MainHelper helper = this.billingHelper;
            if (helper != null) {
                // i2 is 1 only for a user who is not premium and only when the window is not wider
                // than it is tall. For example, 1080 x 2400 gives 1 and 2400 x 1080 gives 0.
                int i2 = (!helper.isPremium() && width <= height) ? 1 : 0;
                WeakHashMap v = InsetsCache.views;
                InsetValues insets = SystemInsets.current(composer).safeArea;
                LocalKey densityKey = CompositionLocals.density;
                DensityValue density = (DensityValue) composer.consume(densityKey);
                // The vertical padding comes from the safe area's vertical inset and the
                // horizontal padding from its left-to-right horizontal inset, both converted from
                // pixels to dp with the current density.
                float verticalDp = density.toDp(insets.verticalInset(density));
                InsetValues insets2 = SystemInsets.current(composer).safeArea;
                DensityValue density2 = (DensityValue) composer.consume(densityKey);
                PaddingSpec padding = PaddingModifiers.paddingValues(density2.toDp(insets2.horizontalInset(density2, LayoutDir.Ltr)), verticalDp, 3);
                ModifierChain paddedModifier = PaddingModifiers.padding(UiHelpers.paddingOf(padding), padding);
                ColumnPolicy measurePolicy = ColumnMeasures.columnPolicy(Arrangements.TOP, Alignments.columnAlignment, composer, 0);
                // The compound key hash, the current locals and the materialized modifier are
                // written into the layout node by the updaters below.
                int hashCode = Long.hashCode(composer.compoundKey);
                LocalValues locals = composer.currentLocals();
                ModifierChain modifier = ObjectUtils.materializeModifier(composer, paddedModifier);
                NodeFactory.DEFAULT.getClass();
                NodeConstructor nodeConstructor = NodeOps.factory;
                composer.startNode();
                // On the first composition a new node is created; on later passes the existing
                // node is reused and only updated.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Updaters.update(composer, NodeOps.setMeasurePolicy, measurePolicy);
                Updaters.update(composer, NodeOps.setLocals, locals);
                Updaters.updateHash(composer, hashCode, NodeOps.setHash);
                Updaters.initialize(composer, NodeOps.attach);
                Updaters.update(composer, NodeOps.setModifier, modifier);
                WeightModifier weight = new WeightModifier(1.0f, true);
                // dirty << 6 & 896 moves drawerHolder's bits 2, 4 and 8 to 128, 256 and
                // 512, its slot as third argument. A changed drawerHolder (4) becomes 256.
                Drawers.modalDrawer(Effects.composableLambda(1408318748, new ThemeLambda(this, 1, (byte) 0), composer), weight, drawerHolder, false, 0L,
                        Effects.composableLambda(-1090217759, new MainContentLambda(this, drawerState, navController, callback), composer), composer, dirty << 6 & 896 | 196614);

                if (i2 != 0) {
                    composer.startGroup(892722446);
                    Visuals.divider(null, 0.0F, 0L, composer, 0, 7);
                    // dirty >> 12 & 14 moves the bits for this from 8192/16384 down to
                    // 2/4, BackgroundContent's first slot; for example, 16384 >> 12 is 4.
                    BackgroundContent(dirty >> 12 & 14, composer);
                    composer.endGroup(false);

                } else {
                    // An empty group with its own key keeps the two branches apart in the slot
                    // table when i2 flips.
                    composer.startGroup(892800287);
                    composer.endGroup(false);

                }
                // Closes the node opened by startNode above.
                composer.endGroup(true);
            } else {
                ObjectUtils.throwUninitialized("helper");
                throw null;
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ScaffoldRecompose(this, drawerHolder, drawerState, navController, callback, i);
        }
    }

    /**
     * Fills its parent with a box holding a 50 dp background image. While the helper's showAds
     * state is true, it also holds an ad banner whose height callback is built from the window
     * width in dp.
     */
    public final void BackgroundContent(int i, ComposerHandle composer) {
        int dirty;
        composer.startRestartGroup(-587308518);
        // When the caller passes no bits for this slot ((i & 6) == 0), the change is checked here.
        // ScaffoldContent always passes 2 or 4, so for that caller i is used as is.
        if ((i & 6) == 0) {
            dirty = (composer.changed(this) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ModifierBase base = Sizes.BASE;
            ModifierChain fillModifier = Sizes.fillMaxSize(base);
            BoxPolicy boxPolicy = BoxMeasures.boxPolicy(Alignments.boxAlignment, false);
            int hashCode = Long.hashCode(composer.compoundKey);
            LocalValues locals = composer.currentLocals();
            ModifierChain modifier = ObjectUtils.materializeModifier(composer, fillModifier);
            NodeFactory.DEFAULT.getClass();
            NodeConstructor nodeConstructor = NodeOps.factory;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Updaters.update(composer, NodeOps.setMeasurePolicy, boxPolicy);
            Updaters.update(composer, NodeOps.setLocals, locals);
            Updaters.updateHash(composer, hashCode, NodeOps.setHash);
            Updaters.initialize(composer, NodeOps.attach);
            Updaters.update(composer, NodeOps.setModifier, modifier);
            composer.startGroup(1627404463);
            // Takes the window width in pixels from the high 32 bits and converts it to dp; for
            // example, 1080 px at density 2.75 gives 392 after truncation.
            int widthDp = (int) ((DensityValue) composer.consume(CompositionLocals.density)).toDp((int) (((PackedSize) (WindowInfo) composer.consume(CompositionLocals.windowInfo)).packed() >> 32));
            composer.endGroup(false);
            Visuals.image(Painters.painterResource(R.drawable.cl_300_ads_background, composer), "", Sizes.height(base, 50.0F), null, ContentScales.DEFAULT, 0.0F, composer, 25016, 104);

            MainHelper helper = this.billingHelper;
            if (helper != null) {
                if ((Boolean) ((MutableStateValue) helper.showAds).getValue()) {
                    composer.startGroup(-1089422289);
                    boolean widthChanged = composer.changedInt(widthDp);
                    Object it = composer.rememberedValue();
                    EmptyMarker empty = Slots.EMPTY;

                    // The height callback is rebuilt only when widthDp changes. The two
                    // StaticCallbacks below are created on the first composition and kept after
                    // that.
                    if (widthChanged || it == empty) {
                        it = new AdHeightCallback(widthDp);
                        composer.updateRememberedValue(it);
                    }

                    Object it2 = composer.rememberedValue();

                    if (it2 == empty) {
                        it2 = new StaticCallback(26);
                        composer.updateRememberedValue(it2);
                    }

                    Object it3 = composer.rememberedValue();

                    if (it3 == empty) {
                        it3 = new StaticCallback(27);
                        composer.updateRememberedValue(it3);
                    }

                    // When showAds is false, an empty group with a different key is emitted
                    // instead, so the banner's slots are not reused for the other branch.
                    AdViews.adBanner((Function1) it, null, (Function1) it2, (Function1) it3, composer, 27648);

                    composer.endGroup(false);
                } else {
                    composer.startGroup(-1088254674);
                    composer.endGroup(false);

                }
                composer.endGroup(true);
            } else {
                ObjectUtils.throwUninitialized("helper");
                throw null;
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The updateBlock calls this method again with the caller's original flags i, not the
            // locally computed dirty value.
            restartScope.updateBlock = new BackgroundRecompose(i, 0, this);
        }

    }

    /**
     * Chooses a dialog by message.type. Type 1 shows the rationale dialog with DialogCallback(1)
     * and ActivityCallback(2); type 2 shows the settings dialog with DialogCallbacks 2 and 3; any
     * other type emits only an empty group. Each callback is remembered and rebuilt only when this
     * activity changes.
     */
    public final void MessageContent(DialogRequest message, ComposerHandle composer, int i) {
        composer.startRestartGroup(207098603);
        // message adds 4 or 2 and this activity adds 32 or 16. The body may be skipped only when
        // dirty & 19 equals 18, meaning both are unchanged and bit 1 is clear.
        int dirty = (composer.changed(message) ? 4 : 2) | i | (composer.changed(this) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            EmptyMarker empty = Slots.EMPTY;
            if (message.type == 1) {
                composer.startGroup(1453265403);
                boolean h = composer.changed(this);
                Object it2 = composer.rememberedValue();
                if (h || it2 == empty) {
                    it2 = new DialogCallback(this, 1);
                    composer.updateRememberedValue(it2);
                }
                boolean h3 = composer.changed(this);
                Object it3 = composer.rememberedValue();
                if (h3 || it3 == empty) {
                    it3 = new ActivityCallback(this, 2);
                    composer.updateRememberedValue(it3);
                }
                RationaleDialogs.show((Function0) it2, (Function1) it3, composer, 0);

                composer.endGroup(false);
            } else if (message.type != 2) {
                composer.startGroup(2102426069);
                composer.endGroup(false);

            } else {
                composer.startGroup(1453280009);
                boolean h5 = composer.changed(this);
                Object it6 = composer.rememberedValue();
                if (h5 || it6 == empty) {
                    it6 = new DialogCallback(this, 2);
                    composer.updateRememberedValue(it6);
                }
                boolean h6 = composer.changed(this);
                Object it7 = composer.rememberedValue();
                if (h6 || it7 == empty) {
                    it7 = new DialogCallback(this, 3);
                    composer.updateRememberedValue(it7);
                }
                UiHelpers.settingsDialog((Function0) it6, (Function0) it7, composer, 0);

                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new SwitchLambda(i, 10, this, message);
        }

    }

    /**
     * While the drawer is open, registers a back handler that closes it through a remembered
     * scope; while the drawer is closed, this method registers none.
     */
    public final void DrawerBackHandler(DrawerHolder drawerHolder, ComposerHandle composer, int i) {
        composer.startRestartGroup(1682355627);
        int dirty = (composer.changedValue(drawerHolder) ? 4 : 2) | i;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // Back presses close the drawer only while it is open
            if ((DrawerValue) ((MutableStateValue) drawerHolder.drawer.currentValue).getValue() == DrawerValue.Open) {
                composer.startGroup(1083188124);
                Object it = composer.rememberedValue();
                EmptyMarker empty = Slots.EMPTY;
                if (it == empty) {
                    it = Effects.rememberScope(composer);
                    composer.updateRememberedValue(it);
                }
                ScopeHandle scope = (ScopeHandle) it;
                // CloseDrawerAction is rebuilt when the scope changes or when drawerHolder was
                // reported as changed ((dirty & 14) == 4).
                boolean changed = composer.changed(scope) | ((dirty & 14) == 4);
                Object it2 = composer.rememberedValue();
                if (changed || it2 == empty) {
                    it2 = new CloseDrawerAction(scope, drawerHolder);
                    composer.updateRememberedValue(it2);
                }
                BackHandlers.handleBack((Function0) it2, composer, 6);
                composer.endGroup(false);
            } else {
                composer.startGroup(1083367831);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block gets the caller's flags i and drawerHolder, so a recomposition
            // checks the drawer state again.
            restartScope.updateBlock = new SwitchLambda(i, 12, this, drawerHolder);
        }
    }

    /**
     * Sets the new content first and then resets fallbackState to the shared placeholder, so each
     * call leaves the fallback cleared.
     */
    public final void showContent(ComposableBlock content) {
        ComposableBlock placeholder = EmptyContent.placeholder;
        this.contentState.setValue(content);
        this.fallbackState.setValue(placeholder);
    }
}
