/*
 * Plain fragment that inflates the tablet settings layout without attaching it to the container,
 * leaving attachment to the fragment manager.
 */
package com.solbetix.application_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SettingsTabletFragment : Fragment() {

    companion object {

        fun newInstance() = SettingsTabletFragment()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_settings_tablet, container, false)
    }

}
