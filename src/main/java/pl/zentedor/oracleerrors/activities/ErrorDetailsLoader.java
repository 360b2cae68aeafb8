/*
 * Worker-thread task that looks up one error code's rows, stores them on the detail screen, then
 * signals its handler with an empty message.
 */
package pl.zentedor.oracleerrors.activities;

import android.os.Handler;

class ErrorDetailsLoader implements Runnable {

	final ItemActivity activity;
	final String errorCode;
	final Handler handler;
	
	ErrorDetailsLoader(ItemActivity activity, String errorCode, Handler handler) {
		this.activity = activity;
		this.errorCode = errorCode;
		this.handler = handler;
	}	
	
	@Override
	public void run() {
		activity.items = MainActivity.getDatabase().findByCode(errorCode);										
		handler.sendEmptyMessage(0);
	}
}
