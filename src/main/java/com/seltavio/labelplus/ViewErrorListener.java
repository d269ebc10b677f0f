/*
 * Receives the id of a view whose drawing failed, as SmoothImageView reports it.
 */
package com.seltavio.labelplus;

public interface ViewErrorListener {

	void onError(int id);
}
