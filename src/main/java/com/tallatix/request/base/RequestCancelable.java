/*
 * Handle a caller keeps to stop a request it started.
 */
package com.tallatix.request.base;

public interface RequestCancelable {
	public void cancel(boolean interruptIfRunning); 
}
