/*
 * Carries the options for starting or resuming a practice session and passes them between Android
 * components through a Parcel. The two factory functions fill in the fields each case leaves
 * unused. CREATOR rebuilds an instance by reading the fields back in the same order writeToParcel
 * writes them.
 */
package com.solbetix.session_commons.domain

import android.os.Parcel
import android.os.Parcelable
import com.solbetix.core.SectionSelection

data class PracticeSessionStartSettings(
    val shouldResume: Boolean,
    val questionsCount: Int,
    val sessionId: Int,
    val selectionType: SectionSelection.SectionType,
    val sectionId: Int = -1
) : Parcelable {
    companion object {
        /**
         * A fresh session has no id yet, so sessionId is -1 and shouldResume is false.
         */
        fun newSession(
            questionsCount: Int,
            selectionType: SectionSelection.SectionType,
            sectionId: Int = -1
        ) =
            PracticeSessionStartSettings(false, questionsCount, -1, selectionType, sectionId)

        /**
         * Resuming relies on sessionId; questionsCount is fixed at 0 and sectionId at -1, with no
         * section selected unless one is given.
         */
        fun resumeSession(
            sessionId: Int,
            sectionType: SectionSelection.SectionType = SectionSelection.SectionType.NothingSelected
        ) =
            PracticeSessionStartSettings(
                shouldResume = true,
                questionsCount = 0,
                sessionId = sessionId,
                selectionType = sectionType,
                sectionId = -1
            )

        @JvmField
        val CREATOR: Parcelable.Creator<PracticeSessionStartSettings> = object :
            Parcelable.Creator<PracticeSessionStartSettings> {
            override fun createFromParcel(source: Parcel): PracticeSessionStartSettings =
                source.run {
                    PracticeSessionStartSettings(
                        shouldResume = this.readInt() != 0,
                        questionsCount = readInt(),
                        sessionId = readInt(),
                        selectionType = SectionSelection.SectionType.valueOf(readString()!!),
                        sectionId = readInt()
                    )
                }

            override fun newArray(size: Int): Array<PracticeSessionStartSettings?> =
                arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        writeInt(if (shouldResume) 1 else 0)
        writeInt(questionsCount)
        writeInt(sessionId)
        writeString(selectionType.name)
        writeInt(sectionId)
    }

    override fun toString(): String {
        return "PracticeSessionStartSettings(shouldResume=$shouldResume, questionsCount=$questionsCount, sessionId=$sessionId, selectionType=$selectionType, sectionId=$sectionId)"
    }
}
