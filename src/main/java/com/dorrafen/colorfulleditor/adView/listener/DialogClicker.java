/*
 * Declares two callbacks, one for a yes choice and one for a no choice.
 */
package com.dorrafen.colorfulleditor.adView.listener;

public interface DialogClicker {

    public void yesClicked();

    public void noClicked();
}
