/*
 * Restores a Section by reading its fields in the same order that Section.writeToParcel wrote
 * them.
 */
package app.section

import android.os.Parcel
import android.os.Parcelable
import com.github.anastr.speedviewlib.components.Style

class SectionCreator : Parcelable.Creator<Section?> {

    override fun createFromParcel(parcel: Parcel): Section {
        // The constructor arguments follow the primary constructor, where index comes before
        // length.
        val instance = Section(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readSerializable() as Style
        )
        // The offset is read last and assigned after construction because no constructor takes it.
        instance.offset = parcel.readFloat()
        instance.gauge?.invalidateGauge()
        return instance
    }

    override fun newArray(size: Int): Array<Section?> {
        return arrayOfNulls(size)
    }
}
