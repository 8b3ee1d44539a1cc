/*
 * Commits the before-message edit. It saves the text under the "Before Message" key through
 * saveString and sets msgBefore so the live fragment sees it without reloading. It then closes the
 * dialog.
 */
package com.zalvevio.number;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class EditBeforeMessageOkClickListener implements View.OnClickListener {

    final EditBeforeMessageClickListener owner;
    private final EditText editMessage;
    private final Dialog dialog;

    EditBeforeMessageOkClickListener(EditBeforeMessageClickListener owner, EditText editMessage, Dialog dialog) {
        this.owner = owner;
        this.editMessage = editMessage;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        owner.fragment.saveString("Before Message", editMessage.getText().toString());
        owner.fragment.msgBefore = editMessage.getText().toString();
        dialog.dismiss();
    }

}
