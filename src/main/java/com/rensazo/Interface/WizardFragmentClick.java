/*
 * Lets a host intercept wizard tile clicks; returning true consumes the click.
 */
package com.rensazo.Interface;

import android.view.View;

public interface WizardFragmentClick {
    public boolean onCLick(View view);
}
