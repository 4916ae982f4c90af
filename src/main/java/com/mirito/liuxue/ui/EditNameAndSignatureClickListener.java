/*
 * Handles the cancel and save buttons of the name and signature editor. Cancel finishes with
 * RESULT_CANCELED. Save checks activity.editType: a name must be 2 to 15 characters, otherwise the
 * field shows an error. A valid name, or any signature, is sent by SaveProfileTask together with
 * the user's current age and the other, unchanged field.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;

class EditNameAndSignatureClickListener implements View.OnClickListener {
	final EditNameAndSignatureActivity activity;

	EditNameAndSignatureClickListener(EditNameAndSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.edit_cancel:

			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
			break;

		case R.id.edit_save_button:
			Intent data = new Intent();

			if (activity.editType.equals("name")) {
				String value = activity.nameEdit.getText().toString();
				if (StringUtils.isEmpty(value)) {
					activity.nameEdit.setError(activity.getString(R.string.hint_put_name));
				} else if (value.length() < 2 || value.length() > 15) {

					activity.nameEdit.setError(activity.getString(R.string.msg_put_name_out_of_range));
				} else {
					new SaveProfileTask(activity, activity.user.getAge(), value, activity.user.getSignature()).execute();
				}
			} else if (activity.editType.equals("signature")) {

				data.putExtra("com.mirito.szrbtext", activity.signatureEdit.getText().toString());
				new SaveProfileTask(activity, activity.user.getAge(), activity.user.getUserName(),
						activity.signatureEdit.getText().toString()).execute();
			}
			break;
		}
	}
}
