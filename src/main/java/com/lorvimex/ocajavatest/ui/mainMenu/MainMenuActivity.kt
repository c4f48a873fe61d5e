package com.lorvimex.ocajavatest.ui.mainMenu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvimex.ocajavatest.R

/**
 * The launcher. Its layout holds the main menu on a phone, and the master list, the content
 * controller and the content pane on a tablet (layout-sw600dp).
 */
class MainMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_menu)
    }
}
