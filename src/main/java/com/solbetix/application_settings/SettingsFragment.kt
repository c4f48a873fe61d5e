/*
 * Shows the app_preference screen and attaches handlers to preferences found by their
 * string-resource keys. Font size opens FontSizeSettingActivity, reset results shows a
 * confirmation dialog, and the theme switch calls QuestionViewMenu.toggleTheme. The send-progress
 * entry shows a snackbar and then asks SettingsViewModel to send the progress. The view model is
 * built through SettingsViewModelFactory the first time it is accessed.
 */
package com.solbetix.application_settings

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.android.material.snackbar.Snackbar
import com.solbetix.application_settings.feature.FontSizeSettingActivity
import com.solbetix.application_settings.feature.resetProgress.ResetResultsConfirmationDialog
import com.solbetix.application_settings.feature.sendProgress.SettingsViewModel
import com.solbetix.ui_components.QuestionViewMenu

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Created lazily, so requireContext is called only on first use, after the fragment is
     * attached.
     */
    private val viewModel by viewModels<SettingsViewModel> { SettingsViewModelFactory(requireContext()) }

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // super.onCreate has already run onCreatePreferences and inflated the XML, so lookups work
        // from here on. A key that is missing from the XML returns null and its listener is simply
        // skipped.
        val fontSizePreference = findPreference<Preference>(getString(R.string.keyFontSize))
        fontSizePreference?.setOnPreferenceClickListener {
            FontSizeSettingActivity.start(requireActivity())
            // Returning true tells the preference framework the click was handled.
            true
        }

        val resetResultsPreference = findPreference<Preference>(getString(R.string.keyResetResults))
        resetResultsPreference?.setOnPreferenceClickListener {
            resetResults()
            true
        }

        val changeThemePreference = findPreference<SwitchPreference>(getString(R.string.changeThemeKey))
        changeThemePreference?.apply {
            // The toggle runs before the switch stores its new value, because the listener fires
            // first.
            setOnPreferenceChangeListener { _, _ ->
                context?.let {
                    QuestionViewMenu.toggleTheme(it)
                }
                // Returning true lets the switch accept and persist the new checked state.
                true
            }
        }
        setUpSendProgressDeveloper()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listenViewModel()
    }

    private fun listenViewModel() {

    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.app_preference)
    }

    private fun resetResults() {
        val confirmationDialog = ResetResultsConfirmationDialog()
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        confirmationDialog.show(childFragmentManager, "")
    }

    private fun setUpSendProgressDeveloper() {
        val resetResultsPreference = findPreference<Preference>(getString(R.string.keyPreferencesSendProgressDeveloper))
        resetResultsPreference?.setOnPreferenceClickListener {
            sendProgress()
            true
        }
    }

    private fun sendProgress() {
        // If the view is already gone the snackbar is skipped, but the send request below still
        // goes out.
        view?.let {
            Snackbar.make(it,"Gathering the progress...",Snackbar.LENGTH_LONG).show()
        }
        viewModel.sendProgress()
    }
}
