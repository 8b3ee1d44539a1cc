/*
 * Dismisses the before-message edit dialog and saves nothing, so msgBefore keeps its earlier
 * value.
 */
package com.zalvevio.number;

import android.app.Dialog;
import android.view.View;

class EditBeforeMessageCancelClickListener implements View.OnClickListener {

    final EditBeforeMessageClickListener owner;
    private final Dialog dialog;

    EditBeforeMessageCancelClickListener(EditBeforeMessageClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        dialog.dismiss();
    }

}
