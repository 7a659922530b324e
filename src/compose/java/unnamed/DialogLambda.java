/*
 * A single-method callback whose behaviour is chosen by kind, which only the constructors set.
 * Kind 0 handles an update-check result: it stores the info on the controller. When availability
 * is 2 and an intent exists, it registers the listener and launches the update confirmation flow
 * through the Play Core dialog wrapper activity. Otherwise it shows a snackbar-style message. Kind
 * 1 adds a lifecycle observer for a navigation entry and returns an object for disposal. Kind 2
 * fills semantics with an optional flag marker, a click action and a text.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.mellaren.gpswidget.R;
import com.mellaren.gpswidget.activities.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.List;

public final class DialogLambda implements Function1 {
    /**
     * 0 selects the update-result branch, 1 the lifecycle-observer branch, and any other value the
     * semantics branch.
     */
    public final int kind;
    public final Object payloadA;
    public final Object payloadB;
    public final boolean flag;

    public DialogLambda(UpdateController controller, HostRef holder, boolean flag) {
        this.kind = 0;
        this.payloadA = controller;
        this.payloadB = holder;
        this.flag = flag;
    }

    public DialogLambda(NavEntry state, List items, boolean flag) {
        this.kind = 1;
        this.payloadA = state;
        this.flag = flag;
        this.payloadB = items;
    }

    public DialogLambda(boolean flag, String name, ClickTarget data) {
        this.kind = 2;
        this.flag = flag;
        this.payloadA = name;
        this.payloadB = data;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        PendingIntent pendingIntent = null;
        switch (i) {
            case 0: {
                UpdateController controller = (UpdateController) this.payloadA;
                HostRef holder = (HostRef) this.payloadB;
                boolean flag = this.flag;
                UpdateInfo info = (UpdateInfo) value;
                // Stored first, before any of the checks below read it.
                controller.updateInfo = info;
                if (info.availability == 2) {
                    PendingIntent pendingIntent2 = info.intent;
                    if (pendingIntent2 != null) {
                        UpdateListener listener = controller.listener;
                        // The registered flag makes this registration happen once. The manager is
                        // locked and then the registry, in that order, while the listener is added
                        // and the receiver is updated.
                        if (!listener.registered) {
                            UpdateManager lock;
                            UpdateManager manager = lock = listener.controller.manager;
                            synchronized (lock) {
                                ListenerRegistry registry = manager.registry;
                                synchronized (registry) {
                                    registry.logger.info("registerListener");
                                    registry.listeners.add(listener);
                                    registry.updateReceiver();
                                }
                            }
                        }
                        listener.registered = true;
                        UpdateController controller2 = listener.controller;
                        UpdateManager handle = controller2.manager;
                        UpdateInfo pending = controller2.updateInfo;
                        if (pending == null) {
                            return Unit.INSTANCE;
                        }
                        HostRef host = controller2.host;
                        if (host != null) {
                            Activity activity = (MainActivity) ((MainHelper) host.target).activity;
                            handle.getClass();
                            PlayTask task;
                            // Each info object can start the flow once. A second attempt yields a
                            // task already failed with code -4, and an info with no intent yields
                            // one failed with code -6.
                            if (pending.used) {
                                task = ObjectUtils.completedTask(new InstallException(-4));
                            } else {
                                PendingIntent intentToLaunch = pending.intent;
                                if (intentToLaunch != null) {
                                    pending.used = true;
                                    // The wrapper activity receives the confirmation intent and a
                                    // result receiver bound to the manager's handler and a fresh
                                    // TaskSource. The task returned is that source's task.
                                    Intent launchIntent = new Intent(activity, (Class<?>) PlayCoreDialogWrapperActivity.class);
                                    PendingIntent confirmation = pending.intent;
                                    launchIntent.putExtra("confirmation_intent", confirmation != null ? confirmation : pendingIntent);
                                    TaskSource source = new TaskSource();
                                    launchIntent.putExtra("result_receiver", new DialogResultReceiver(handle.handler, source, 1));
                                    activity.startActivity(launchIntent);
                                    task = source.task;
                                } else {
                                    task = ObjectUtils.completedTask(new InstallException(-6));
                                }
                            }
                            // Success goes through a SwitchCallback that wraps the listener, and
                            // failure goes to the listener directly, both on the main executor.
                            SwitchCallback callback = new SwitchCallback(2, listener);
                            TaskListener onSuccess = new TaskListener(0, callback);
                            task.getClass();
                            TaskExecutor executor = TaskExecutors.MAIN;
                            task.addOnSuccessListener(executor, onSuccess);
                            task.addOnFailureListener(executor, new TaskListener(1, listener));
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Reached when no flow was launched. Install status 11 shows a downloaded message
                // with an install action. Otherwise a no-updates message appears only when flag is
                // true.
                if (info.installStatus == 11) {
                    TextResource downloaded = new TextResource(R.string.cl_app_update_downloaded);
                    TextResource install = new TextResource(R.string.cl_install);
                    ((MainHelper) holder.target).show(new ActionMessage(downloaded, install));
                } else if (flag) {
                    TextResource noUpdates = new TextResource(R.string.cl_no_updates_available);
                    ((MainHelper) holder.target).show(new SimpleMessage(noUpdates));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                NavEntry state = (NavEntry) this.payloadA;
                boolean flag = this.flag;
                List items = (List) this.payloadB;
                DisposableScope event = (DisposableScope) value;
                // The observer is added to the entry owner's lifecycle. The returned
                // DisposeLambda, of kind 3, carries both the state and the observer for disposal.
                EntryObserver observer = new EntryObserver(state, items, flag);
                state.owner.lifecycle.addObserver(observer);
                return new DisposeLambda(3, state, observer);
            }
            default: {
                boolean flag = this.flag;
                String name = (String) this.payloadA;
                ClickTarget data = (ClickTarget) this.payloadB;
                SemanticsReceiver scope = (SemanticsReceiver) value;
                // The flag marker is set only when flag is true. The click action, which has no
                // label and calls data through a ClickLambda of kind 2, and the text are set every
                // time.
                if (flag) {
                    SemanticsKey key = SemanticsKeys.flagKey;
                    scope.set(key, new EmptyMarker());
                }
                ClickLambda provider = new ClickLambda(data, 2);
                scope.set(SemanticsActions.clickAction, new LabeledAction(null, provider));
                SemanticsKey key = SemanticsKeys.textKey;
                scope.set(key, name);
                return Unit.INSTANCE;
            }
        }
    }
}
