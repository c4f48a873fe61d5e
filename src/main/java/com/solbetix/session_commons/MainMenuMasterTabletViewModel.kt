/*
 * Holds tablet main-menu state shared between screens: the item to select, and start settings for
 * test and practice sessions kept in SingleLiveEvent fields.
 */
package com.solbetix.session_commons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solbetix.core.SingleLiveEvent
import com.solbetix.session_commons.domain.MainMenuMasterTabletItem
import com.solbetix.session_commons.domain.PracticeSessionStartSettings
import com.solbetix.session_commons.domain.TestSessionStartSettings

class MainMenuMasterTabletViewModel : ViewModel() {

    /**
     * As plain LiveData, it keeps the last item and gives it again to any new observer, for
     * example after a rotation.
     */
    var itemToSelect: MutableLiveData<MainMenuMasterTabletItem.Type> = MutableLiveData()


    var testSessionStartSettings: SingleLiveEvent<TestSessionStartSettings> = SingleLiveEvent()
    var practiceSessionStartSettings: SingleLiveEvent<PracticeSessionStartSettings> = SingleLiveEvent()

    fun startNewTestSession(settings: TestSessionStartSettings) {
        // Assigning value must happen on the main thread, since LiveData checks this on every set.
        testSessionStartSettings.value = settings
    }

    fun selectItem(item: MainMenuMasterTabletItem.Type) {
        itemToSelect.value = item
    }
}
