/*
 * Builds the screens of a GPS and compass page through a composer object, and each function wraps
 * its body in a restart group. ViewModelHost fetches a SpeedometerViewModel from the current store
 * owner and provides it under defaultInstance. StatusSection, CompassRose and IssueWarning read
 * the model back from defaultInstance, while GpsPage takes it as a parameter and collects its
 * uiState into a scaffold. MainContent places IssueWarning, DirectionCard and either CompassRose
 * or SettingsRow, chosen by state.compassVisible, in a row in landscape or a column in portrait.
 * Every function folds its parameters into a dirty bit mask, skips its body when shouldExecute
 * declines, and, on a normal exit, registers a restart block that replays the same arguments.
 */
package unnamed;

import android.content.Context;

import com.mellaren.gpswidget.R;
import com.mellaren.gpswidget.activities.MainActivity;

import java.util.ArrayList;

public abstract class CompassUiKt {
   /**
    * Key under which ViewModelHost provides the SpeedometerViewModel; StatusSection, CompassRose
    * and IssueWarning consume this key and cast the result to SpeedometerViewModel.
    */
   public static final Cache defaultInstance;

   static {
      // The key is built once in the static initializer from a LocalDefaultLambda factory, so
      // every composable here shares the same instance.
      LocalDefaultLambda defaultFactory = new LocalDefaultLambda(9);
      defaultInstance = new Cache(defaultFactory);
   }

   /**
    * Shows the scaffold for the page. It collects the view model's uiState once per pass, keeps
    * one derived value across passes, and hands that value, the view model and the activity to
    * three slot lambdas.
    */
   public static final void GpsPage(final SpeedometerViewModel viewModel, GroupComposer composer, final int changed) {
      composer.startRestartGroup(-1650305673);
      // Bit 4 marks viewModel as changed and 2 as unchanged, and the caller's flags are ORed in.
      // For example, with changed = 0 and an unchanged model, dirty is 2, so (dirty & 3) != 2 is
      // false and the body may be skipped.
      int dirty = changed | (composer.changed(viewModel) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         final MainActivity activity = (MainActivity)composer.consume(ActivityLocals.localActivity);
         // collectAsState turns the view model's uiState into a MutableValueState, which is the
         // source the derived value reads from.
         MutableValueState uiState = StateAndResources.collectAsState(viewModel.uiState, composer);
         Object remembered = composer.rememberedValue();
         // The derived state is created only while the slot still holds the empty sentinel, so
         // later passes reuse the one built on the first pass, along with the uiState object it
         // captured.
         if (remembered == ComposerSentinels.empty) {
            remembered = ObjectUtils.derivedStateOf(new DerivedValueLambda(uiState, 0));
            composer.updateRememberedValue(remembered);
         }

         final ComputedState derived = (ComputedState)remembered;
         // Each slot lambda is wrapped by rememberComposableLambda under its own fixed key. The
         // first slot receives only the derived state, and the other two also get the view model
         // and the activity.
         ScaffoldLayout.scaffold(ComposableSupport.rememberComposableLambda(-1206610637, new DerivedStateContent(derived, 0), composer), null, ComposableSupport.rememberComposableLambda(2031625457, new ViewModelActivityContent(viewModel, activity, derived, 2), composer), ComposableSupport.rememberComposableLambda(-2018149336, new ActivityViewModelContent(activity, viewModel, derived), composer), 0.0F, null, null, composer, 3462, 242);
      } else {
         // When shouldExecute declines, the composer jumps past this group's content and keeps
         // what it recorded on an earlier pass.
         composer.skipToGroupEnd();
      }

      // When endRestartGroup yields a scope, the block stored in it re-runs GpsPage with the same
      // view model and the caller's original changed flags, not dirty.
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new GpsPageRestart(viewModel, changed);
      }

   }

   /**
    * Shows a card whose width is capped at 400, aligned with cardContentAlignment, with a
    * UiStateContent lambda built from state as its content.
    */
   public static final void DirectionCard(
      final GpsUiState state, final UiModifier modifier, GroupComposer composer, final int changed
   ) {
      composer.startRestartGroup(-1541199734);
      int stateFlag;
      // state contributes 4 when the composer reports it as changed and 2 otherwise, the same
      // encoding the other functions use for their first parameter.
      if (composer.changedInstance(state)) {
         stateFlag = 4;
      } else {
         stateFlag = 2;
      }

      int dirty = stateFlag | changed;
      // The modifier is compared only when the caller left bits 16 and 32 clear. MainContent's
      // landscape branch passes 48, so in that case the caller's bits stand in and
      // changed(modifier) is not called.
      if ((changed & 48) == 0) {
         dirty |= composer.changed(modifier) ? 32 : 16;
      }

      // Mask 19 keeps bit 1, the state's unchanged bit 2 and the modifier's unchanged bit 16, and
      // the body can skip only when the result is exactly 18. For example, changed = 50 with an
      // unchanged state gives dirty 50, and 50 & 19 = 18.
      if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
         BoxAlignment alignment = LayoutConstants.cardContentAlignment;
         // The modifier chain is built from the inside out: the width is capped at 400 first, then
         // cardStyle is applied, then padding of 5 is applied to the styled result.
         AlignedContainer.container(
            LayoutWidgets.padding(
               UiSupport.cardStyle(SizeModifiers.widthLimit(modifier, 400.0F)),
               5.0F
            ),
            alignment,
            ComposableSupport.rememberComposableLambda(846847200, new UiStateContent(state, 0), composer),
            composer,
            3120
         );
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The block captures the caller's changed value rather than dirty, so a restart redoes
         // the state and modifier comparisons.
         scope.block = new DirectionCardRestart(state, modifier, changed);
      }
   }

   /**
    * Looks up the SpeedometerViewModel through the current store owner, then provides it under
    * defaultInstance to a SwitchLambda content that also receives the padding.
    */
   public static final void ViewModelHost(ContentPadding padding, GroupComposer composer, int changed) {
      // Calling getClass() on a null padding throws NullPointerException before any group is
      // opened.
      padding.getClass();
      composer.startRestartGroup(-338889927);
      int dirty = changed | (composer.changed(padding) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         StoreOwner owner = LocalOwnerAccess.current(composer);
         // Without a store owner there is no store to hold the view model, so the error is
         // reported and the method returns at once.
         if (owner == null) {
            Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            return;
         }

         // The factory and the extras both come from the owner. An owner that is a
         // HasDefaultFactory supplies its own creation extras, and any other owner gets
         // ExtrasDefaults.empty.
         ViewModelFactory factory = UiSupport.defaultFactory(owner, composer);
         ExtrasHolder extras;
         if (owner instanceof HasDefaultFactory) {
            extras = ((HasDefaultFactory)owner).defaultCreationExtras();
         } else {
            extras = ExtrasDefaults.empty;
         }

         // The model class is passed as a Kotlin class, together with the owner, factory and
         // extras resolved above.
         SpeedometerViewModel viewModel = (SpeedometerViewModel)ComposableSupport.viewModel(ReflectionSupport.kotlinClass(SpeedometerViewModel.class), owner, factory, extras, composer);
         // provides binds the model to defaultInstance for everything composed inside the content
         // lambda, which is how descendants that consume defaultInstance receive this model.
         LocalProvider.provide(defaultInstance.provides(viewModel), ComposableSupport.rememberComposableLambda(-1078376455, new SwitchLambda(4, viewModel, padding), composer), composer, 56);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // PaddingRestart with index 0 replays padding and the caller's changed flags.
         scope.block = new PaddingRestart(padding, changed, 0);
      }
   }

   /**
    * Sets up a constraint-based layout whose content lambda receives label and value. The
    * measurer, scope, flag, constraint set and tracker it needs are each stored in a remembered
    * slot and created only while that slot is still empty.
    */
   public static final void HeadingIndicator(
      final String label, final float value, final UiModifier modifier, GroupComposer composer, final int changed
   ) {
      composer.startRestartGroup(176667774);
      // The parameters take the bit pairs 4/2, 32/16 and 256/128 in order. Mask 147 is 128 + 16 +
      // 2 + 1, so the body may skip only when all three parameters report unchanged and bit 1 is
      // clear.
      int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changedFloat(value) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         // The outer replace group encloses every remembered slot and the layout call, and it is
         // closed after the layout call. The inner group is opened and closed with nothing in it.
         composer.startReplaceGroup(-1003410150);
         composer.startReplaceGroup(212064437);
         composer.endGroup(false);
         // Density is read before the measurer because the measurer is built from it. A later
         // change in density does not rebuild the measurer, because its slot is filled only while
         // empty.
         DensityInfo density = (DensityInfo)composer.consume(UiLocals.density);
         Object rememberedMeasurer = composer.rememberedValue();
         SingletonValue empty = ComposerSentinels.empty;
         if (rememberedMeasurer == empty) {
            rememberedMeasurer = new LayoutMeasurer(density);
            composer.updateRememberedValue(rememberedMeasurer);
         }

         final LayoutMeasurer measurer = (LayoutMeasurer)rememberedMeasurer;
         Object rememberedScope = composer.rememberedValue();
         if (rememberedScope == empty) {
            rememberedScope = new ConstraintScope();
            composer.updateRememberedValue(rememberedScope);
         }

         final ConstraintScope scope = (ConstraintScope)rememberedScope;
         Object rememberedFlag = composer.rememberedValue();
         if (rememberedFlag == empty) {
            // remeasureFlag starts out false and is handed to both the measure policy and the
            // helpers-changed callback.
            rememberedFlag = ObjectUtils.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(rememberedFlag);
         }

         final MutableValueState remeasureFlag = (MutableValueState)rememberedFlag;
         Object rememberedSet = composer.rememberedValue();
         if (rememberedSet == empty) {
            // The constraint set is bound to the scope from the slot just above, so the scope must
            // be resolved first.
            rememberedSet = new InlineConstraintSet(scope);
            composer.updateRememberedValue(rememberedSet);
         }

         final InlineConstraintSet constraintSet = (InlineConstraintSet)rememberedSet;
         Object rememberedTracker = composer.rememberedValue();
         if (rememberedTracker == empty) {
            LayoutConstants policy = LayoutConstants.neverEqualPolicy;
            // The tracker holds Unit under the policy from LayoutConstants and is shared by the
            // measure policy and the content lambda.
            SnapshotState tracker = new SnapshotState(Unit.INSTANCE, policy);
            composer.updateRememberedValue(tracker);
            rememberedTracker = tracker;
         }

         final MutableValueState contentTracker = (MutableValueState)rememberedTracker;
         // The measure policy is rebuilt when changedInstance reports a different measurer or when
         // the slot is still empty. The policy ties together the tracker, measurer, constraint set
         // and flag.
         boolean policyChanged = composer.changedInstance(measurer) | composer.changedInt(257);
         Object rememberedPolicy = composer.rememberedValue();
         if (policyChanged || rememberedPolicy == empty) {
            rememberedPolicy = new ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureFlag);
            composer.updateRememberedValue(rememberedPolicy);
         }

         final LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy)rememberedPolicy;
         Object rememberedHelpers = composer.rememberedValue();
         if (rememberedHelpers == empty) {
            // The helpers callback is created once and captures the flag and the constraint set.
            rememberedHelpers = new HelpersChangedLambda(4, remeasureFlag, constraintSet);
            composer.updateRememberedValue(rememberedHelpers);
         }

         final Function0 onHelpersChanged = (Function0)rememberedHelpers;
         // The semantics lambda is keyed only on the measurer instance, so it is rebuilt together
         // with it.
         boolean measurerChanged = composer.changedInstance(measurer);
         Object rememberedSemantics = composer.rememberedValue();
         if (measurerChanged || rememberedSemantics == empty) {
            rememberedSemantics = new SemanticsLambda(10, measurer);
            composer.updateRememberedValue(rememberedSemantics);
         }

         // semantics is applied to the caller's modifier, then layout composes the content lambda
         // using the remembered measure policy. The content lambda is the only place where value
         // and label are used.
         ObjectUtils.layout(SemanticsModifiers.semantics(modifier, (Function1)rememberedSemantics), ComposableSupport.rememberComposableLambda(1200550679, new ConstraintContentLambda(contentTracker, scope, onHelpersChanged, value, label), composer), measurePolicy, composer, 48);
         // Closes the outer replace group that was opened before the remembered slots.
         composer.endGroup(false);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         // HeadingRestart replays the label, value, modifier and original flags.
         restartScope.block = new HeadingRestart(label, value, modifier, changed);
      }

   }

   /**
    * Runs the side effects tied to state. It runs an effect while the compass is visible, a
    * launched effect keyed on the lifecycle on each executed pass, and the status dialog when
    * showStatusDialog is set.
    */
   public static final void StatusSection(final GpsUiState state, GroupComposer composer, final int changed) {
      composer.startRestartGroup(-291323759);
      int dirty = changed | (composer.changedInstance(state) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
         final SpeedometerViewModel viewModel = (SpeedometerViewModel)composer.consume(defaultInstance);
         final MainActivity activity = (MainActivity)composer.consume(ActivityLocals.localActivity);
         final Context context = (Context)composer.consume(AndroidLocals.context);
         SingletonValue empty = ComposerSentinels.empty;
         // The two branches use different replace-group keys, so toggling compassVisible swaps the
         // group rather than reusing it. The empty else group keeps a group in place when there is
         // no effect.
         if (state.compassVisible) {
            composer.startReplaceGroup(1302986353);
            // The effect lambda, action index 3, is rebuilt only when a different view model
            // instance arrives.
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object effect = composer.rememberedValue();
            if (viewModelChanged || effect == empty) {
               effect = new ViewModelActionLambda(viewModel, 3);
               composer.updateRememberedValue(effect);
            }

            UiExtras.runEffect((Function0)effect, composer, 6);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(1303078609);
            composer.endGroup(false);
         }

         final LifecycleRef lifecycle = (LifecycleRef)composer.consume(LifecycleLocals.lifecycleOwner);
         // The four keys are joined with | rather than ||, so every changedInstance call runs even
         // after one of them has reported a change.
         boolean keysChanged = composer.changedInstance(activity) | composer.changedInstance(viewModel) | composer.changedInstance(lifecycle) | composer.changedInstance(context);
         Object launched = composer.rememberedValue();
         if (keysChanged || launched == empty) {
            // A new block is built whenever any of the four keys changes, and it captures the
            // activity, view model, lifecycle and context.
            launched = new LifecycleEffectLambda(activity, viewModel, lifecycle, context, null, 2);
            composer.updateRememberedValue(launched);
         }

         // The lifecycle is passed to launchedEffect as its key.
         ComposableSupport.launchedEffect(composer, (SuspendBlock)launched, lifecycle);
         // The dialog receives the permission, provider and status values read from state on this
         // pass, plus a dismiss handler with action index 4 that is rebuilt only when the view
         // model changes.
         if (state.showStatusDialog) {
            composer.startReplaceGroup(1304070578);
            boolean permissionGranted = state.permissionGranted;
            boolean providerEnabled = state.providerEnabled;
            Integer statusCode = state.statusCode;
            boolean dialogViewModelChanged = composer.changedInstance(viewModel);
            Object onDismiss = composer.rememberedValue();
            if (dialogViewModelChanged || onDismiss == empty) {
               onDismiss = new ViewModelActionLambda(viewModel, 4);
               composer.updateRememberedValue(onDismiss);
            }

            LayoutWidgets.statusDialog(permissionGranted, providerEnabled, statusCode, (Function0)onDismiss, composer, 0);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(1304284881);
            composer.endGroup(false);
         }
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart block keeps the caller's changed flags and the state under index 3.
         scope.block = new IndexedRestartLambda(changed, 3, state);
      }

   }

   /**
    * Shows a settings surface using the caller's modifier, with a UiStateContent lambda built from
    * state as its content.
    */
   public static final void SettingsRow(final GpsUiState state, final UiModifier modifier, GroupComposer composer, final int changed) {
      composer.startRestartGroup(-1970490600);
      // Only state is compared here. The modifier's bits 16 and 32 come only from the caller's
      // changed value, and MainContent always passes them set.
      int dirty = changed | (composer.changedInstance(state) ? 4 : 2);
      // Mask 19 checks bit 1 and the two unchanged bits. For example, changed = 48 with a state
      // reported as changed gives dirty 52, and 52 & 19 = 16, so the body runs.
      if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
         ScreenSupport.settingsSurface(modifier, ComposableSupport.rememberComposableLambda(-1459193444, new UiStateContent(state, 1), composer), composer, 54);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new SwitchLambda(changed, 3, state, modifier);
      }

   }

   /**
    * Lays out four direction buttons: one above, a row of two, and one below. Each button is
    * coloured as selected when angle equals its direction, and each calls the view model through
    * its own ViewModelActionLambda.
    */
   public static final void CompassRose(final float angle, final UiModifier modifier, GroupComposer composer, final int changed) {
      composer.startRestartGroup(-1905203155);
      // Only angle is compared. The modifier's bits come from the caller, which in MainContent
      // passes 48.
      int dirty = changed | (composer.changedFloat(angle) ? 4 : 2);
      if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
         SpeedometerViewModel viewModel = (SpeedometerViewModel)composer.consume(defaultInstance);
         HorizontalAlignment alignment = LayoutConstants.centerHorizontally;
         // The column uses center arrangement together with centerHorizontally alignment for its
         // children.
         ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.center, alignment, composer, 54);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         UiModifier columnModifier = ObjectUtils.materializeModifier(composer, modifier);
         NodeCompanion.instance.getClass();
         NodeFactory factory = NodeUpdaters.factory;
         // startReusableNode must come before createNode or useNode. When inserting, a new node is
         // made from the factory; otherwise the existing node is reused and the setters below
         // update it.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         // The setters run in a fixed order: measure policy, local map, key hash, initializer,
         // modifier. They run on both new and reused nodes.
         UiSupport.update(composer, NodeUpdaters.setMeasurePolicy, columnPolicy);
         UiSupport.update(composer, NodeUpdaters.setLocalMap, localMap);
         UiSupport.updateKeyHash(composer, Integer.valueOf(keyHash), NodeUpdaters.setKeyHash);
         UiSupport.applyInitializer(composer, NodeUpdaters.initialize);
         UiSupport.update(composer, NodeUpdaters.setModifier, columnModifier);
         // The button for the current direction uses the selected color
         long buttonColor;
         // The comparison is exact, so only 0 marks the top button as selected. An angle such as
         // 45 or 359.5 leaves all four buttons unselected.
         if (angle == 0.0F) {
            // Each branch opens its own replace group, so the palette read sits in a separate
            // group for each outcome.
            composer.startReplaceGroup(-142039766);
            buttonColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).selectedColor;
         } else {
            composer.startReplaceGroup(-142038966);
            buttonColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).unselectedColor;
         }

         composer.endGroup(false);
         ButtonColorSet northColors = ButtonStyles.colorsFor(buttonColor, composer);
         boolean northChanged = composer.changedInstance(viewModel);
         Object onNorth = composer.rememberedValue();
         SingletonValue empty = ComposerSentinels.empty;
         // The top handler, action index 1, is rebuilt only when a different view model instance
         // arrives.
         if (northChanged || onNorth == empty) {
            onNorth = new ViewModelActionLambda(viewModel, 1);
            composer.updateRememberedValue(onNorth);
         }

         // The top button's label is a DirectionLabelLambda with index 0, built from angle.
         LayoutWidgets.button((Function0)onNorth, null, false, null, northColors, null, null, null, ComposableSupport.rememberComposableLambda(1934352787, new DirectionLabelLambda(angle, 0), composer), composer, 805306368, 494);
         // The next two buttons share a row node, which is opened here and closed by
         // endGroup(true) after the second of them.
         RowPolicy rowPolicy = Rows.rowPolicy(Arrangements.start, LayoutConstants.rowAlignment, composer, 0);
         int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap rowLocalMap = composer.currentLocalMap();
         EmptyModifier emptyModifier = EmptyModifier.instance;
         UiModifier rowModifier = ObjectUtils.materializeModifier(composer, emptyModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         UiSupport.update(composer, NodeUpdaters.setMeasurePolicy, rowPolicy);
         UiSupport.update(composer, NodeUpdaters.setLocalMap, rowLocalMap);
         NodeSupport.updateKeyHashAndInitialize(rowKeyHash, composer, NodeUpdaters.setKeyHash, composer, NodeUpdaters.initialize);
         UiSupport.update(composer, NodeUpdaters.setModifier, rowModifier);
         // An exact match with 270 selects the first button in the row.
         if (angle == 270.0F) {
            composer.startReplaceGroup(-151126994);
            buttonColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).selectedColor;
         } else {
            composer.startReplaceGroup(-151126194);
            buttonColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).unselectedColor;
         }

         composer.endGroup(false);
         ButtonColorSet westColors = ButtonStyles.colorsFor(buttonColor, composer);
         boolean westChanged = composer.changedInstance(viewModel);
         Object onWest = composer.rememberedValue();
         if (westChanged || onWest == empty) {
            onWest = new ViewModelActionLambda(viewModel, 5);
            composer.updateRememberedValue(onWest);
         }

         // The first row button uses action index 5 and label index 1.
         LayoutWidgets.button((Function0)onWest, null, false, null, westColors, null, null, null, ComposableSupport.rememberComposableLambda(-1669800969, new DirectionLabelLambda(angle, 1), composer), composer, 805306368, 494);
         // An exact match with 90 selects the second button in the row.
         if (angle == 90.0F) {
            composer.startReplaceGroup(-151109266);
            buttonColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).selectedColor;
         } else {
            composer.startReplaceGroup(-151108466);
            buttonColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).unselectedColor;
         }

         composer.endGroup(false);
         ButtonColorSet eastColors = ButtonStyles.colorsFor(buttonColor, composer);
         // This is the only button in the function given its own modifier, built by paddingSides
         // with 100 as the first value.
         UiModifier eastModifier = LayoutWidgets.paddingSides(emptyModifier, 100.0F, 0.0F, 0.0F, 0.0F, 14);
         boolean eastChanged = composer.changedInstance(viewModel);
         Object onEast = composer.rememberedValue();
         if (eastChanged || onEast == empty) {
            onEast = new ViewModelActionLambda(viewModel, 6);
            composer.updateRememberedValue(onEast);
         }

         // The second row button uses action index 6 and label index 2.
         LayoutWidgets.button((Function0)onEast, eastModifier, false, null, eastColors, null, null, null, ComposableSupport.rememberComposableLambda(-429651218, new DirectionLabelLambda(angle, 2), composer), composer, 805306416, 492);
         // Closes the row node, so the bottom button that follows belongs to the outer column.
         composer.endGroup(true);
         // An exact match with 180 selects the bottom button, which uses action index 7 and label
         // index 3.
         if (angle == 180.0F) {
            composer.startReplaceGroup(-141986326);
            buttonColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).selectedColor;
         } else {
            composer.startReplaceGroup(-141985526);
            buttonColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).unselectedColor;
         }

         composer.endGroup(false);
         ButtonColorSet southColors = ButtonStyles.colorsFor(buttonColor, composer);
         boolean southChanged = composer.changedInstance(viewModel);
         Object onSouth = composer.rememberedValue();
         if (southChanged || onSouth == empty) {
            onSouth = new ViewModelActionLambda(viewModel, 7);
            composer.updateRememberedValue(onSouth);
         }

         LayoutWidgets.button((Function0)onSouth, null, false, null, southColors, null, null, null, ComposableSupport.rememberComposableLambda(-1769924406, new DirectionLabelLambda(angle, 3), composer), composer, 805306368, 494);
         // Closes the column node that was opened at the start of the body.
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // FloatModifierRestart with index 1 replays angle, modifier and the caller's flags.
         scope.block = new FloatModifierRestart(angle, modifier, changed, 1);
      }

   }

   /**
    * Picks a localized direction name from angle and draws it in the palette's content colour, at
    * a size scaled by textScale.
    */
   public static final void CardinalLabel(final float angle, final float textScale, final UiModifier modifier, GroupComposer composer, final int changed) {
      composer.startRestartGroup(1203975482);
      int dirty = changed | (composer.changedFloat(angle) ? 4 : 2) | (composer.changedFloat(textScale) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         String label;
         // Only 0, 90 and 180 match exactly. Every other angle, 270 and also values such as 45 or
         // -90, falls through to the west string.
         if (angle == 0.0F) {
            composer.startReplaceGroup(1674239352);
            label = StateAndResources.stringResource(R.string.north, composer);
            composer.endGroup(false);
         } else if (angle == 90.0F) {
            composer.startReplaceGroup(1674240823);
            label = StateAndResources.stringResource(R.string.east, composer);
            composer.endGroup(false);
         } else if (angle == 180.0F) {
            composer.startReplaceGroup(1674242296);
            label = StateAndResources.stringResource(R.string.south, composer);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(1674243799);
            label = StateAndResources.stringResource(R.string.west, composer);
            composer.endGroup(false);
         }

         // The font size is three times textScale; for example, textScale 8 gives 24. The value is
         // packed by packTextUnit with the fixed unit argument.
         long fontSize = UnitSupport.packTextUnit(3.0F * textScale, 4294967296L);
         FontWeightValue weight = FontWeightValue.labelWeight;
         // dirty >> 3 & 112 shifts the modifier's bits 128 and 256 down to 16 and 32, the slot
         // that text uses for its second argument. For example, a changed modifier's 256 becomes
         // 32.
         TextViews.text(label, modifier, ((ColorPalette)composer.consume(PaletteLocals.localPalette)).contentColor, fontSize, weight, FontFamilies.defaultFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty >> 3 & 112 | 0x180000, 261928);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // CardinalLabelRestart with index 0 replays angle, textScale, modifier and the flags.
         scope.block = new CardinalLabelRestart(angle, textScale, modifier, changed, 0);
      }

   }

   /**
    * Shows a clickable bordered row with a bell icon, a localized message and a trailing icon,
    * unless the condition below hides it. Clicking the row calls the view model with action index
    * 0.
    */
   public static final void IssueWarning(final Integer statusCode, final boolean permissionGranted, final boolean providerEnabled, GroupComposer composer, final int changed) {
      composer.startRestartGroup(-216486400);
      // The three parameters take the bit pairs 4/2, 32/16 and 256/128. changedBoolean covers the
      // two flags and changed covers the status code.
      int dirty = changed | (composer.changed(statusCode) ? 4 : 2) | (composer.changedBoolean(permissionGranted) ? 32 : 16) | (composer.changedBoolean(providerEnabled) ? 256 : 128);
      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         SpeedometerViewModel viewModel = (SpeedometerViewModel)composer.consume(defaultInstance);
         // The warning is hidden only when both flags are set and the status is not one of these codes
         if (permissionGranted && providerEnabled && !CollectionSupport.contains(UnitSupport.listOf(new Integer[]{1, -1, 0}), statusCode)) {
            // The empty replace group keeps a group in place when nothing is drawn, under a key
            // distinct from the one used by the shown branch.
            composer.startReplaceGroup(1695767266);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(1694906024);
            VerticalAlignment centerVertically = LayoutConstants.centerVertically;
            SingletonValue center = Arrangements.center;
            EmptyModifier emptyModifier = EmptyModifier.instance;
            // The row base is padded with paddingSymmetric(0, 5) and wraps its content width, and
            // the border is chained on after that.
            UiModifier rowBase = SizeModifiers.wrapWidth(LayoutWidgets.paddingSymmetric(emptyModifier, 0.0F, 5.0F, 1));
            long borderColor = ((ColorPalette)composer.consume(PaletteLocals.localPalette)).contentColor;
            ShapeValue shape = ((ShapeSet)composer.consume(ShapeLocals.localShapes)).shape;
            // BorderElement gets 0, a solid brush in the palette's content colour, and the shape
            // from ShapeLocals.
            SolidBrush borderBrush = new SolidBrush(borderColor);
            UiModifier bordered = rowBase.then(new BorderElement(0.0F, borderBrush, shape));
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object onClick = composer.rememberedValue();
            if (viewModelChanged || onClick == ComposerSentinels.empty) {
               onClick = new ViewModelActionLambda(viewModel, 0);
               composer.updateRememberedValue(onClick);
            }

            // The click handler is applied after the border, over the whole row modifier.
            UiModifier clickableRow = UiExtras.clickable(bordered, false, (Function0)onClick, 15);
            RowPolicy rowPolicy = Rows.rowPolicy(center, centerVertically, composer, 54);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            UiModifier rowModifier = ObjectUtils.materializeModifier(composer, clickableRow);
            NodeCompanion.instance.getClass();
            NodeFactory factory = NodeUpdaters.factory;
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            UiSupport.update(composer, NodeUpdaters.setMeasurePolicy, rowPolicy);
            UiSupport.update(composer, NodeUpdaters.setLocalMap, localMap);
            UiSupport.updateKeyHash(composer, keyHash, NodeUpdaters.setKeyHash);
            UiSupport.applyInitializer(composer, NodeUpdaters.initialize);
            UiSupport.update(composer, NodeUpdaters.setModifier, rowModifier);
            // The notification icon is built once and cached
            VectorIcon icon = UiExtras.notificationsIcon;
            if (icon == null) {
               // The builder is given the name Filled.Notifications and four dimensions of 24. The
               // path is filled with solid black and drawn as two closed subpaths, which start at
               // (12, 22) and (18, 16).
               VectorIconBuilder builder = new VectorIconBuilder("Filled.Notifications", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               SolidBrush fill = new SolidBrush(ColorValues.black);
               IconPathBuilder path = new IconPathBuilder(2);
               path.moveTo(12.0F, 22.0F);
               RelativeCurve firstCurve = new RelativeCurve(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
               // Curves are appended directly to path.nodes, while moves and lines go through the
               // builder's helpers. Both kinds land in the same list that is passed to addPath.
               ArrayList nodes = path.nodes;
               nodes.add(firstCurve);
               path.horizontalLineRelative(-4.0F);
               nodes.add(new RelativeCurve(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F));
               path.close();
               path.moveTo(18.0F, 16.0F);
               path.verticalLineRelative(-5.0F);
               nodes.add(new RelativeCurve(0.0F, -3.07F, -1.64F, -5.64F, -4.5F, -6.32F));
               path.lineTo(13.5F, 4.0F);
               nodes.add(new RelativeCurve(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F));
               nodes.add(new RelativeSmoothCurve(-1.5F, 0.67F, -1.5F, 1.5F));
               path.verticalLineRelative(0.68F);
               nodes.add(new AbsoluteCurve(7.63F, 5.36F, 6.0F, 7.92F, 6.0F, 11.0F));
               path.verticalLineRelative(5.0F);
               path.lineRelative(-2.0F, 2.0F);
               path.verticalLineRelative(1.0F);
               path.horizontalLineRelative(16.0F);
               path.verticalLineRelative(-1.0F);
               path.lineRelative(-2.0F, -2.0F);
               path.close();
               VectorIconBuilder.addPath(builder, nodes, fill);
               icon = builder.build();
               // Storing the icon in the static field makes later passes take the cached branch
               // instead of rebuilding the path.
               UiExtras.notificationsIcon = icon;
            }

            // The bell is sized 24 and then padded by 3, with tint 0.
            IconViews.icon(icon, null, LayoutWidgets.padding(SizeModifiers.size(emptyModifier, 24.0F), 3.0F), 0L, composer, 432, 8);
            String message = StateAndResources.stringResource(R.string.check_app_issue, composer);
            UiModifier messageModifier = LayoutWidgets.padding(emptyModifier, 5.0F);
            // On large screens the message uses 16 sp text with a 24 sp line height, and elsewhere
            // 12 sp with 18 sp. Both keep a 1.5 line-height ratio and 0.4 em letter spacing.
            boolean largeScreen = ScreenSupport.isLargeScreen(composer);
            FontFamilyRef family = FontFamilies.defaultFamily;
            TextStyleSpec style;
            if (!largeScreen) {
               FontWeightValue weight = FontWeightValue.warningWeight;
               long fontSize = UnitSupport.sp(12);
               long lineHeight = UnitSupport.sp(18);
               long letterSpacing = UnitSupport.em(0.4);
               style = new TextStyleSpec(fontSize, weight, family, letterSpacing, lineHeight, 16645977);
            } else {
               FontWeightValue weight = FontWeightValue.warningWeight;
               long fontSize = UnitSupport.sp(16);
               long lineHeight = UnitSupport.sp(24);
               long letterSpacing = UnitSupport.em(0.4);
               style = new TextStyleSpec(fontSize, weight, family, letterSpacing, lineHeight, 16645977);
            }

            TextViews.text(message, messageModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 131068);
            VectorIcon trailing = IconSet.trailingIcon();
            long tint = ColorValues.warningTint;
            // The trailing icon is padded by 5 and then sized 24, and it is tinted with
            // warningTint.
            IconViews.icon(trailing, null, SizeModifiers.size(LayoutWidgets.padding(emptyModifier, 5.0F), 24.0F), tint, composer, 3504, 0);
            // Closes the row node first and then the replace group of the shown branch; the order
            // matters because the row was opened inside that group.
            composer.endGroup(true);
            composer.endGroup(false);
         }
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new IssueWarningRestart(statusCode, permissionGranted, providerEnabled, changed);
      }

   }

   /**
    * Fills the available space, padded by padding, then draws the decor and arranges the warning,
    * the direction card and either the compass or the settings row. They go in a row in landscape
    * and in a column in portrait.
    */
   public static final void MainContent(final GpsUiState state, final boolean landscape, final ContentPadding padding, GroupComposer composer, final int changed) {
      HorizontalAlignment centerHorizontally = LayoutConstants.centerHorizontally;
      composer.startRestartGroup(-1141114876);
      // The bit pairs are 4/2 for state, 32/16 for landscape and 256/128 for padding, and mask 147
      // lets the body skip only when all three report unchanged.
      int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedBoolean(landscape) ? 32 : 16) | (composer.changed(padding) ? 256 : 128);
      if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         FillModifier fullSize = SizeModifiers.fullSize;
         // The box modifier is the full-size fill with contentPadding applied from the padding
         // argument.
         UiModifier boxModifier = LayoutWidgets.contentPadding(fullSize, padding);
         LayoutMeasurePolicy boxPolicy = Boxes.boxPolicy(LayoutConstants.boxContentAlignment, false);
         int keyHash = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         UiModifier materializedBox = ObjectUtils.materializeModifier(composer, boxModifier);
         NodeCompanion.instance.getClass();
         NodeFactory factory = NodeUpdaters.factory;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         UiSupport.update(composer, NodeUpdaters.setMeasurePolicy, boxPolicy);
         UiSupport.update(composer, NodeUpdaters.setLocalMap, localMap);
         UiSupport.updateKeyHash(composer, Integer.valueOf(keyHash), NodeUpdaters.setKeyHash);
         UiSupport.applyInitializer(composer, NodeUpdaters.initialize);
         UiSupport.update(composer, NodeUpdaters.setModifier, materializedBox);
         // The decor is composed first inside the box, ahead of the row or column.
         ScreenDecor.decor(0, composer);
         EmptyModifier emptyModifier = EmptyModifier.instance;
         // The two layouts open separate replace groups, so switching orientation replaces the
         // whole subtree instead of reusing it.
         if (landscape) {
            composer.startReplaceGroup(-68450255);
            VerticalAlignment centerVertically = LayoutConstants.centerVertically;
            RowPolicy rowPolicy = Rows.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();
            UiModifier rowModifier = ObjectUtils.materializeModifier(composer, fullSize);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            UiSupport.update(composer, NodeUpdaters.setMeasurePolicy, rowPolicy);
            UiSupport.update(composer, NodeUpdaters.setLocalMap, rowLocalMap);
            NodeSupport.updateKeyHashAndInitialize(rowKeyHash, composer, NodeUpdaters.setKeyHash, composer, NodeUpdaters.initialize);
            UiSupport.update(composer, NodeUpdaters.setModifier, rowModifier);
            // The child flags keep state's bits (mask 14) and set 48 for the modifier. For
            // example, an unchanged state gives 2 | 48 = 50, which lets DirectionCard skip its own
            // modifier check, and its body as well.
            int childChanged = dirty & 14 | 48;
            DirectionCard(state, emptyModifier, composer, childChanged);
            SingletonValue center = Arrangements.center;
            // The column's only modifier is WeightElement(1, true), which governs how it shares
            // the row with the card.
            WeightElement weight = new WeightElement(1.0F, true);
            ColumnPolicy columnPolicy = Columns.columnPolicy(center, centerHorizontally, composer, 54);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap columnLocalMap = composer.currentLocalMap();
            UiModifier columnModifier = ObjectUtils.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            UiSupport.update(composer, NodeUpdaters.setMeasurePolicy, columnPolicy);
            UiSupport.update(composer, NodeUpdaters.setLocalMap, columnLocalMap);
            NodeSupport.updateKeyHashAndInitialize(columnKeyHash, composer, NodeUpdaters.setKeyHash, composer, NodeUpdaters.initialize);
            UiSupport.update(composer, NodeUpdaters.setModifier, columnModifier);
            // IssueWarning gets changed 0, so it compares all three of its values itself.
            IssueWarning(state.statusCode, state.permissionGranted, state.providerEnabled, composer, 0);
            if (state.compassVisible) {
               composer.startReplaceGroup(-1197480423);
               // In landscape the compass gets a paddingSides modifier with 20 as its second
               // value, and the 48 marks that modifier's bits for CompassRose.
               CompassRose(state.compassAngle, LayoutWidgets.paddingSides(emptyModifier, 0.0F, 20.0F, 0.0F, 0.0F, 13), composer, 48);
               composer.endGroup(false);
            } else {
               composer.startReplaceGroup(-1197335002);
               // SettingsRow receives the same child flags as DirectionCard, so it relies on the
               // 48 for its modifier.
               SettingsRow(state, LayoutWidgets.padding(SizeModifiers.fillWidth(emptyModifier), 5.0F), composer, childChanged);
               composer.endGroup(false);
            }

            // Closes the column node, then the row node, then the landscape replace group, in the
            // reverse of the order they were opened.
            composer.endGroup(true);
            composer.endGroup(true);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(-67345880);
            ColumnPolicy columnPolicy = Columns.columnPolicy(Arrangements.columnArrangement, centerHorizontally, composer, 48);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap columnLocalMap = composer.currentLocalMap();
            UiModifier columnModifier = ObjectUtils.materializeModifier(composer, fullSize);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            UiSupport.update(composer, NodeUpdaters.setMeasurePolicy, columnPolicy);
            UiSupport.update(composer, NodeUpdaters.setLocalMap, columnLocalMap);
            NodeSupport.updateKeyHashAndInitialize(columnKeyHash, composer, NodeUpdaters.setKeyHash, composer, NodeUpdaters.initialize);
            UiSupport.update(composer, NodeUpdaters.setModifier, columnModifier);
            IssueWarning(state.statusCode, state.permissionGranted, state.providerEnabled, composer, 0);
            UiModifier widthModifier = SizeModifiers.widthModifier;
            // The card gets widthModifier plus weight 1. The compass and the settings row reuse
            // widthModifier without the weight.
            UiModifier weighted = widthModifier.then(new WeightElement(1.0F, true));
            int stateChanged = dirty & 14;
            // Only state's bits are passed here, so DirectionCard compares the freshly built
            // weighted modifier itself.
            DirectionCard(state, weighted, composer, stateChanged);
            if (state.compassVisible) {
               composer.startReplaceGroup(-676085740);
               CompassRose(state.compassAngle, SizeModifiers.fillWidth(widthModifier), composer, 48);
               // After the compass, a spacer with 10 as the fourth paddingSides value is added
               // below it.
               Arrangements.spacer(composer, LayoutWidgets.paddingSides(emptyModifier, 0.0F, 0.0F, 0.0F, 10.0F, 7));
               composer.endGroup(false);
            } else {
               composer.startReplaceGroup(-675818086);
               // Here SettingsRow gets state's bits plus 48, which again stands in for its
               // modifier comparison.
               SettingsRow(state, LayoutWidgets.padding(widthModifier, 5.0F), composer, stateChanged | 48);
               composer.endGroup(false);
            }

            // Closes the column node and then the portrait replace group.
            composer.endGroup(true);
            composer.endGroup(false);
         }

         // Closes the box node that was opened at the start of the body.
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // MainContentRestart replays the state, landscape, padding and original flags.
         scope.block = new MainContentRestart(state, landscape, padding, changed);
      }

   }
}
