package io.ilauncher.launcher;

import android.app.Dialog;

import iandroid.util.DialogUtils;

/**
 * Closes the sign-in's progress dialog when the chain ends, with an answer or an error.
 */
final class DismissAction implements rx.functions.Action0
{
    private final Dialog dialog;

    DismissAction(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void call()
    {
        DialogUtils.dismiss(dialog);
    }
}
