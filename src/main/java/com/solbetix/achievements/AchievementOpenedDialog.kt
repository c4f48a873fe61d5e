/*
 * Shows one achievement in a dialog that only its close button dismisses. show() packs the
 * achievement into the fragment's arguments and adds the dialog by tag. onCreateView then reads
 * those arguments back to fill the title, description and icon.
 */
package com.solbetix.achievements

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solbetix.ui_components.ImageHelper

class AchievementOpenedDialog : DialogFragment(), DialogInterface.OnClickListener {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The slide animation is set on the window attributes; if there is no dialog or window,
        // the step is skipped.
        dialog?.let {
            val params = it.window?.attributes
            params?.windowAnimations = R.style.SlideLeftDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_achievement_opened_dialog, container, false)
        val title = view.findViewById<TextView>(R.id.titleAchievement)
        val description = view.findViewById<TextView>(R.id.descriptionAchievement)
        val image = view.findViewById<ImageView>(R.id.achievementIcon)
        view.findViewById<Button>(R.id.closeButton).setOnClickListener { dismiss() }

        // Back presses and outside taps do not close the dialog.
        isCancelable = false

        // With no arguments, the views keep their layout defaults.
        arguments?.let { bundleArguments ->
            val achievement = Achievement.fromBundle(bundleArguments)

            title.text = achievement.name
            description.text = achievement.description
            ImageHelper.loadImageInto(image, achievement.imageId)
        }

        return view
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
    }

    companion object {
        private const val ACHIEVEMENT_DIALOG = "AchievementDialog"

        fun show(fragmentManager: FragmentManager, achievement: Achievement) {
            val dialog = AchievementOpenedDialog().apply {
                arguments = achievement.packBundle()
            }
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, though the dialog may then be lost on restore.
            fragmentManager.beginTransaction()
                    .add(dialog, ACHIEVEMENT_DIALOG)
                    .commitAllowingStateLoss()
        }
    }
}
