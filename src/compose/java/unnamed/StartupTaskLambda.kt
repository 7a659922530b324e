/*
 * A suspend lambda with three variants chosen by kind. Kind 0 hands a FlowHostCollector to
 * owner.flows.primary through b, kind 1 does the same with owner.flows.secondary, and kind 2 does
 * it with owner.store.state.changes. Each collector is tagged with the same kind. o makes a fresh
 * copy bound to a new completion, c calls o and then runs q on that copy, and q is a state machine
 * that label drives.
 */
package unnamed

class StartupTaskLambda(val owner: FlowHost, q: q30?, val kind: Int) : ai2(2, q), tq0 {
    /**
     * label is 0 before the first run of q and 1 after the collector has been handed to b. Any
     * other value takes the x.k path.
     */
    var label: Int = 0

    /**
     * A copy keeps the owner, and its kind is the same for 0 and 1 but 2 for anything else, so a
     * kind of 5 becomes 2. The value argument is ignored.
     */
    override fun o(q: q30, value: Any?): q30 {
        return when (kind) {
            0 -> StartupTaskLambda(owner, q, 0)
            1 -> StartupTaskLambda(owner, q, 1)
            else -> StartupTaskLambda(owner, q, 2)
        }
    }

    /**
     * For kinds 0 and 1 the result of q is dropped and COROUTINE_SUSPENDED is returned. Kind 2
     * passes on whatever q returns.
     */
    override fun c(o: Any?, o1: Any?): Any? {
        val scope = o as i40
        val completion = o1 as q30
        return when (kind) {
            0 -> {
                (o(completion, scope) as StartupTaskLambda).q(aq2.a)
                j40.COROUTINE_SUSPENDED
            }
            1 -> {
                (o(completion, scope) as StartupTaskLambda).q(aq2.a)
                j40.COROUTINE_SUSPENDED
            }
            else -> (o(completion, scope) as StartupTaskLambda).q(aq2.a)
        }
    }

    override fun q(o: Any?): Any? {
        val suspended = j40.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val state = label
                // When kinds 0 and 1 are resumed at label 1, mw is thrown after d11.R, so a return
                // from b never counts as normal completion.
                if (state != 0) {
                    if (state == 1) {
                        d11.R(o)
                        throw mw()
                    }
                    x.k("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                d11.R(o)
                val flow = owner.flows.primary
                val collector = FlowHostCollector(owner, 0)
                // label is set before b is called, so a resume that re-enters q sees state 1.
                label = 1
                flow.b(collector, this)
                return suspended
            }
            1 -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        d11.R(o)
                        throw mw()
                    }
                    x.k("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                d11.R(o)
                val flow = owner.flows.secondary
                val collector = FlowHostCollector(owner, 1)
                label = 1
                flow.b(collector, this)
                return suspended
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        d11.R(o)
                        // Unlike kinds 0 and 1, kind 2 completes with aq2.a when it is resumed
                        // after b.
                        return aq2.a
                    }
                    x.k("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                d11.R(o)
                val source = owner.store.state
                val collector = FlowHostCollector(owner, 2)
                label = 1
                // The check is by identity against the marker, so any other result means b
                // finished without suspending.
                if (source.changes.b(collector, this) === suspended) return suspended
                return aq2.a
            }
        }
    }
}
