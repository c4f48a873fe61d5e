/*
 * Menu item that inflates view_horizontal_menu_item and reads attributes with the MenuItemView
 * styleable array; the base class does all the binding.
 */
package com.lorvimex.ocajavatest.ui.mainMenu.customView

import android.content.Context
import android.util.AttributeSet
import com.lorvimex.ocajavatest.R

class HorizontalMenuItemView(context: Context, attrs:AttributeSet?): BaseMenuItemView(context, attrs)  {
    override fun getLayoutId(): Int = R.layout.view_horizontal_menu_item

    override fun getAttributes(): IntArray = R.styleable.MenuItemView
}
