/*
 * Hosts the tablet master menu and passes user and lifecycle events to a presenter, which calls
 * back through MainMenuMasterTabletView. The presenter is created in onCreate, before
 * onViewCreated uses it. On a first creation, refreshListItems asks for the default menu. On
 * recreation, the saved bundle restores the previous selection instead. showItemContent hands the
 * chosen type to a view model scoped to the host activity, so other components of that activity
 * can react to it.
 */
package com.solbetix.main_menu.feature.menu.tablet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.solbetix.content.FlavourSettingsLive
import com.solbetix.main_menu.R
import com.solbetix.session_commons.MainMenuMasterTabletViewModel
import com.solbetix.session_commons.domain.MainMenuMasterTabletItem

class MainMenuMasterTabletFragment : Fragment(), MainMenuMasterTabletView {

    private var presenter: MainMenuMasterTabletPresenter? = null

    /**
     * activityViewModels scopes this view model to the host activity, so the same instance is
     * shared with other fragments of that activity.
     */
    private val mainMenuViewModel : MainMenuMasterTabletViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = MainMenuMasterTabletPresenter(this, FlavourSettingsLive(requireContext().applicationContext))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_menu_master_tablet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so the saved selection is
        // restored instead of being reset to the default.
        savedInstanceState?.let {
           presenter?.resumeMenuOptions(it)
        } ?: refreshListItems()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selected type so that resumeMenuOptions can read it back on recreation.
        presenter?.saveState(outState)
    }

    override fun showMenuItems(listItems: List<MainMenuMasterTabletItem>) {
        requireView().findViewById<RecyclerView>(R.id.menuItemsRecycler)?.apply {
            // A new adapter is built for each list the presenter sends, replacing the previous
            // adapter and its listener.
            adapter =MainMenuMasterTabletAdapter(listItems).apply {
                // Row taps travel from the adapter to the presenter, which updates the use case
                // and then calls showItemContent.
                selectionListener = { type ->
                    presenter?.selectOtherItem(type)
                }
            }
        }
    }

    override fun showItemContent(type: MainMenuMasterTabletItem.Type) {
        mainMenuViewModel.selectItem(type)
    }

    fun refreshListItems() {
        presenter?.showMenu()
    }
}
