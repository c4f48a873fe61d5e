package com.solbetix.upgrade_pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_upgrade_completed.view.*

/**
 * A simple [Fragment] subclass.
 * Use the [UpgradedCompletedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UpgradedCompletedFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_upgrade_completed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing ends the whole hosting activity. If the fragment is detached, nothing happens.
        view.closeButton.setOnClickListener {
            activity?.finish()
        }
    }

    companion object {
        /**
         * Takes no arguments, so there is nothing to restore from a Bundle.
         */
        fun newInstance() =
            UpgradedCompletedFragment()
    }
}
