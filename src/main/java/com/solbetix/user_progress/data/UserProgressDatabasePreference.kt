/*
 * Stores answered question ids as two string sets in the app's default SharedPreferences, behind
 * the UserProgressDataSource contract. Reads turn both sets into lists. replaceExistingWith writes
 * wrong ids under the attempted key and correct ids under the correct key, each through a private
 * saver that rejects an empty set and reports it instead of writing. removeAllData clears both
 * keys plus a session flag.
 */
package com.solbetix.user_progress.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.solbetix.reporting.LogiIssueReportFirebaseExecutor
import com.solbetix.reporting.LogicIssuesReporter
import com.solbetix.user_progress.domain.AnsweredQuestionIds

@Deprecated(message = "We use sqlite for that, remove")
class UserProgressDatabasePreference(context: Context) : UserProgressDataSource {

	private val mPreferences: SharedPreferences
	private val reporterIssues = LogicIssuesReporter(LogiIssueReportFirebaseExecutor())

	init {
		this.mPreferences = PreferenceManager.getDefaultSharedPreferences(context)
	}

	/**
	 * Falls back to an empty set when the key is absent or the lookup gives null.
	 */
	private fun getCorrectIdsDb(): Set<String> = mPreferences.getStringSet(CORRECT_QUESTIONS_IDS, HashSet<String>())
		?: HashSet()

	private fun getAttemptedIdsDb(): Set<String> = mPreferences.getStringSet(ATTEMPTED_QUESTION_IDS, HashSet<String>())
		?: HashSet()

	override suspend fun getAnsweredIds(): AnsweredQuestionIds {
		// Ids come back in set iteration order, so order is not kept between saves and duplicates
		// cannot appear.
		return AnsweredQuestionIds(getCorrectIdsDb().toList(), getAttemptedIdsDb().toList())
	}

	override suspend fun replaceExistingWith(answeredQuestionIds: AnsweredQuestionIds) {
		saveWrongIds(answeredQuestionIds.wrongIds.toSet())
		saveCorrectIds(answeredQuestionIds.correctIds.toSet())
	}

	@Deprecated(message = "Should be used through the Repository only")
	private fun saveCorrectIds(idsToSave: Set<String>) {
		// An empty set leaves the stored ids untouched, so replacing with no correct ids keeps the
		// old ones.
		if (idsToSave.isEmpty()) {
			reporterIssues.reportIssueWithMessage("Tried to set correct ids to empty")
			return
		}

		mPreferences.edit()
			.putStringSet(CORRECT_QUESTIONS_IDS, idsToSave)
			.apply()
	}

	@Deprecated(message = "Should be used through the Repository only")
	private fun saveWrongIds(idsToSave: Set<String>) {
		if (idsToSave.isEmpty()) {
			reporterIssues.reportIssueWithMessage("Tried to set wrong ids to empty")
			return
		}

		mPreferences.edit()
			.putStringSet(ATTEMPTED_QUESTION_IDS, idsToSave)
			.apply()
	}

	override suspend fun removeAllData() {
		// apply() updates memory at once and writes to disk in the background.
		mPreferences.edit()
			.remove(WAS_DATABASE_SESSION_CALCULATED)
			.remove(CORRECT_QUESTIONS_IDS)
			.remove(ATTEMPTED_QUESTION_IDS)
			.apply()
	}

	companion object {
		private const val WAS_DATABASE_SESSION_CALCULATED = "wasDatabaseSessionCalculated"
		private const val CORRECT_QUESTIONS_IDS = "correctQuestionsIds"
		private const val ATTEMPTED_QUESTION_IDS = "attemptedQuestionIds"
	}
}
