/*
 * Carries the choices for starting a flashcard session and writes them to a Parcel as three ints
 * in a fixed order, which createFromParcel reads back in that same order.
 */
package com.solbetix.flashcards.domain

import android.os.Parcel
import android.os.Parcelable

data class FlashcardSessionStartSettings(
    val shouldResume: Boolean,
    val questionsCount: Int,
    val sessionId: Int,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (shouldResume) 1 else 0)
        parcel.writeInt(questionsCount)
        parcel.writeInt(sessionId)
    }

    companion object CREATOR:Parcelable.Creator<FlashcardSessionStartSettings> {
        override fun createFromParcel(parcel: Parcel): FlashcardSessionStartSettings {
            return FlashcardSessionStartSettings(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FlashcardSessionStartSettings?> = arrayOfNulls(size)
    }

}
