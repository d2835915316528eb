/*
 * Paged list of messages. initViews builds the ListController and adapter, loadMessages asks
 * DataService for ten items starting at the current item count, and InformationListCallback feeds
 * each page back. Tapping a row sends a read call; MessageReadCallback then records readMessageId
 * and opens a detail screen for result. A returning result code 777 flags that row as read in the
 * adapter.
 */
package com.torreto.lexue.parent.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.InformationListAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.api.WaitCooperator;
import com.torreto.lexue.parent.archon.ListController;
import com.torreto.lexue.parent.model.InformationModel;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.util.NotificationHelper;

public class FindMessageAvtivity extends BaseToolbarActivity {

	private InformationListAdapter	                adapter;

	ListController	                                listHelper;

	private TextView	                                noMessageHint;

	/**
	 * Id of the message last opened after a successful read call; it is 0 until then and is
	 * compared in onActivityResult.
	 */
	int	                                                readMessageId	    = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_find_message_list);
		initViews();
		loadMessages();
		PrefsStore.clearSystemMessage(getApplicationContext());
	}

	/**
	 * The offset is the number of rows already held, so with 20 rows loaded the next request asks
	 * for up to 10 items from offset 20. listHelper must already exist, which is why initViews
	 * runs first.
	 */
	final void loadMessages() {
		DataService.User.getInformations(listHelper.getItemCount(), 10, new InformationListCallback(this));

	}

	private void initViews() {
		NotificationHelper.cancelAlertNotification();
		noMessageHint = (TextView) findViewById(R.id.textFindMessageNoMessageHint);
		listHelper = new ListController(this, R.id.listFindMessage);
		adapter = new InformationListAdapter(this, listHelper.getRefreshView());
		listHelper.setAdapter(adapter);
		listHelper.setPullEnabled(true);
		listHelper.setRefreshing(true);
		listHelper.setLoadCompleteCallback(new FindMessageRefreshListener(this));
		listHelper.setItemClickListener(new FindMessageItemClickListener(this));
	}


	void readMessage(final int messageId, final InformationModel finalInfo) {
		DataService.User.readInformation(messageId, new MessageReadCallback(this, new WaitCooperator(this), finalInfo));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; the request code 1000 set by MessageReadCallback is not
		// compared.
		switch (resultCode) {
		case 777:
			System.out.println("--------onActivityResult--------------");
			int size = adapter.getItemCount();
			for (int i = 0; i < size; i++) {
				InformationModel m = (InformationModel) adapter.getItemAt(i);
				if(m != null) {
					// Every row whose id equals readMessageId is marked read, and the adapter is
					// then refreshed once. For example, with readMessageId 42, only the row with
					// id 42 changes.
					if (m.getId() == readMessageId) {
						System.out.println(m.getId()+"--------------"+readMessageId);
						m.setRead(true);
					}
				}
			}
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
