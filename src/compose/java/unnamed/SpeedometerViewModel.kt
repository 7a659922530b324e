/*
 * Keeps the speedometer's display state in a single state cell, starting from zeros and metric
 * units. Each setter reads the current state, builds a copy through SpeedometerState.copyWith with
 * the fields it changes plus a mask argument, and writes it back. buildDisplayState turns a
 * LocationSample into formatted heading, course, speed, altitude, accuracy and satellite texts
 * according to useKnots and useMetric. It plays a beep when a fix is first gained, then publishes
 * the new state. Because the beep can suspend, the computed values are parked in a
 * DisplayUpdateFrame and read back when the call resumes.
 */
package unnamed

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import com.mellaren.gpswidget.R
import java.util.Locale
import kotlin.math.sin

class SpeedometerViewModel(
    val context: ContextProvider,
    val settings: SpeedometerSettings
) : BaseViewModel() {

    val stateFlow = StateCells.create(
        SpeedometerState(
            0.0f,
            PlainText("000"),
            PlainText("000"),
            PlainText("0"),
            PlainText("0"),
            PlainText("0"),
            ResourceText(R.string.speed_units, ListUtils.singletonList("kph")),
            ResourceText(R.string.altitude_units, ListUtils.singletonList("m")),
            ResourceText(R.string.accuracy_units, ListUtils.singletonList("m")),
            QuantityText(0, ListUtils.singletonList(0)),
            false,
            null,
            false,
            0.0f,
            false,
            false,
            false
        )
    )

    /**
     * Unit choices read by buildDisplayState; useKnots is tested first, so for speed it wins over
     * useMetric.
     */
    var useMetric = true
    var useKnots = false
    /**
     * Whole degrees added to each sample's bearing before the sum is wrapped with % 360.
     */
    var headingOffset = 0
    /**
     * Built lazily on the first fix gained and kept for later beeps.
     */
    var beepTones: ValueHolder? = null
    var updateJob: LaunchedJob? = null

    /**
     * Stores the offset for later samples, then refreshes the displayed indicator offset from the
     * persisted "key_indicator_offset" preference and the calibration and filter flags from
     * settings. After that it launches a ViewModelTask in the view model scope and keeps its
     * handle in updateJob.
     */
    fun setHeadingOffset(offset: Int) {
        headingOffset = offset
        val value = stateFlow.value
        stateFlow.updateState(
            null, SpeedometerState.copyWith(
                value, 0.0f, null, null, null, null, null, null, null, null, null, false, null, false,
                settings.prefs.getFloat("key_indicator_offset", 0.0f),
                false, settings.isAngleCalibrated(), settings.isUsingFilter(), 24575
            )
        )
        updateJob = CoroutineBuilders.launch(ViewModelScopes.scopeOf(this), null, ViewModelTask(this, null, 2), 3)
    }

    fun setOverlayVisible(visible: Boolean) {
        val value = stateFlow.value
        stateFlow.updateState(
            null, SpeedometerState.copyWith(
                value, 0.0f, null, null, null, null, null, null, null, null, null, false, null, false, 0.0f,
                visible, false, false, 114687
            )
        )
    }

    fun setSignalLost(lost: Boolean) {
        val value = stateFlow.value
        stateFlow.updateState(
            null, SpeedometerState.copyWith(
                value, 0.0f, null, null, null, null, null, null, null, null, null, false, null, lost, 0.0f,
                false, false, false, 126975
            )
        )
    }

    fun setIndicatorOffset(offset: Float) {
        val value = stateFlow.value
        stateFlow.updateState(
            null, SpeedometerState.copyWith(
                value, 0.0f, null, null, null, null, null, null, null, null, null, false, null, false, offset,
                false, false, false, 122879
            )
        )
        // Persisted under the same key that setHeadingOffset reads back; apply() changes the
        // in-memory preferences at once and writes to disk in the background.
        val editor = settings.prefs.edit()
        editor.putFloat("key_indicator_offset", offset)
        editor.apply()
    }

    companion object {

        /**
         * Called with a new continuation for each sample. When the beep suspends it returns
         * COROUTINE_SUSPENDED, and the resumed call skips straight to publishing the saved values.
         */
        @JvmStatic
        fun buildDisplayState(vm: SpeedometerViewModel, sample: LocationSample, continuation: Resumable?): Any? {
            var current = sample
            val flow = vm.stateFlow
            // Reuse the frame when resuming, otherwise start a new one
            val frame = if (continuation is DisplayUpdateFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                DisplayUpdateFrame(vm, continuation)
            }
            val result = frame.result
            val step = frame.label
            val heading: Float
            val headingText: PlainText
            val courseText: PlainText
            val speedValueText: PlainText
            val speedUnitMessage: ResourceText
            val altitudeValueText: PlainText
            val altitudeUnitMessage: ResourceText
            val accValueText: PlainText
            val accUnitMessage: ResourceText
            val satellitesText: QuantityText
            val locationAvailable: Boolean
            if (step != 0) {
                if (step != 1) {
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Resume path: every value computed before the beep comes back from the frame, so
                // nothing is recomputed from the sample.
                locationAvailable = frame.hasFix != 0
                heading = frame.heading
                satellitesText = frame.satellites
                accUnitMessage = frame.accuracyUnit
                accValueText = frame.accuracyText
                altitudeUnitMessage = frame.altitudeUnit
                altitudeValueText = frame.altitudeText
                speedUnitMessage = frame.speedUnit
                speedValueText = frame.speedText
                courseText = frame.courseText
                headingText = frame.headingText
                current = frame.sample
                ResultUtils.throwOnFailure(result)
            } else {
                ResultUtils.throwOnFailure(result)
                val bearing = current.heading
                val accuracy = current.accuracy
                val speed = current.speed
                // Example: a bearing of 350 with an offset of 20 gives 370 % 360 = 10, shown as
                // "010".
                heading = (bearing.toFloat() + vm.headingOffset) % 360.0f
                // Locale.US keeps the decimal separator a dot and the digits ASCII, whatever the
                // device locale.
                val locale = Locale.US
                headingText = PlainText(String.format(locale, "%03d", heading.toInt()))
                courseText = PlainText(String.format(locale, "%03d", current.course.toInt()))

                // Speed is scaled as metres per second: 10 m/s gives 19.44 knots, 36 kph or 22.37
                // mph, printed by %.0f as "19", "36" or "22".
                val speedPair: ValuePair = if (vm.useKnots) {
                    val text = PlainText(String.format(locale, "%.0f", speed * 1.944f))
                    ValuePair(text, ResourceText(R.string.speed_units, ListUtils.singletonList("[K]")))
                } else if (vm.useMetric) {
                    val text = PlainText(String.format(locale, "%.0f", speed * 3.6f))
                    ValuePair(text, ResourceText(R.string.speed_units, ListUtils.singletonList("[kph]")))
                } else {
                    val text = PlainText(String.format(locale, "%.0f", speed * 2.237f))
                    ValuePair(text, ResourceText(R.string.speed_units, ListUtils.singletonList("[mph]")))
                }
                speedValueText = speedPair.first as PlainText
                speedUnitMessage = speedPair.second as ResourceText

                val altitude = current.altitude
                // toInt truncates toward zero, so 123.9 m shows "123", and 100 m becomes 328.08
                // ft, shown as "328".
                val altitudePair: ValuePair = if (vm.useMetric) {
                    val text = PlainText(String.format(locale, "%d", altitude.toInt()))
                    ValuePair(text, ResourceText(R.string.altitude_units, ListUtils.singletonList("[m]")))
                } else {
                    val text = PlainText(String.format(locale, "%d", (altitude * 3.2808001041412354).toInt()))
                    ValuePair(text, ResourceText(R.string.altitude_units, ListUtils.singletonList("[ft]")))
                }
                altitudeValueText = altitudePair.first as PlainText
                altitudeUnitMessage = altitudePair.second as ResourceText

                // A negative accuracy is shown as "0" and also marks the fix as unavailable below;
                // 5 m reads "5.0" in metric or "16.4" in feet.
                val accuracyPair: ValuePair = if (vm.useMetric) {
                    val text = if (accuracy >= 0.0f) {
                        PlainText(String.format(locale, "%.1f", accuracy))
                    } else {
                        PlainText("0")
                    }
                    ValuePair(text, ResourceText(R.string.accuracy_units, ListUtils.singletonList("[m]")))
                } else {
                    val text = if (accuracy >= 0.0f) {
                        PlainText(String.format(locale, "%.1f", 3.28084f * accuracy))
                    } else {
                        PlainText("0")
                    }
                    ValuePair(text, ResourceText(R.string.accuracy_units, ListUtils.singletonList("[ft]")))
                }
                accValueText = accuracyPair.first as PlainText
                accUnitMessage = accuracyPair.second as ResourceText

                val satelliteCount = current.satellites
                // The count serves both as the plural quantity and as the single format argument.
                satellitesText = QuantityText(satelliteCount, ListUtils.singletonList(satelliteCount))
                locationAvailable = accuracy >= 0.0f

                // Beep when a fix is gained
                if (!flow.value.hasFix && locationAvailable) {
                    if (vm.beepTones == null) {
                        vm.beepTones = makeBeepTones()
                    }
                    val tones = vm.beepTones
                    if (tones != null) {
                        // If the state has not changed since the enclosing test, hasFix is false
                        // there and index 2 is chosen.
                        val toneIndex = if (flow.value.hasFix) 3 else 2
                        // Everything the final update needs is stored before play, so a suspended
                        // call can finish later from the frame alone; hasFix is kept as 1 or 0.
                        frame.sample = current
                        frame.headingText = headingText
                        frame.courseText = courseText
                        frame.speedText = speedValueText
                        frame.speedUnit = speedUnitMessage
                        frame.altitudeText = altitudeValueText
                        frame.altitudeUnit = altitudeUnitMessage
                        frame.accuracyText = accValueText
                        frame.accuracyUnit = accUnitMessage
                        frame.satellites = satellitesText
                        frame.heading = heading
                        frame.hasFix = if (locationAvailable) 1 else 0
                        // Label 1 tells the next call to take the resume path.
                        frame.label = 1
                        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                        if (tones.play(toneIndex, frame) === suspended) {
                            return suspended
                        }
                    }
                }
            }

            // Both the direct and the resumed path end here, publishing one combined state with
            // the sample's marker and calibration flags.
            val marker = current.marker
            val value = flow.value
            flow.updateState(
                null, SpeedometerState.copyWith(
                    value, heading, headingText, courseText, speedValueText, altitudeValueText, accValueText,
                    speedUnitMessage, altitudeUnitMessage, accUnitMessage, satellitesText, locationAvailable, marker,
                    false, 0.0f, false, current.angleCalibrated, current.usingFilter, 28672
                )
            )
            return UnitResult.INSTANCE
        }

        /**
         * Holds an AudioTrack for 8000 Hz 16-bit mono PCM in first and three tones in second to
         * fourth. If the platform rejects the track settings, the exception is swallowed and only
         * the tones are filled.
         */
        private fun makeBeepTones(): ValueHolder {
            val tones = ValueHolder(7)
            try {
                // The 3200-byte buffer matches one tone from buildTone: 1600 samples of 2 bytes
                // each, which is 0.2 s at this rate.
                val sampleRate = 8000
                tones.first = AudioTrack.Builder()
                    .setAudioAttributes(
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(
                                AudioAttributes.CONTENT_TYPE_MUSIC
                            ).build()
                    ).setAudioFormat(
                        AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build()
                    ).setBufferSizeInBytes(3200).build()
            } catch (e: IllegalArgumentException) {
            } catch (e: UnsupportedOperationException) {
            }
            // With a period of p samples the pitch is 8000 / p Hz, so these give 330, 440 and 880
            // Hz.
            tones.second = buildTone(24.242424242424242)
            tones.third = buildTone(18.181818181818183)
            tones.fourth = buildTone(9.090909090909092)
            return tones
        }

        // 1600 little-endian 16-bit samples with an 80-sample linear fade at each end
        private fun buildTone(period: Double): ByteArray {
            val buffer = ByteArray(3200)
            for (i in 0 until 1600) {
                // 6.283185307179586 is 2π, so one full sine cycle spans period samples.
                val sine = sin(6.283185307179586 * i / period)
                // Amplitude ramps up over the first 80 samples and down over the last 80: at i =
                // 40 the factor is 40 / 80 = 0.5, and at i = 1560 it is (1600 - 1560) / 80 = 0.5.
                val sample = when {
                    i < 80 -> sine * 32767.0 * i / 80.0
                    i <= 1520 -> sine * 32767.0
                    else -> sine * 32767.0 * (1600 - i) / 80.0
                }.toInt()
                // Low byte first; masking with 0xff00 and shifting takes the high byte of the
                // 16-bit two's-complement value, so -1 becomes 0xff, 0xff.
                buffer[i * 2] = (sample and 0xff).toByte()
                buffer[i * 2 + 1] = ((sample and 0xff00) ushr 8).toByte()
            }
            return buffer
        }
    }
}
