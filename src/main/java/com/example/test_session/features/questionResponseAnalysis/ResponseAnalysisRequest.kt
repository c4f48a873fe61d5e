/*
 * Carries a question id and the chosen answer ids between screens as a hand-written Parcelable.
 * writeToParcel writes the id, then the list size, then each answer id, and Creator reads them
 * back in exactly that order.
 */
package com.example.test_session.features.questionResponseAnalysis

import android.os.Parcel
import android.os.Parcelable

class ResponseAnalysisRequest(
    val questionId: Int,
    val selectedAnswerIds: ArrayList<Int>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeInt(selectedAnswerIds.size)
        selectedAnswerIds.forEach { parcel.writeInt(it) }
    }

    class Creator : Parcelable.Creator<ResponseAnalysisRequest> {
        override fun createFromParcel(parcel: Parcel): ResponseAnalysisRequest {
            val questionId = parcel.readInt()
            val sizeArray = parcel.readInt()
            // The written size sets the capacity and the loop count. For example, a size of 0
            // gives an empty list and skips the loop.
            val resultArray = ArrayList<Int>(sizeArray)
            for (i in 0 until sizeArray) {
                resultArray.add(parcel.readInt())
            }

            return ResponseAnalysisRequest(questionId, resultArray)
        }

        override fun newArray(size: Int): Array<ResponseAnalysisRequest?> {
            return arrayOfNulls(size)
        }
    }
}
