/*
 * Closes the after-message edit dialog without saving, so the typed text is dropped and msgAfter
 * keeps its earlier value.
 */
package com.zalvevio.number;

import android.app.Dialog;
import android.view.View;

class EditAfterMessageCancelClickListener implements View.OnClickListener {

    final EditAfterMessageClickListener owner;
    private final Dialog dialog;

    EditAfterMessageCancelClickListener(EditAfterMessageClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        dialog.dismiss();
    }

}
