/*
 * Click handler for a transfer row's cancel button that sets the item's isCanceled flag and at
 * once gives the row the disabled look TransferAdapter's bind draws for canceled items, so later
 * rebinds show the same state.
 */
package app.media.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.share.model.FileTransferInfo;

public class TransferCancelListener implements View.OnClickListener {

	public final TransferAdapter adapter;
	public final FileTransferInfo transferItem;
	public final TransferAdapter.TransferViewHolder holder;

	public TransferCancelListener(TransferAdapter adapter, FileTransferInfo transferItem,
			TransferAdapter.TransferViewHolder holder) {
		this.adapter = adapter;
		this.transferItem = transferItem;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		System.out.println("FileTransferAdapter.onClick cancel");
		// The flag lives on the shared FileTransferInfo, which is what rebinding reads.
		transferItem.isCanceled = true;
		holder.btn_action.setClickable(false);
		holder.btn_action.setOnClickListener(null);
		holder.btn_action.setVisibility(View.INVISIBLE);
		holder.txt_medianame.setTextColor(ContextCompat.getColor(adapter.mContext
				, ColorRes.disable_black));
		holder.txt_transfer.setTextColor(ContextCompat.getColor(adapter.mContext
				, ColorRes.disable_fm_maintext_color));
	}
}
