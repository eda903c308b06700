/*
 * Describes one parcelable section of a gauge: its start and end, index, length and style, plus a
 * mutable offset and an optional gauge it is attached to.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable
import com.github.anastr.speedviewlib.components.Style
import speedometer.SpeedometerView

class Section(
    val start: Float,
    val end: Float,
    val index: Int,
    var length: Float,
    val style: Style
) :
    Parcelable {

    /**
     * The gauge is not written to the parcel, so a restored Section starts unattached.
     */
    var gauge: SpeedometerView? = null
    var offset = 0f

    /**
     * this constructor set [style] to [Style.BUTT].
     */
    constructor(start: Float, end: Float, length: Float, index: Int) : this(
        start,
        end,
        index,
        length,
        Style.BUTT
    )

    fun attachToGauge(gauge: SpeedometerView) {
        // Attaching twice throws, even when the same gauge is passed again.
        if (this.gauge != null)
            throw IllegalArgumentException("This instance of Section is already attached to a Gauge.")
        this.gauge = gauge
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The write order must match the read order in SectionCreator: start, end, index, length,
        // style, offset.
        parcel.apply {
            writeFloat(start)
            writeFloat(end)
            writeInt(index)
            writeFloat(length)
            writeSerializable(style)
            writeFloat(offset)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SectionCreator()
    }

}
