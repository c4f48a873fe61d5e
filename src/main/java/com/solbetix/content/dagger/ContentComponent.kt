/*
 * Dagger component built from ContentModule; it declares no accessors or inject methods.
 */
package com.solbetix.content.dagger

import dagger.Component

@Component(modules = [ContentModule::class])
interface ContentComponent {
}
