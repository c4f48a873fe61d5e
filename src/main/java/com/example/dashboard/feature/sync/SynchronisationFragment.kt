/*
 * Lets the user start a data sync after Google sign-in and shows when the last successful sync
 * happened. Tapping the button always opens the FirebaseUI sign-in screen. Its result arrives in
 * onActivityResult, which on success asks the view model to sync if a Firebase user is present.
 * The view model's status, observed against the view lifecycle, drives the progress bar and a
 * snackbar; on success it also stores the new time through SynchronisationInfo and refreshes the
 * label.
 */
package com.example.dashboard.feature.sync

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.example.dashboard.R
import com.example.dashboard.feature.DashboardViewModelsFactory
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.solbetix.utils.extensions.makeVisible

class SynchronisationFragment : Fragment() {

    private lateinit var rootLayout: View
    private lateinit var progressBar : View
    private lateinit var lastSyncTimeTextView: TextView
    private lateinit var syncInfo: SynchronisationInfo

    /**
     * Created on first access in listenViewModel, after the fragment is attached, so
     * requireContext is available.
     */
    private val viewModel: SyncFirebaseViewModel by viewModels {
        DashboardViewModelsFactory(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_sinchronisation, container, false)
        rootLayout = rootView.findViewById(R.id.rootLayout)
        progressBar = rootView.findViewById(R.id.progressBar)
        lastSyncTimeTextView = rootView.findViewById(R.id.lastSyncTimeTextView)
        // syncInfo must exist before showLastUpdatedTime reads it, and until a sync has been saved
        // the label reads Never.
        syncInfo = SynchronisationInfo(requireContext())
        showLastUpdatedTime()
        val signInButton = rootView.findViewById<Button>(R.id.sinchronise)
        signInButton.setOnClickListener { authenticateUser() }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing here relies on the views set in onCreateView, because status callbacks touch
        // progressBar and rootLayout.
        listenViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for RC_SIGN_IN are handled; anything else is left to the superclass call
        // above.
        if (requestCode == RC_SIGN_IN) {
            val response = IdpResponse.fromResultIntent(data)
            if (resultCode == Activity.RESULT_OK) {
                synchronise()
                return
            } else {
                // The response or its error can be null, and then the snackbar shows the fixed
                // text alone; it stays until it is dismissed.
                val errorMessage = response?.error?.message ?: ""
                Snackbar.make(rootLayout, "An error occurred while signing in. $errorMessage", Snackbar.LENGTH_INDEFINITE).show()
            }
        }
    }

    private fun onSuccessSaving() {
        progressBar.visibility = View.INVISIBLE
        // The stored time changes only on a successful sync, so a failed run leaves the previous
        // time on screen.
        syncInfo.updateTime()
        showLastUpdatedTime()
        try {
            Snackbar.make(rootLayout, "The synchronisation is Successful!", Snackbar.LENGTH_LONG).show()
        } catch (e: IllegalArgumentException) {
            // No suitable parent view to show the snackbar in
        }
    }

    private fun onFailureSaving(message: String) {
        progressBar.visibility = View.INVISIBLE
        Snackbar.make(rootLayout, "An error occurred while synchronising the data. Error: $message", Snackbar.LENGTH_INDEFINITE).show()
    }

    private fun synchronise() {
        progressBar.visibility = View.VISIBLE
        val firebaseAuth = FirebaseAuth.getInstance()
        val currentUser = firebaseAuth.currentUser

        // If no Firebase user is present, sign-in is started again instead of syncing.
        if (currentUser == null) {
            authenticateUser()
        } else {
            viewModel.sync()
        }
    }


    private fun authenticateUser() {
        val providers = listOf(
            AuthUI.IdpConfig.GoogleBuilder().build()
        )

        val signInIntent = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(providers)
            .setTheme(R.style.GreenTheme)
            .build()

        // The result comes back to onActivityResult under RC_SIGN_IN, where success leads to
        // synchronise.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun showLastUpdatedTime() {
        lastSyncTimeTextView.text = syncInfo.getLastSyncTime()
    }

    companion object {

        private const val RC_SIGN_IN = 123

        fun newInstance(): SynchronisationFragment = SynchronisationFragment()
    }

    private fun listenViewModel(){
        viewModel.status.observe(viewLifecycleOwner) {
           when{
               // Executing and Success are objects, so equality matches them, while Error carries
               // a message and is matched by type.
               it == SyncFirebaseViewModel.StatusSyncing.Executing -> progressBar.makeVisible()
               it == SyncFirebaseViewModel.StatusSyncing.Success -> onSuccessSaving()
               it is SyncFirebaseViewModel.StatusSyncing.Error -> onFailureSaving(it.message)
           }
        }
    }
}
