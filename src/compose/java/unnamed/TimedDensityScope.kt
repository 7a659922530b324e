/*
 * Wraps a gi2 owner as a scope that forwards density-style conversions to it, stores a jt1 pass
 * together with a pending hq, and runs blocks alongside a timed job. awaitPass sets pass and
 * continuation before it returns. awaitTimeout starts an fa job bound to this scope and cancels
 * that job when the block ends. f removes this scope from owner.x while holding owner.y, and only
 * then passes the result to completion.
 */
package unnamed

import kotlin.math.max

class TimedDensityScope(
    val owner: gi2,
    val completion: hq
) : za0, q30 {

    val delegate: gi2 = owner

    var continuation: hq? = null

    // Half of the amount by which the minimum touch target exceeds the bounds, per axis
    fun centerOffset(): Long {
        val minSize = owner.X(s03.P(owner).F.e())
        val bounds = owner.B
        // minSize is read as raw float bits and bounds as plain ints. A width of 48 against bounds
        // of 40 gives (48-40)/2 = 4, and bounds larger than minSize give 0 because of max.
        val w = max(0f, Float.fromBits((minSize shr 32).toInt()) - (bounds shr 32).toInt()) / 2f
        val h = max(0f, Float.fromBits((minSize and 0xffffffffL).toInt()) - (bounds and 0xffffffffL).toInt()) / 2f
        // w goes in the high 32 bits and h in the low 32 bits as raw float bits, the same layout
        // used to read minSize.
        return (w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL)
    }

    fun getSize(): ct2 = s03.P(owner).F
    override fun b() = delegate.b()
    override fun h() = delegate.h()
    /**
     * s multiplies by delegate.b(), and q0 divides by the same value.
     */
    override fun s(i: Float) = delegate.b() * i
    override fun Z(i: Long) = delegate.Z(i)
    override fun X(f: Long) = delegate.X(f)
    override fun i0(i: Float) = delegate.i0(i)
    override fun G(j: Long) = delegate.G(j)
    override fun q(i: Float) = delegate.q(i)
    override fun N(i: Float) = delegate.N(i)
    override fun o0(j: Int) = delegate.o0(j)
    override fun r(j: Long): Long = delegate.r(j)
    override fun q0(i: Float): Float = i.div(delegate.b())

    var pass = jt1.Main

    fun awaitPass(pass: jt1, caller: pk): Any? {
        val c = hq(1, jx2.s(caller))
        c.t()
        this.pass = pass
        continuation = c
        return c.s()
    }

    val context: bh0 = bh0.e

    override fun e(): z30 = context

    override fun f(result: Any?) {
        synchronized(owner.y) {
            owner.x.k(this)
        }
        completion.f(result)
    }

    suspend fun awaitTimeout(timeMillis: Long, block: suspend TimedDensityScope.() -> Any?): Any? {
        // With a non-positive timeout, the stored continuation, if there is one, gets h12 wrapping
        // kt1 before the job starts, and the block still runs.
        if (timeMillis <= 0L) continuation?.f(h12(kt1(timeMillis)))
        val job = kx2.w(owner.u0(), null, fa(timeMillis, this, null), 3)
        try {
            return this.block()
        } finally {
            // finally makes sure job.c runs on both a normal return and an exception.
            job.c(bq.f)
        }
    }

    suspend fun withTimeoutOrNull(timeMillis: Long, block: suspend TimedDensityScope.() -> Any?): Any? {
        return try {
            awaitTimeout(timeMillis, block)
        } catch (e: kt1) {
            null
        }
    }
}
