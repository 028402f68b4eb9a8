/*
 * Plays short vibrations for the game's feedback types on the device's default vibrator. The
 * vibrator, and whether the device has one, are both read once when the object is built. play only
 * forwards to vibrate, which takes the pulse length and strength from Pulse. From API 26 on it
 * plays a VibrationEffect, and before that it uses the older long and pattern overloads.
 */
package feedback

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * The app's vibration feedback: the vibrator role (kind 14) of the R8-merged AppHelper, which is
 * out of the build with its library parts. It vibrates only when the device has a vibrator.
 */
class VibrationFeedback(context: Context) : Feedback {

    // API 31 and later get the default vibrator through VibratorManager; older versions use the
    // vibrator service directly.
    private val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= 31) {
        (context.getSystemService("vibrator_manager") as VibratorManager).defaultVibrator
    } else {
        context.getSystemService("vibrator") as Vibrator
    }

    /**
     * Read once here: without a vibrator, vibrate returns at once for every type.
     */
    private val enabled = vibrator.hasVibrator()

    /**
     * Type 1 and 2 give one pulse, type 3 gives two pulses, other non-zero types do nothing and
     * type 0 throws.
     */
    override fun play(type: Int) = vibrate(type)

    fun vibrate(type: Int) {
        if (this.enabled) {
            val sdkInt = Build.VERSION.SDK_INT
            // Taken before the API branch because both paths use it.
            val durationMs = Pulse.duration(type)
            // VibrationEffect needs API 26, so older devices use the pattern and duration
            // overloads without amplitude.
            if (sdkInt >= 26) {
                if (type == 0) {
                    throw NullPointerException()
                }

                // Index 0 and 1 (types 1 and 2) give one pulse, index 2 (type 3) gives the
                // two-pulse waveform, and any other index plays nothing.
                val index = type - 1
                val amplitude = Pulse.amplitude(type)
                if (index != 0 && index != 1) {
                    if (index == 2) {
                        // For type 3 the timings are 0, 40, 100 and 80 ms with amplitudes 0, 255,
                        // 0 and 255: no delay, a 40 ms pulse, 100 ms off, then an 80 ms pulse at
                        // full strength.
                        this.vibrator.vibrate(
                            VibrationEffects.waveform(
                                longArrayOf(0, durationMs, 100, durationMs * 2),
                                intArrayOf(0, amplitude, 0, amplitude)
                            )
                        )
                    }
                } else {
                    this.vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            durationMs,
                            amplitude
                        )
                    )
                }
            } else if (type == 0) {
                throw NullPointerException()
            } else {
                val index = type - 1
                if (index != 0 && index != 1) {
                    if (index == 2) {
                        // Same off-on pattern as above at the device's default strength; -1 plays
                        // it once without repeating.
                        this.vibrator.vibrate(longArrayOf(0, durationMs, 100, durationMs * 2), -1)
                    }
                } else {
                    // For type 1 this is a single 20 ms pulse, for type 2 a 50 ms one.
                    this.vibrator.vibrate(durationMs)
                }
            }
        }
    }

    private object Pulse {
        /** Pulse length in ms per feedback type: 1 tap, 2 long press, 3 error. */
        fun duration(type: Int): Long = when (type) {
            1 -> 20L
            2 -> 50L
            else -> 40L
        }

        /** Pulse strength (1..255) per feedback type. */
        fun amplitude(type: Int): Int = when (type) {
            1 -> 80
            2 -> 160
            else -> 255
        }
    }

    private object VibrationEffects {
        fun waveform(timings: LongArray, amplitudes: IntArray): VibrationEffect =
            VibrationEffect.createWaveform(timings, amplitudes, -1)
    }
}
