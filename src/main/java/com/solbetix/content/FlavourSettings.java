package com.solbetix.content;

/**
 * Java interface, so Kotlin callers may use both isPro()/setPro(..) and the isPro property form.
 */
public interface FlavourSettings {
    boolean isPro();

    void setPro(boolean value);
}
