package app.database

import androidx.activity.result.IntentSenderRequest
import com.canhub.cropper.CropImageActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SplashAppActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.gps_time.GpsTimeActivity
import app.area.event.SaveAreaEvent
import app.area.history.AreaUtils
import app.binding.ActivityBinding
import app.binding.GpsTimeBinding
import app.nearby.ActivityNearByBinding
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Routes many callbacks through one function object: id picks the branch, and each branch casts
 * target to the type it needs, so a mismatched target and id throws ClassCastException.
 */
class DispatchFunction(val target: Any?, val id: Int) :
    (Any?) -> Any? {

    /**
     * Side-effect branches return Unit; ids 11, 13, 21 and 26 return a String, and ids 1 and 3
     * return what the target call returns.
     */
    override fun invoke(v1: Any?): Any? {
        return when (id) {
            0 -> {
                target as CardAdapter
                target.database = v1 as K0.b_2
                Unit
            }
            1 -> {
                target as ConfigProvider
                target.provide(v1 as AreaCalculatorBinding)
            }
            2 -> {
                // A null target is allowed and simply skipped.
                target as d9.O?
                target?.close()
                Unit
            }
            3 -> {
                target as () -> Any?
                target.invoke()
            }
            4 -> {
                target as H8.x0_2
                // A null cause means the engine Job completed normally, so d0() is called instead
                // of failing the request.
                val cause = v1 as Throwable?
                if (cause != null) {
                    E7.Q_2.a.g("Cancelling request because engine Job failed with error: $cause")
                    target.x(H8.F_2.a("Engine failed", cause))
                } else {
                    E7.Q_2.a.g("Cancelling request because engine Job completed")
                    target.d0()
                }
                Unit
            }
            5 -> {
                target as H8.Q_2
                target.c()
                Unit
            }
            6 -> {
                target as H8.w0_2
                target.b(null)
                Unit
            }
            7 -> {
                target as CropImageActivity
                target.l()
                Unit
            }
            8 -> {
                target as StringBuilder
                val it = v1 as Byte
                // A space byte (32) becomes "%20", not "+".
                if (it.toInt() == 32) {
                    target.append("%20")
                } else if (!P7.b_2.a.contains(it) && !P7.b_2.c.contains(it)) {
                    target.append(P7.b_2.g(it))
                } else {
                    target.append(it.toInt().toChar())
                }
                Unit
            }
            9 -> {
                target as V8.a_2
                target.javaClass
                val builder = v1 as X8.a_2
                builder.b = emptyList()
                Unit
            }
            10 -> {
                target as V8.d_2
                val builder = v1 as X8.a_2
                X8.a_2.a(builder, "type", Z8.o0_2.b)
                // The value element's name wraps f() in "kotlinx.serialization.Polymorphic<...>",
                // so the value element sits after the "type" element.
                X8.a_2.a(
                    builder, "value", i6.c_2.l(
                        "kotlinx.serialization.Polymorphic<" + (target.a as kotlin.jvm.internal.e_2).f() + ">", X8.j_2.d, arrayOf<X8.g_2>()
                    )
                )
                builder.b = emptyList()
                Unit
            }
            11 -> {
                target as X8.h_2
                val intValue = v1 as Int
                "" + target.f[intValue] + ": " + target.g[intValue].h()
            }
            12 -> {
                target as Z8.Y_2
                target.javaClass
                val builder = v1 as X8.a_2
                builder.b = emptyList()
                Unit
            }
            13 -> {
                target as Z8.c0_2
                val i = v1 as Int
                "" + target.e[i] + ": " + target.g(i).h()
            }
            14 -> {
                target as Z8.p0
                val builder = v1 as X8.a_2
                // Elements are added in first, second, third order, so their indexes are 0, 1 and
                // 2.
                X8.a_2.a(builder, "first", target.a.descriptor)
                X8.a_2.a(builder, "second", target.b.descriptor)
                X8.a_2.a(builder, "third", target.c.descriptor)
                Unit
            }
            15 -> {
                target as b9.u_2
                val value = v1 as a9.n_2
                target.N(value, i8.i.Z(target.a) as String)
                Unit
            }
            16 -> {
                target as Ref.ObjectRef<a9.n_2>
                // Keeps only the latest value; each call overwrites the previous one.
                target.element = v1 as a9.n_2
                Unit
            }
            17 -> {
                target as ActivityBinding
                val v = v1 as String
                target.searchField.setText(v)
                // Moves the cursor to the end of the new text; the nearby search field in id 18
                // leaves the cursor where setText puts it.
                target.searchField.setSelection(target.searchField.length())
                Unit
            }
            18 -> {
                target as ActivityNearByBinding
                val v = v1 as String
                target.searchField.setText(v)
                Unit
            }
            19 -> {
                target as SplashAppActivity
                // The update flow is tried only when it.a is 2 and it.b is non-null. Every other
                // case, including an exception, falls back to requestConsent. A null launcher or
                // an already-started flow calls neither.
                val it = v1 as B4.a_2?
                if (it != null && it.a == 2) {
                    // Update options validation; both flags are always set here
                    val options = (0 or 1 or 2).toByte()
                    if (options.toInt() != 3) {
                        val missing = StringBuilder()
                        if ((options.toInt() and 1) == 0) {
                            missing.append(" appUpdateType")
                        }
                        if ((options.toInt() and 2) == 0) {
                            missing.append(" allowAssetPackDeletion")
                        }
                        throw IllegalStateException("Missing required properties:" + missing)
                    }
                    val pendingIntent = it.b
                    if (pendingIntent != null) {
                        try {
                            val manager = target.appUpdateManager
                            val listener = target.updateListener
                            // Registers the listener while holding the manager's lock.
                            synchronized(manager) { manager.b.a(listener) }
                            target.appUpdateManager
                            val resultLauncher = target.resultLauncher
                            val flowOptions = (0 or 1 or 2).toByte()
                            if (flowOptions.toInt() != 3) {
                                val missing = StringBuilder()
                                if ((flowOptions.toInt() and 1) == 0) {
                                    missing.append(" appUpdateType")
                                }
                                if ((flowOptions.toInt() and 2) == 0) {
                                    missing.append(" allowAssetPackDeletion")
                                }
                                throw IllegalStateException("Missing required properties:" + missing)
                            }
                            if (resultLauncher != null) {
                                val intent = it.b
                                // Each update info may start the flow only once
                                if (intent != null && !it.c) {
                                    it.c = true
                                    resultLauncher.launch(IntentSenderRequest(intent.intentSender, null, 0, 0))
                                }
                            }
                        } catch (_: Exception) {
                            target.requestConsent()
                        }
                    } else {
                        target.requestConsent()
                    }
                } else {
                    target.requestConsent()
                }
                Unit
            }
            20 -> {
                target as AreaCalculatorActivity
                val v = v1 as String
                // Strips the label, so "Area: 120 m²" becomes "120 m²".
                val unit = target.binding.areaText.text.toString().replace("Area: ", "")
                val history = B4.b_2.o
                // In edit mode with a history entry, the model reuses history.areaId. Otherwise it
                // gets the constructor's default id.
                val model = (if (target.isEditMode && history != null) AreaModel(history.areaId, v, unit, areas = AreaUtils.points) else AreaModel(title = v, area = unit, areas = AreaUtils.points))
                target.viewModel.handleEvent(SaveAreaEvent(model))
                Unit
            }
            21 -> {
                target as kotlin.collections.AbstractCollection<*>
                val e = v1
                // Printing the collection itself would recurse through its own toString, so it is
                // rendered as a fixed marker.
                if (e === target) "(this Collection)" else e.toString()
            }
            22 -> {
                val v = v1 as Throwable?
                if (v != null) {
                    val target = target as io.ktor.utils.io.m_2
                    // Null does nothing, and the throwable is passed on only while k() is false.
                    if (!target.k()) {
                        target.d(v)
                    }
                }
                Unit
            }
            23 -> {
                target as SwitchedThunk
                target.invoke()
                Unit
            }
            24 -> {
                target as GpsTimeActivity
                target.updateInputState(isActive = false, areInputsEmpty = false)
                Unit
            }
            25 -> {
                target as GpsTimeBinding
                target.timeText.setText(v1 as String)
                Unit
            }
            26 -> {
                target as kotlin.jvm.internal.A_2
                target.javaClass
                v1 as KTypeProjection
                val variance = v1.variance
                val projection = v1.type
                val str: String
                // A null variance is a star projection, printed as "*".
                if (variance == null) {
                    str = "*"
                } else {
                    val reference = if (u0.a_2.r(projection)) projection as kotlin.jvm.internal.A_2 else null
                    // Uses c(true) when r accepts the projection, else toString, so IN with "Int"
                    // gives "in Int".
                    val typeString = reference?.c(true) ?: projection.toString()
                    str = when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
                str
            }
            27 -> {
                val v = v1 as j6.e_2
                val text = v.a
                target as J8.u_2
                target.f(text)
                Unit
            }
            28 -> {
                target as n1.e_2
                target.l = true
                Unit
            }
            else -> {
                // Any id outside 0 to 28 lands here and expects an ActivityBinding.
                target as ActivityBinding
                target.secondSearchField.setText(v1 as String)
                Unit
            }
        }
    }

    /**
     * Fixes id 3, so invoke ignores its argument and just calls the function.
     */
    constructor(function: () -> Any?) :
            this(function, 3) {
    }
}
